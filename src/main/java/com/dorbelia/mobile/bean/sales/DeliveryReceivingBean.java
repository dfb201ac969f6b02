/*
 * Item model for an adapter row showing a date, an order number and a delivery or receiving
 * number, plus boolean flags and a tip message for the row. There are only plain accessors. The
 * boolean flags default to false, so a fresh item has isSales, isCheck, isChangeNumber and
 * isHasPurchaseNeedReceive all false until they are set.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * 提货收发及销售、采购(退货)单详情Adapter里item
 */

public class DeliveryReceivingBean implements Serializable {

    private String date;//日期
    private String newOrderNumber;//订单单号
    private String deliveryReceivingNumber;//提货(收货单号)
    /**
     * The accessors for the is-prefixed booleans drop the prefix, as in isCheck/setCheck and
     * isSales/setSales. Bean-style tools therefore see the properties check, changeNumber, sales
     * and hasPurchaseNeedReceive.
     */
    private boolean isCheck;//是否需要单据号
    private boolean isChangeNumber;//是否提货收发变成单号可录入
    private boolean isSales;//销售退货单为true 采购退货单为false
    /**
     * Null until set; only the string given is stored.
     */
    private String purchaseOrderReceiveTipMessage; // 采购订单时，提醒文案
    private boolean isHasPurchaseNeedReceive; // 采购订单时，判断进货正偏差是否有额度

    public String getPurchaseOrderReceiveTipMessage() {
        return purchaseOrderReceiveTipMessage;
    }

    public void setPurchaseOrderReceiveTipMessage(String purchaseOrderReceiveTipMessage) {
        this.purchaseOrderReceiveTipMessage = purchaseOrderReceiveTipMessage;
    }

    public String getDeliveryReceivingNumber() {
        return deliveryReceivingNumber;
    }

    public void setDeliveryReceivingNumber(String deliveryReceivingNumber) {
        this.deliveryReceivingNumber = deliveryReceivingNumber;
    }

    public String getNewOrderNumber() {
        return newOrderNumber;
    }

    public void setNewOrderNumber(String newOrderNumber) {
        this.newOrderNumber = newOrderNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isChangeNumber() {
        return isChangeNumber;
    }

    public void setChangeNumber(boolean changeNumber) {
        isChangeNumber = changeNumber;
    }

    public boolean isSales() {
        return isSales;
    }

    public void setSales(boolean sales) {
        isSales = sales;
    }

    public boolean isHasPurchaseNeedReceive() {
        return isHasPurchaseNeedReceive;
    }

    public void setHasPurchaseNeedReceive(boolean hasPurchaseNeedReceive) {
        isHasPurchaseNeedReceive = hasPurchaseNeedReceive;
    }
}
