/*
 * Serializable holder for five endpoint strings, one for each order operation: write-off, detail
 * fetch, delete, update and create. Each getter returns its field as set, or null until it is
 * assigned.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * 订单URL地址
 */
public class OrderUrlBean implements Serializable{
    private  String writeOffAmt;//通用核销URL
    /**
     * Because the field name itself begins with "get", its accessors become getGetOrderDetail and
     * setGetOrderDetail.
     */
    private  String getOrderDetail;//获取详情页面URL
    private  String deleteOrder;//删除订单URL
    private  String updateOrderDetail;//更新订单URL
    private  String createOrder;//创建订单URL

    public String getWriteOffAmt () {
        return writeOffAmt;
    }

    public void setWriteOffAmt (String writeOffAmt) {
        this.writeOffAmt = writeOffAmt;
    }

    public String getCreateOrder () {
        return createOrder;
    }

    public void setCreateOrder (String createOrder) {
        this.createOrder = createOrder;
    }

    public String getGetOrderDetail () {
        return getOrderDetail;
    }

    public void setGetOrderDetail (String getOrderDetail) {
        this.getOrderDetail = getOrderDetail;
    }

    public String getUpdateOrderDetail () {
        return updateOrderDetail;
    }

    public void setUpdateOrderDetail (String updateOrderDetail) {
        this.updateOrderDetail = updateOrderDetail;
    }

    public String getDeleteOrder () {
        return deleteOrder;
    }

    public void setDeleteOrder (String deleteOrder) {
        this.deleteOrder = deleteOrder;
    }
}
