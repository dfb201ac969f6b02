/*
 * Serializable item pairing a key string, display text and an int icon value, all given to the
 * constructor and each replaceable through a setter.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class LocalLogisticsPopItem implements Serializable {

    private String keyStr;
    private String textStr;
    private int icon;

    public LocalLogisticsPopItem(String keyStr, String textStr, int icon) {
        this.keyStr = keyStr;
        this.textStr = textStr;
        this.icon = icon;
    }


    public int getIcon() {
        return icon;
    }

    /**
     * Named setIconStr but takes an int and replaces icon, the value getIcon returns; there is no
     * setIcon.
     */
    public void setIconStr(int iconStr) {
        this.icon = iconStr;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

}
