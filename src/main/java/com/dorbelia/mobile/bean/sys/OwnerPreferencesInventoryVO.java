/*
 * Serializable inventory preferences: two booleans that default to false and one string option,
 * listInvWay, which is null until set. The accessors copy values in and out with no checks, and
 * none of the three values depends on another.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 库存设置
 */
public class OwnerPreferencesInventoryVO implements Serializable {
    private boolean showAllWarehouseInvFlag;

    private boolean customListWidthFlag;

    /**
     * listInvWay is free text, and this class defines no accepted values for it.
     */
    private String listInvWay;


    public void setShowAllWarehouseInvFlag(boolean showAllWarehouseInvFlag){
        this.showAllWarehouseInvFlag = showAllWarehouseInvFlag;
    }
    public boolean getShowAllWarehouseInvFlag(){
        return this.showAllWarehouseInvFlag;
    }
    public void setCustomListWidthFlag(boolean customListWidthFlag){
        this.customListWidthFlag = customListWidthFlag;
    }
    public boolean getCustomListWidthFlag(){
        return this.customListWidthFlag;
    }

    /**
     * Returns null if setListInvWay was never called.
     */
    public String getListInvWay() {
        return listInvWay;
    }

    public void setListInvWay(String listInvWay) {
        this.listInvWay = listInvWay;
    }
}
