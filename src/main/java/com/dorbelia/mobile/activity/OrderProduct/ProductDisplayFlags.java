/*
 * Mutable holder of four independent boolean display states for a product row. Each state defaults
 * to false and has a plain getter and setter. The fields are package-visible, so code in the same
 * package can also write them directly.
 */
package com.dorbelia.mobile.activity.OrderProduct;

public class ProductDisplayFlags {
    boolean expanded;
    boolean editable;
    boolean selected;
    boolean locked;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
