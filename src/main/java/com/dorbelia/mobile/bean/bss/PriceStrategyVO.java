/*
 * Serializable price option holding its own id, a duration count, a total amount and an account
 * product id. The ids and the duration are boxed Longs that stay null when absent. totalAmt is a
 * primitive and defaults to 0.0.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class PriceStrategyVO implements Serializable {

    /**
     * 平台应用版本策略设置id
     */
    private Long id;

    /**
     * 时长
     */
    private Long timeNum;

    /**
     * 金额
     */
    private double totalAmt;

    /**
     * 应用版本设置id
     */
    private Long accountProductId;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(Long timeNum) {
        this.timeNum = timeNum;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Long getAccountProductId() {
        return accountProductId;
    }

    public void setAccountProductId(Long accountProductId) {
        this.accountProductId = accountProductId;
    }
}
