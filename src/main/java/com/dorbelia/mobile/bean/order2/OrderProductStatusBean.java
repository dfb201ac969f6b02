/*
 * Pairs an integer item type with a can-edit flag. The no-argument constructor leaves these as 0
 * and false, and the two-argument constructor sets both.
 */
package com.dorbelia.mobile.bean.order2;

public class OrderProductStatusBean {

    private int  itemType;
    private boolean isCanEdit;

    public OrderProductStatusBean() {
    }

    public OrderProductStatusBean(int type, boolean isCanEdit) {
        this.itemType = type;
        this.isCanEdit = isCanEdit;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }
}
