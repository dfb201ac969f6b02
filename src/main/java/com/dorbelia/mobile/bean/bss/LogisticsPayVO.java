/*
 * Serializable pair of a logistics order id and a company name. The id is a boxed Long, so it is
 * null when absent.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

/**
 * 物流支付表
 */

public class LogisticsPayVO implements Serializable {

    private Long logisticOrderId;
    private String logisticCompName;

    public Long getLogisticOrderId() {
        return logisticOrderId;
    }

    public void setLogisticOrderId(Long logisticOrderId) {
        this.logisticOrderId = logisticOrderId;
    }

    public String getLogisticCompName() {
        return logisticCompName;
    }

    public void setLogisticCompName(String logisticCompName) {
        this.logisticCompName = logisticCompName;
    }
}
