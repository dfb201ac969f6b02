/*
 * Carries one sales order line as a mutable bean extending BaseOrderDetailsBean. It adds customer,
 * amount, purchase, supplier and delivery fields on top of whatever the base class holds. Every
 * member is a plain getter or setter with no logic, so values pass through unchanged and unset
 * fields keep their Java defaults.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.refund.BaseOrderDetailsBean;

public class SalesOrderDetailBean extends BaseOrderDetailsBean {
    /**
     * clientInfoId, suppliersId, salesOrderId, purchaseOrderDetailId and orderDealId are long and
     * read 0 when never set. That cannot be told apart from a stored id of 0.
     */
    private long clientInfoId;
    private double duePayableAmt;
    private double closeAmt;
    private double orderAmt;
    private double paidAmt;
    private double payableAmt;

    /**
     * purchasedQty and salesQty are boxed Double, unlike the primitive fields around them. They
     * are null until set, and assigning getPurchasedQty() or getSalesQty() to a double then throws
     * NullPointerException during unboxing.
     */
    private Double purchasedQty; //采购量
    private Double salesQty;//销售量
    private double inventoryQty; //库存现量
    private long purchaseOrderDetailId; //采购明细id
    private double reportQty; //修正数量
    private double trueDeliveiedQty;//今次送货数量
    private String suppliersName;//供应商名字
    private long suppliersId;//供应商id
    private long salesOrderId;//销售单id
    /**
     * A primitive double, so unlike purchasedQty it reads 0.0 rather than null when never set. The
     * two are separate fields with separate setters.
     */
    private double purchaseNumber;//采购量
    /**
     * cost and localCost are stored apart. No method here copies one into the other or chooses
     * between them.
     */
    private double cost;//采购价
    private double localCost; // 本次采购价
    private String operate;
    private String privilege;
    private long orderDealId;

    public double getLocalCost() {
        return localCost;
    }

    public void setLocalCost(double localCost) {
        this.localCost = localCost;
    }

    public long getOrderDealId() {
        return orderDealId;
    }

    public void setOrderDealId(long orderDealId) {
        this.orderDealId = orderDealId;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public long getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(long clientInfoId) {
        this.clientInfoId = clientInfoId;
    }

    public double getDuePayableAmt() {
        return duePayableAmt;
    }

    public void setDuePayableAmt(double duePayableAmt) {
        this.duePayableAmt = duePayableAmt;
    }

    public double getCloseAmt() {
        return closeAmt;
    }

    public void setCloseAmt(double closeAmt) {
        this.closeAmt = closeAmt;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public double getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(double payableAmt) {
        this.payableAmt = payableAmt;
    }

    public Double getPurchasedQty() {
        return purchasedQty;
    }

    /**
     * Accepts null, which puts the value back into its unset state.
     */
    public void setPurchasedQty(Double purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public long getPurchaseOrderDetailId() {
        return purchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId(long purchaseOrderDetailId) {
        this.purchaseOrderDetailId = purchaseOrderDetailId;
    }

    public double getReportQty() {
        return reportQty;
    }

    public void setReportQty(double reportQty) {
        this.reportQty = reportQty;
    }

    public double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public String getSuppliersName() {
        return suppliersName;
    }

    public void setSuppliersName(String suppliersName) {
        this.suppliersName = suppliersName;
    }

    public long getSuppliersId() {
        return suppliersId;
    }

    public void setSuppliersId(long suppliersId) {
        this.suppliersId = suppliersId;
    }

    public long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
