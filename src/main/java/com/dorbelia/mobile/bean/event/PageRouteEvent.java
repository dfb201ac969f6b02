/*
 * Event object that carries one activity name in a public field set by its constructor.
 */
package com.dorbelia.mobile.bean.event;

import java.io.Serializable;

/**
 * 页面跳转eventbus
 */

public class PageRouteEvent implements Serializable {

    public String activityName;


    public PageRouteEvent(String activityName) {
        this.activityName = activityName;
    }
}
