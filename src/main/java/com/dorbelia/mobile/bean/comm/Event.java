/*
 * Wraps one EventList given at construction and returns that same reference from getList.
 */
package com.dorbelia.mobile.bean.comm;

/**
 * 操作实体类
 */

public class Event {
    private EventList eventList;

    public Event(EventList eventList){
        this.eventList=eventList;
    }

    public EventList getList() {
        return eventList;
    }
}
