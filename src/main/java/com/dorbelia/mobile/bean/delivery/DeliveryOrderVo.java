/*
 * Holds a delivery document's header data on top of the shared order-detail base: delivery date,
 * linked order number and id, a remark, discount and rejection flags, and its line items as a list
 * of LogisticsDetailsBean2. Only plain getters and setters are present, and none of them
 * validates, defaults or copies a value, so the logistics list is whatever reference the caller
 * stored and stays null until set.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.refund.BaseOrderDetailVo;

import java.util.List;

public class DeliveryOrderVo extends BaseOrderDetailVo {

    /**
     * 是否使用了折扣 如果使用了则不能折扣转换
     */
    private boolean discountFlag;
    /**
     * 交货日期
     */
    private String deliveryDate;
    /**
     * 关联订单编号
     */
    private String relevanceNumber;
    /**
     * 关联单据ID
     */
    private long relevanceId;
    /**
     * 单据备注
     */
    private String remark;
    /**
     * 是否有拒收
     */
    private boolean rejectFlag;
    /**
     * 物流信息集合
     */
    private List<LogisticsDetailsBean2> logisticsDetails;

    /**
     * discountFlag is a primitive boolean, so it reads false until a setter is called.
     */
    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getRelevanceNumber() {
        return relevanceNumber;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    /**
     * relevanceId is a primitive long, so an unset link reads as 0 rather than null.
     */
    public long getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(long relevanceId) {
        this.relevanceId = relevanceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null if
     * never set.
     */
    public List<LogisticsDetailsBean2> getLogisticsDetails() {
        return logisticsDetails;
    }

    public void setLogisticsDetails(List<LogisticsDetailsBean2> logisticsDetails) {
        this.logisticsDetails = logisticsDetails;
    }
}
