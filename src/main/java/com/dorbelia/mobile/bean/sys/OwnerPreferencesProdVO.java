/*
 * Holds product list preferences: a boolean for custom table widths that starts false, and a
 * sort-order string that stays null until set because the getter applies no default.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 描述：商品偏好
 */
public class OwnerPreferencesProdVO implements Serializable {

    /**
     * 列表商品自定义表格宽度
     */
    private boolean customListWidthFlag;
    /**
     * 列表商品排序
     */
    private String listOrderWay;

    public void setCustomListWidthFlag(boolean customListWidthFlag) {
        this.customListWidthFlag = customListWidthFlag;
    }

    public boolean getCustomListWidthFlag() {
        return customListWidthFlag;
    }

    /**
     * Any string is accepted; no set of allowed sort values is checked here.
     */
    public void setListOrderWay(String listOrderWay) {
        this.listOrderWay = listOrderWay;
    }

    public String getListOrderWay() {
        return listOrderWay;
    }

}
