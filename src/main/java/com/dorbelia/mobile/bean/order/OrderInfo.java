/*
 * Carries an order result on top of HttpResult. It holds a sign string, a channel, an order code,
 * the purchased products, a total amount, a time count, and begin, end and creation dates as
 * strings.
 */
package com.dorbelia.mobile.bean.order;

import com.dorbelia.mobile.bean.HttpResult;

import java.util.List;

public class OrderInfo extends HttpResult {
    private String sign;
    private List<AccountProduct> accountProducts;
    private String channel;
    private String orderCode;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<AccountProduct> getAccountProducts() {
        return accountProducts;
    }

    /**
     * Clears deposit on every product before storing the list. The list itself is kept, so the
     * caller's AccountProduct objects change too. A null list throws NullPointerException in the
     * loop, and an empty list is stored as is.
     */
    public void setAccountProducts(List<AccountProduct> accountProducts) {
        for (AccountProduct accountProduct : accountProducts) {
            accountProduct.setDeposit(null);
        }
        this.accountProducts = accountProducts;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOrderBeginDate() {
        return orderBeginDate;
    }

    public void setOrderBeginDate(String orderBeginDate) {
        this.orderBeginDate = orderBeginDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * timeNum is stored as a long and widened to double here, so a value such as 3 comes back as
     * 3.0.
     */
    public double getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }

    private double totalAmt;
    private long timeNum;
    private String orderBeginDate;
    private String orderEndDate;
    private String orderCreateDate;
}
