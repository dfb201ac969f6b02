/*
 * Represents a discount applied to a logistics order and converts between that form and
 * DiscountVO. transformFrom builds one from a DiscountVO, copying availability, amount, id, min
 * and max amounts, rate, type and description; transformTo goes the other way but carries back
 * only availability, id, type, amount, rate and description. clone gives a field-by-field copy.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.math.BigDecimal;

/**
 * Implements Cloneable so the super.clone call in clone can copy the fields.
 */
public class LogisticOrderDiscountVO extends BaseVO implements Cloneable {

    /**
     * 订单ID
     */
    Long orderId;

    /**
     * 优惠ID
     */
    Long discountId;

    /**
     * 优惠百分比
     */
    BigDecimal discountRate;

    /**
     * 优惠金额
     */
    BigDecimal discountAmt;

    /**
     * 优惠类型
     */
    String discountType;

    private String discountDesc;

    /**
     * 是否可用
     */
    boolean available;

    /**
     * 最小折扣优惠
     */
    private BigDecimal minDiscountAmt;

    /**
     * 最大折扣优惠
     */
    private BigDecimal maxDiscountAmt;

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Primitive, so false until set or copied from a DiscountVO.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }


    /**
     * Throws NullPointerException when discountVO is null, since its getters are called with no
     * check. The DiscountVO id becomes discountId, and orderId is not set here, so it stays null.
     */
    public static LogisticOrderDiscountVO transformFrom(DiscountVO discountVO) {
        LogisticOrderDiscountVO logisticOrderDiscountVO = new LogisticOrderDiscountVO();
        logisticOrderDiscountVO.setAvailable(discountVO.isAvailable());
        logisticOrderDiscountVO.setDiscountAmt(discountVO.getDiscountAmt());
        logisticOrderDiscountVO.setDiscountId(discountVO.getId());
        logisticOrderDiscountVO.setMinDiscountAmt(discountVO.getMinDiscountAmt());
        logisticOrderDiscountVO.setMaxDiscountAmt(discountVO.getMaxDiscountAmt());
        // Skipping a null rate leaves discountRate at its null default, so the result is the same
        // as copying it.
        if (discountVO.getDiscountRate() != null) {
            logisticOrderDiscountVO.setDiscountRate(discountVO.getDiscountRate());
        }
        logisticOrderDiscountVO.setDiscountType(discountVO.getDiscountType());
        logisticOrderDiscountVO.setDiscountDesc(discountVO.getDiscountDesc());
        return logisticOrderDiscountVO;
    }

    /**
     * Also throws NullPointerException on null input. minDiscountAmt, maxDiscountAmt and orderId
     * are not passed to the new DiscountVO, so a min of 5 and a max of 20 copied in by
     * transformFrom are not carried back by this method.
     */
    public static DiscountVO transformTo(LogisticOrderDiscountVO logisticOrderDiscountVO) {
        DiscountVO discountVO = new DiscountVO();
        discountVO.setAvailable(logisticOrderDiscountVO.isAvailable());
        discountVO.setId(logisticOrderDiscountVO.getDiscountId());
        discountVO.setDiscountType(logisticOrderDiscountVO.getDiscountType());
        discountVO.setDiscountAmt(logisticOrderDiscountVO.getDiscountAmt());
        discountVO.setDiscountRate(logisticOrderDiscountVO.getDiscountRate());
        discountVO.setDiscountDesc(logisticOrderDiscountVO.getDiscountDesc());
        return discountVO;
    }

    public BigDecimal getMinDiscountAmt() {
        return minDiscountAmt;
    }

    public void setMinDiscountAmt(BigDecimal minDiscountAmt) {
        this.minDiscountAmt = minDiscountAmt;
    }

    public BigDecimal getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public void setMaxDiscountAmt(BigDecimal maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    /**
     * Shallow copy through super.clone; each field declared here is a primitive, String, Long or
     * BigDecimal, so the copy shares no mutable state declared in this class.
     */
    @Override
    public LogisticOrderDiscountVO clone() throws CloneNotSupportedException {
        // Stays null when super.clone throws, since that exception is printed and swallowed below,
        // so callers must handle a null result.
        LogisticOrderDiscountVO logisticOrderDiscountVO = null;
        try {
            logisticOrderDiscountVO = (LogisticOrderDiscountVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return logisticOrderDiscountVO;
    }
}
