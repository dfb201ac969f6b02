/*
 * Describes one discount option: an id, a description, an amount, a rate, lower and upper bounds,
 * a type code with its display name, and two flags. All money values are BigDecimal and kept as
 * given. Nothing checks that minDiscountAmt is at most maxDiscountAmt or that the rate lies in any
 * range. Nothing here works out a discounted total from them.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountVO implements Serializable {
    private Long id;
    private String discountDesc;
    /**
     * A boxed Boolean, so unlike available it has three states: true, false, or null when never
     * set. Unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean localSelect;
    private BigDecimal discountAmt;
    private BigDecimal discountRate;
    /**
     * The type code and its display name are separate strings, and setting one never updates the
     * other.
     */
    private String discountType;
    private String discountTypeName;
    private BigDecimal maxDiscountAmt;
    private BigDecimal minDiscountAmt;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean available;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public Boolean getLocalSelect() {
        return localSelect;
    }

    public void setLocalSelect(Boolean localSelect) {
        this.localSelect = localSelect;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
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

    public String getDiscountTypeName() {
        return discountTypeName;
    }

    public void setDiscountTypeName(String discountTypeName) {
        this.discountTypeName = discountTypeName;
    }

    public BigDecimal getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public void setMaxDiscountAmt(BigDecimal maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public BigDecimal getMinDiscountAmt() {
        return minDiscountAmt;
    }

    public void setMinDiscountAmt(BigDecimal minDiscountAmt) {
        this.minDiscountAmt = minDiscountAmt;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

}
