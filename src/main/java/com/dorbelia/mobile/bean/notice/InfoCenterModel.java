/*
 * A serializable holder for one entry of an information list: a count, a type, text content and a
 * time, each read and written through plain getters and setters with no checks.
 */
package com.dorbelia.mobile.bean.notice;

import java.io.Serializable;

public class InfoCenterModel implements Serializable {
    /**
     * A primitive long, so an unset count reads as 0 rather than null.
     */
    private long count;
    private String informationType;
    private String content;
    private String time;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
