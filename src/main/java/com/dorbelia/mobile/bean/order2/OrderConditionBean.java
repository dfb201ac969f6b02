/*
 * Pairs a numeric condition type with a selected flag; both are set in the constructor and can be
 * changed later to track the on/off state of one order condition.
 */
package com.dorbelia.mobile.bean.order2;

public class OrderConditionBean {
    private boolean isSelected;
    private int conditionType;

    public OrderConditionBean(int conditionType, boolean isSelected) {
        this.conditionType = conditionType;
        this.isSelected = isSelected;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
