/*
 * Holds one purchased product or service order for account display: its product name, order start
 * and end dates, price, payment status, purchase time and last update time. Each value is read and
 * written through a plain getter and setter. Dates and the payment status are kept as raw strings,
 * with no parsing or checks here. Implementing Serializable lets an instance be passed around
 * whole.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountProductsModel implements Serializable {
    /** 产品名称 */
    private String productName;

    /** 订单起始时间 */
    private String orderCreateDate;
    /** 订单结束时间 */
    private String orderEndDate;

    /** 金额 */
    private BigDecimal priceAmt;

    /** 支付状态 */
    private String payStatus;

    /** 服务购买时间 */
    private String createDate;

    /**
     * Stored and returned exactly as given; nothing here derives it from the other date fields.
     */
    private String lastUpdateDate;


    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    /**
     * Returns the amount as a BigDecimal, which keeps decimal places exact, or null if it was
     * never set.
     */
    public BigDecimal getPriceAmt() {
        return priceAmt;
    }

    public void setPriceAmt(BigDecimal priceAmt) {
        this.priceAmt = priceAmt;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
