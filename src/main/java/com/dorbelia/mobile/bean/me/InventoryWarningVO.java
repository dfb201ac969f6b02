/*
 * Holds two stock-warning switches whose field initializers make a new instance warn below the
 * minimum but not above the maximum. The setters overwrite those defaults, and nothing links the
 * two flags.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * 库存预警
 */

@SuppressWarnings("all")
public class InventoryWarningVO implements Serializable {

    private boolean belowMinWarningFlag = true;         //低于库存下限值预警 - 默认开启.

    private boolean aboveMaxWarningFlag = false;        //超过库存上限值预警 - 默认关闭.


    public boolean isBelowMinWarningFlag() {
        return belowMinWarningFlag;
    }

    public void setBelowMinWarningFlag(boolean belowMinWarningFlag) {
        this.belowMinWarningFlag = belowMinWarningFlag;
    }

    public boolean isAboveMaxWarningFlag() {
        return aboveMaxWarningFlag;
    }

    public void setAboveMaxWarningFlag(boolean aboveMaxWarningFlag) {
        this.aboveMaxWarningFlag = aboveMaxWarningFlag;
    }
}
