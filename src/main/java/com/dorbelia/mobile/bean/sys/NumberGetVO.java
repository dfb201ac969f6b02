/*
 * Holds a prefix and a length, both strings; length is not parsed as a number here.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class NumberGetVO implements Serializable {
    private String length;
    private String prefix;

    public NumberGetVO() {
    }

    /**
     * Takes prefix first, then length, the reverse of the field order; both are strings, so
     * swapped arguments still compile.
     */
    public NumberGetVO(String prefix, String length) {
        this.prefix = prefix;
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
