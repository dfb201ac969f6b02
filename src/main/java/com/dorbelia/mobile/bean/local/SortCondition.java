/*
 * Two sort switches, each choosing between two keys: delivery channel or delivery date, and
 * combined sort or linked document number.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

public class SortCondition implements Serializable {
    private boolean deliveryFlag = false;           //true:交货渠道， false: 交货日期
    private boolean combinationFlag = false;        //true:组合排序 false：关联单据号

    /**
     * Both flags start false, so the default sorts by delivery date and by linked document number.
     */
    public SortCondition() {
    }

    public SortCondition(boolean deliveryFlag, boolean combinationFlag) {
        this.deliveryFlag = deliveryFlag;
        this.combinationFlag = combinationFlag;
    }

    public boolean isDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(boolean deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public boolean isCombinationFlag() {
        return combinationFlag;
    }

    public void setCombinationFlag(boolean combinationFlag) {
        this.combinationFlag = combinationFlag;
    }
}
