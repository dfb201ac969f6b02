/*
 * Holds an editable flag and a visible flag, both false by default because nothing in the class
 * sets them.
 */
package com.dorbelia.mobile.product.model;

/**
 * 状态控制标志
 *
 */

public class ProdStateFlags {
    /**
     * 是否可编辑
     */
    private boolean enabled;
    /**
     * 是否可见
     */
    private boolean visible;


    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
