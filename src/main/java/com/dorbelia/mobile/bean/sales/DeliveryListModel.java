/*
 * Serializable row model for a delivery list. Each instance holds one pickup record: its address,
 * client, date, order number, the amount already delivered, and a link to a related order by both
 * number and id. Setters store values as given. Nothing checks that relevanceNumber and
 * relevanceId point to the same order.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class DeliveryListModel implements Serializable {

    /**
     * Primitive ids default to 0, so an unset id, clientId or relevanceId cannot be told apart
     * from a real 0.
     */
    private long id;
    private String address;
    /**
     * Stored as a double, so sums of such amounts can carry binary rounding; 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double alreadyDeliverAmt;///已提货金额
    private long clientId;///客户id
    private String clientInfoName;///客户名称
    private String deliveryDate;///提货日期
    private String orderNumber;///（提货）单号
    private String relevanceNumber;///关联单号
    private long relevanceId;///关联的订单主键

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRelevanceNumber() {
        return relevanceNumber;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    public String getClientInfoName() {
        return clientInfoName;
    }

    public void setClientInfoName(String clientInfoName) {
        this.clientInfoName = clientInfoName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public long getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(long relevanceId) {
        this.relevanceId = relevanceId;
    }
}
