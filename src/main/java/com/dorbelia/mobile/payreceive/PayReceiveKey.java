/*
 * Wraps one string key; only this package or subclasses can construct it.
 */
package com.dorbelia.mobile.payreceive;

/**
 * 收付款单参数Key
 */

public class PayReceiveKey {
    protected String key;
    protected PayReceiveKey(String key) {
        this.key = key;
    }
}
