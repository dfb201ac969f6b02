/*
 * Value object for an order's details that extends BaseOrderDetailVo with a typed list of line
 * items and header fields for date, totals, tax, remark and order type. The type parameter T,
 * bounded by BaseOrderDetailsBean, lets a subclass or caller fix the line-item class, so
 * getOrderDetails returns that type without casts. All members are plain getters and setters.
 * Totals and tax amounts are stored as given and are not recomputed from the line-item list here.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.refund.BaseOrderDetailVo;
import com.dorbelia.mobile.bean.refund.BaseOrderDetailsBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.util.List;

/**
 * 销售订单修改Bean(订单的明细)
 */

public class BaseAdvancedOrderDetailVo<T extends BaseOrderDetailsBean> extends BaseOrderDetailVo{

    /**
     * Null until set; the setter keeps the caller's list reference, so edits to that list show up
     * here.
     */
    private List<T> orderDetails;///订单商品列表
    private String orderDate;///想要提货日期
    private double totalAmt;//合计
    private double vatAmt;//增值税(元)
    private String remarkPrint;//订单备注
    /**
     * Whole-number percentage, so a fractional rate cannot be held in this field.
     */
    private int vat;///税率(%)
    private String orderType;///订单类型 –销售订单:xshd 采购订单:cght

    private double refundAmt;///销售退货单表头的同步字段
    private double cheapAmt;///反冲单表头的同步字段
    /**
     * Nothing in this class fills it, so it stays null until setLocalOrderProductFlags is called.
     */
    private OrderProductFlags localOrderProductFlags;

    public List<T> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<T> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(double vatAmt) {
        this.vatAmt = vatAmt;
    }

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    public int getVat() {
        return vat;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public OrderProductFlags getLocalOrderProductFlags() {
        return localOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        this.localOrderProductFlags = localOrderProductFlags;
    }
}
