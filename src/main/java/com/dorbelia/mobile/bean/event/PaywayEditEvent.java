/*
 * Event that holds the PayWayVO passed to its constructor in a public field, with no copy or null
 * check.
 */
package com.dorbelia.mobile.bean.event;

import com.dorbelia.mobile.bean.sys.PayWayVO;

import java.io.Serializable;

/**
 * 收款方式编辑成功
 */

public class PaywayEditEvent implements Serializable {

    public PayWayVO payWayVO;

    public PaywayEditEvent(PayWayVO payWayVO) {
        this.payWayVO = payWayVO;
    }
}
