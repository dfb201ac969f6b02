/*
 * Serializable holder with ten independent OwnerPrintParamVO slots, one per document kind named by
 * its field: process, sales, purchase, client and vendor statements, sales and purchase refunds,
 * transfer, delivery and receive. Every slot starts null and each setter replaces only its own
 * slot, so a reader must handle null for any kind that was never filled in.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerALLPrintVO implements Serializable {

    /**
     * No slot has a default, so getProcess and the other getters return null until the matching
     * setter is called.
     */
    private OwnerPrintParamVO process;
    private OwnerPrintParamVO sales;
    private OwnerPrintParamVO purchase;
    private OwnerPrintParamVO clientStatement;
    private OwnerPrintParamVO salesRefund;
    private OwnerPrintParamVO vendorStatement;
    private OwnerPrintParamVO purchaseRefund;
    private OwnerPrintParamVO transfer;
    private OwnerPrintParamVO delivery;
    private OwnerPrintParamVO receive;

    public OwnerPrintParamVO getProcess() {
        return process;
    }

    /**
     * The reference is stored as given; assigning the same OwnerPrintParamVO to two slots makes
     * both share one object, so a change through either getter shows in both.
     */
    public void setProcess(OwnerPrintParamVO process) {
        this.process = process;
    }

    public OwnerPrintParamVO getSales() {
        return sales;
    }

    public void setSales(OwnerPrintParamVO sales) {
        this.sales = sales;
    }

    public OwnerPrintParamVO getPurchase() {
        return purchase;
    }

    public void setPurchase(OwnerPrintParamVO purchase) {
        this.purchase = purchase;
    }

    public OwnerPrintParamVO getClientStatement() {
        return clientStatement;
    }

    public void setClientStatement(OwnerPrintParamVO clientStatement) {
        this.clientStatement = clientStatement;
    }

    public OwnerPrintParamVO getSalesRefund() {
        return salesRefund;
    }

    public void setSalesRefund(OwnerPrintParamVO salesRefund) {
        this.salesRefund = salesRefund;
    }

    public OwnerPrintParamVO getVendorStatement() {
        return vendorStatement;
    }

    public void setVendorStatement(OwnerPrintParamVO vendorStatement) {
        this.vendorStatement = vendorStatement;
    }

    public OwnerPrintParamVO getPurchaseRefund() {
        return purchaseRefund;
    }

    public void setPurchaseRefund(OwnerPrintParamVO purchaseRefund) {
        this.purchaseRefund = purchaseRefund;
    }

    public OwnerPrintParamVO getTransfer() {
        return transfer;
    }

    public void setTransfer(OwnerPrintParamVO transfer) {
        this.transfer = transfer;
    }

    public OwnerPrintParamVO getDelivery() {
        return delivery;
    }

    public void setDelivery(OwnerPrintParamVO delivery) {
        this.delivery = delivery;
    }

    public OwnerPrintParamVO getReceive() {
        return receive;
    }

    public void setReceive(OwnerPrintParamVO receive) {
        this.receive = receive;
    }
}
