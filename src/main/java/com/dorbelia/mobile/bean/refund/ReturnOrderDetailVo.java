/*
 * Holds the order detail data for the screen where a sales return is started. It specializes
 * BaseAdvancedOrderDetailVo to RefundOrderDetailsBean2 lines and adds refund-level amounts, a
 * payment way, a write-off flag, a status string and a list of product-request ids. Every member
 * is a plain accessor pair with no derived values.
 */
package com.dorbelia.mobile.bean.refund;

import com.dorbelia.mobile.bean.sales.BaseAdvancedOrderDetailVo;

import java.util.List;

/**
 * 销售退货单开始退货页面,订单详情数据
 */
public class ReturnOrderDetailVo extends BaseAdvancedOrderDetailVo<RefundOrderDetailsBean2> {

    //实退
    private double localActualReturnAmt;
    //退货返还
    private double inventoryReducere;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String payWay;
    private boolean writeoffFlag;
    //向右跳转参数
    private String refundStatus;
    //退货订单 产品列表
    private List<RefundOrderDetailsBean2> refundOrderDetails;

    //生产要货单json localPostProIdGroup
    private List<Long> localPostProIdList;

    //实退
    public double getLocalActualReturnAmt() {
        // Primitive doubles, so this and inventoryReducere read 0.0 until set and cannot express
        // an absent value.
        return localActualReturnAmt;
    }

    public void setLocalActualReturnAmt(double localActualReturnAmt) {
        this.localActualReturnAmt = localActualReturnAmt;
    }

    //退货返还
    public double getInventoryReducere() {
        return inventoryReducere;
    }

    public void setInventoryReducere(double inventoryReducere) {
        this.inventoryReducere = inventoryReducere;
    }



    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public boolean isWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Returns the list reference the setter stored, null until set and not copied, so edits
     * through it change this object's lines directly.
     */
    public List<RefundOrderDetailsBean2> getRefundOrderDetails() {
        return refundOrderDetails;
    }

    public void setRefundOrderDetails(List<RefundOrderDetailsBean2> refundOrderDetails) {
        this.refundOrderDetails = refundOrderDetails;
    }

    public void setLocalPostProIdList(List<Long> localPostProIdList) {
        this.localPostProIdList = localPostProIdList;
    }


    public List<Long> getLocalPostProIdList() {
        return localPostProIdList;
    }

}
