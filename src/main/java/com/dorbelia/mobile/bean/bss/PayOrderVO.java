/*
 * Serializable pay order holding its code, channel, pay status, create, begin and end dates, a
 * total and a time count. It also holds two lists, the product details and the logistics payments.
 * Values are only stored; nothing here checks that the total matches the listed details.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;
import java.util.List;

public class PayOrderVO implements Serializable {
    private String orderCode;
    private String orderEndDate;
    private long timeNum;
    private double totalAmt;
    /**
     * A Long, so it stays null until set, while the primitive timeNum and totalAmt default to 0.
     */
    private Long id;
    private String channel;
    private String orderBeginDate;
    /**
     * All the dates are strings kept as set; nothing here parses or orders them.
     */
    private String orderCreateDate;
    private String payStatus;
    /**
     * Both lists are null until set, so a reader should expect null as well as empty.
     */
    private List<AccountProductDetailVO> productDetailList;
    private List<LogisticsPayVO> logisticsPayVOList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public long getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<AccountProductDetailVO> getProductDetailList() {
        return productDetailList;
    }

    public void setProductDetailList(List<AccountProductDetailVO> productDetailList) {
        this.productDetailList = productDetailList;
    }


    public List<LogisticsPayVO> getLogisticsPayVOList() {
        return logisticsPayVOList;
    }

    public void setLogisticsPayVOList(List<LogisticsPayVO> logisticsPayVOList) {
        this.logisticsPayVOList = logisticsPayVOList;
    }
}
