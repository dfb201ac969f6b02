/*
 * Holds one order row for batch payment collection: a selection flag, an id, the order number,
 * status and dates, and a set of double amounts. Each field is read and written through a plain
 * getter and setter. No method computes anything, so relations between the amounts, such as what
 * is still unpaid, hold only if whoever fills the object sets them consistently. Being
 * Serializable, every field travels with the object when it is serialized.
 */
package com.dorbelia.mobile.bean.client;

import java.io.Serializable;

/**
 *描述：批量收款的模型
 */
public class BatchGatheringPaymentModel2 implements Serializable {
    private boolean isSelected = false;//选中的状态
    private int id;
    /**
     *订单编号
     */
    private String orderNumber;

    /**
     * Status and both dates are plain strings, and no format is checked here.
     */
    private String orderStatus;
    /**
     *订单总金额
     */
    private double totalAmt;
    /**
     * A second total stored separately from totalAmt; nothing here keeps the two in step.
     */
    private double totalAmt2;
    /**
     *优惠金额
     */
    private double cheapAmt;
    /**
     * Like every amount in this class, vatAmt is a double that reads 0.0 until set.
     */
    private double vatAmt;
    /**
     *订单已预付金额
     */
    private double receivedPrepaidAmt;

    /**
     * 订单退款金额
     */
    private double refundAmt;
    /**
     *订单未收款金额
     */
    private double noReceivedPrepaidAmt;
    /**
     *收款成功后的收款金额
     */
    private double receiptPaymentAmount;
    private String orderDate;
    private String planDeliveryDate;
    private double alreadyDeliverAmt;

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public double getTotalAmt2() {
        return totalAmt2;
    }

    public void setTotalAmt2(double totalAmt2) {
        this.totalAmt2 = totalAmt2;
    }

    /**
     * Forms a bean property named selected: isSelected() and setSelected() both use the isSelected
     * field, which starts false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getReceivedPrepaidAmt() {
        return receivedPrepaidAmt;
    }

    public void setReceivedPrepaidAmt(double receivedPrepaidAmt) {
        this.receivedPrepaidAmt = receivedPrepaidAmt;
    }

    /**
     * Returns the unpaid amount exactly as last set; it is not recomputed from totalAmt, cheapAmt,
     * refundAmt or receivedPrepaidAmt.
     */
    public double getNoReceivedPrepaidAmt() {
        return noReceivedPrepaidAmt;
    }

    public void setNoReceivedPrepaidAmt(double noReceivedPrepaidAmt) {
        this.noReceivedPrepaidAmt = noReceivedPrepaidAmt;
    }

    public double getReceiptPaymentAmount() {
        return receiptPaymentAmount;
    }

    public void setReceiptPaymentAmount(double receiptPaymentAmount) {
        this.receiptPaymentAmount = receiptPaymentAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPlanDeliveryDate() {
        return planDeliveryDate;
    }

    public void setPlanDeliveryDate(String planDeliveryDate) {
        this.planDeliveryDate = planDeliveryDate;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(double vatAmt) {
        this.vatAmt = vatAmt;
    }
}
