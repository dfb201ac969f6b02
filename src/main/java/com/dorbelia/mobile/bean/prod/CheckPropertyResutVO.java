/*
 * Holds two lists of Long row values, one for sizes and one for colours, which are read and
 * written only through the accessors. Either list is null until set, so callers need a null check
 * before iterating.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 属性存在结果
 */
public class CheckPropertyResutVO implements Serializable {
    /**
     * 尺码
     */
    private List<Long> specRowList;
    /**
     * 颜色
     */
    private List<Long> colorRowList;

    public List<Long> getSpecRowList() {
        return specRowList;
    }

    public void setSpecRowList(List<Long> specRowList) {
        this.specRowList = specRowList;
    }

    public List<Long> getColorRowList() {
        return colorRowList;
    }

    public void setColorRowList(List<Long> colorRowList) {
        this.colorRowList = colorRowList;
    }
}
