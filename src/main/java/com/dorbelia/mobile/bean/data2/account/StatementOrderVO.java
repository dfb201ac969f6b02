/*
 * Holds one order of a statement: client and order identity, business type, date, detail rows, a
 * summary detail row, a summary fund row and a refund amount. Fields are only stored and returned.
 * sum, sumFundVO and refundAmt are not computed from detailVOs here.
 */
package com.dorbelia.mobile.bean.data2.account;

import java.io.Serializable;
import java.util.List;

public class StatementOrderVO implements Serializable {
    private String clientName;
    /**
     * Kept as a String, unlike the long orderId of SalesFlowOrderVO and RefundFlowOrderVO.
     */
    private String orderId;
    private StatementDetailVO sum;
    /**
     * A fund summary of its own type, set apart from the detail summary in sum.
     */
    private StatementFundVO sumFundVO;
    private String bizType;
    private String date;
    private List<StatementDetailVO> detailVOs;
    private String orderNumber;
    /**
     * Primitive double, so it reads 0.0 when never set and cannot tell zero from absent.
     */
    private double refundAmt;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public StatementDetailVO getSum() {
        return sum;
    }

    public void setSum(StatementDetailVO sum) {
        this.sum = sum;
    }

    public StatementFundVO getSumFundVO() {
        return sumFundVO;
    }

    public void setSumFundVO(StatementFundVO sumFundVO) {
        this.sumFundVO = sumFundVO;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StatementDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<StatementDetailVO> detailVOs) {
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

}
