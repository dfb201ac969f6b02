/*
 * Holds one order in a personal sales performance result: order identity and number, business
 * type, status, money figures and an open flag, plus the SalesPerformanceDetailVO lines for that
 * order. SalesPerformanceUserVO keeps a list of these for each user. Accessors only store and
 * return values. The order amounts are not computed from the detail lines, so they agree only if
 * the producer set them that way.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 个人销售业绩
 */

public class SalesPerformanceOrderVO implements Serializable {
    private long id;
    private long userId;
    /**
     * orderId is a long here, while each detail line holds its orderId as a String, so linking an
     * order to its lines needs a conversion.
     */
    private long orderId; //查看是跳转orderId
    private String orderNumber; //对应订单号
    private String bizType;

    /**
     * The amount fields are primitive doubles that read 0.0 until set, so an unset amount and a
     * real zero look the same; netAmt is stored as given, not worked out from paidAmt, noPaidAmt
     * or the expense amounts.
     */
    private double partnerExpensesAmt;
    private double noPaidAmt;
    private double paidAmt;
    private double netAmt;
    /**
     * openFlag reads false until setOpenFlag is called.
     */
    private boolean openFlag;
    private double contractAmt;
    private double selfExpensesAmt;
    private String orderStatus;

    /**
     * detailVOs starts as null, not as an empty list, and getDetailVOs hands back the stored list
     * itself, so callers must check for null, and edits made through the returned list change this
     * order.
     */
    private List<SalesPerformanceDetailVO> detailVOs;

    public double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public double getNoPaidAmt() {
        return noPaidAmt;
    }

    public void setNoPaidAmt(double noPaidAmt) {
        this.noPaidAmt = noPaidAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }


    public double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(double netAmt) {
        this.netAmt = netAmt;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public List<SalesPerformanceDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesPerformanceDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
