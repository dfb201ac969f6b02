/*
 * Carries one bus event as a plain serializable value: an arbitrary tag object, a string code and
 * an optional string parameter, all mutable through setters. Constructors may leave any field
 * null, and toString then prints it as null.
 */
package com.zalvania.base.bus;

import java.io.Serializable;

public class EventObject implements Serializable {

    /**
     * Typed as Object, so Java serialization of an event fails with NotSerializableException when
     * the tag's class is not Serializable.
     */
    private Object eventTag;

    //事件的编码
    private String eventCode;

    //事件的附带信息
    private String eventParam;

    public EventObject() {
    }

    public EventObject(Object eventTag) {
        this.eventTag = eventTag;
    }

    public EventObject(String eventCode, Object eventTag) {
        this.eventCode = eventCode;
        this.eventTag = eventTag;
    }

    public String getEventParam() {
        return eventParam;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public Object getEventTag() {
        return eventTag;
    }

    public void setEventTag(Object eventTag) {
        this.eventTag = eventTag;
    }

    @Override
    public String toString() {
        return "EventObject{" +
                "eventTag=" + eventTag +
                ", eventCode='" + eventCode + '\'' +
                ", eventParam='" + eventParam + '\'' +
                '}';
    }
}
