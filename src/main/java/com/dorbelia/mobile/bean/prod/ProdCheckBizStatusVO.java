/*
 * Stores its ids and flags in boxed fields but exposes them through primitive getters, so each
 * getter unboxes on return.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 *  检测商品颜色，规格 是否可修改或删除
 */

public class ProdCheckBizStatusVO implements Serializable {

    // 颜色id
    private Long colorId;
    // 规格id
    private Long specId;
    // 规格是否处在业务保护当中
    private Boolean checkSpec;
    // 颜色是否处在业务保护当中
    private Boolean checkColor;

    /**
     * Unboxing means that calling this before setColorId, or after setting null, throws
     * NullPointerException.
     */
    public long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    /**
     * isCheckSpec and isCheckColor likewise turn a null flag into a NullPointerException rather
     * than false.
     */
    public boolean isCheckSpec() {
        return checkSpec;
    }

    public void setCheckSpec(Boolean checkSpec) {
        this.checkSpec = checkSpec;
    }

    public boolean isCheckColor() {
        return checkColor;
    }

    public void setCheckColor(Boolean checkColor) {
        this.checkColor = checkColor;
    }
}
