/*
 * Mutable wrapper around one boolean, so it can be shared and changed by reference.
 */
package com.dorbelia.mobile.product.state;

public class BooleanFlag {
    public boolean flag = false;

    public BooleanFlag(boolean flag){
        this.flag = flag;
    }
}
