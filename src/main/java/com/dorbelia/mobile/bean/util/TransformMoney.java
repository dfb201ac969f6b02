/*
 * Holds the two results of a discount calculation: the amount left after the discount and the
 * amount taken off.
 */
package com.dorbelia.mobile.bean.util;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description: 换算金额-- 折扣配置使用
 */

public class TransformMoney implements Serializable {
    /**
     * 折扣后金额
     */
    private BigDecimal resultAmt;

    /**
     * 优惠金额
     */
    private BigDecimal discountAmt;

    /**
     * Setters keep the value as given, null included, but this getter and getDiscountAmt pass the
     * field through DataUtil.nullToZeroDecimal instead of returning it directly.
     */
    public BigDecimal getResultAmt() {
        return DataUtil.nullToZeroDecimal(resultAmt);
    }

    public void setResultAmt(BigDecimal resultAmt) {
        this.resultAmt = resultAmt;
    }

    public BigDecimal getDiscountAmt() {
        return DataUtil.nullToZeroDecimal(discountAmt);
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }
}
