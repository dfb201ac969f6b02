/*
 * Serializable carrier pairing an event tag with an optional image path; the constructors set
 * neither, the tag, or both, and setters keep both fields mutable.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class DownImageEvent implements Serializable {
    private String eventTag;
    private String imagePath;
    public DownImageEvent(){}

    public DownImageEvent(String eventTag){
        this.eventTag=eventTag;
    }

    public DownImageEvent(String eventTag,String imagePath){
        this.eventTag=eventTag;
        this.imagePath=imagePath;
    }
    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
