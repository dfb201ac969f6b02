/*
 * Holds two strings, android and text; neither is parsed or compared here, so this class does no
 * version ordering.
 */
package com.dorbelia.mobile.bean.sys.direct;

import java.io.Serializable;

public class VersionVO implements Serializable {
    private String android;
    private String text;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
