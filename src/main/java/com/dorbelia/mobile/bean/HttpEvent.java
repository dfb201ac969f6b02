/*
 * Holds an arbitrary tag object that callers set and later read back.
 */
package com.dorbelia.mobile.bean;

public class HttpEvent {
    protected Object eventTag;

    public Object getEventTag() {
        return eventTag;
    }

    public void setEventTag(Object eventTag) {
        this.eventTag = eventTag;
    }

}
