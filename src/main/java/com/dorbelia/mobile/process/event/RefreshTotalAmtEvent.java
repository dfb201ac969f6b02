/*
 * Serializable event with no fields, so its type alone is the signal.
 */
package com.dorbelia.mobile.process.event;

import java.io.Serializable;

/**
 * 刷新金额数据事件
 */

public class RefreshTotalAmtEvent implements Serializable{

    public RefreshTotalAmtEvent() {
    }
}
