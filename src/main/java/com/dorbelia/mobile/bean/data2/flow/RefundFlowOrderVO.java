/*
 * Holds one refunded order: identity, business type, client, date, its refund detail rows, a
 * summary row and a refund amount kept apart from them. Nothing here ties refundAmt or sum to the
 * detail rows; each is set on its own.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class RefundFlowOrderVO implements Serializable {
    /**
     * Primitive long, so an unset order id reads 0.
     */
    private long orderId;
    private String bizType;
    private String clientName;
    private String date;
    private List<RefundFlowDetailVO> detailVOs;
    private String orderNumber;
    /**
     * A double, unlike the BigDecimal amounts in ReportOrderVO, so it is subject to binary
     * rounding. It reads 0.0 when unset.
     */
    private double refundAmt;
    private RefundFlowDetailVO sum;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RefundFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<RefundFlowDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public RefundFlowDetailVO getSum() {
        return sum;
    }

    public void setSum(RefundFlowDetailVO sum) {
        this.sum = sum;
    }

}
