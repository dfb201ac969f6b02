/*
 * Serializable pair of settings, a flag and a date string, each with plain accessors. Nothing ties
 * them together, so the date can be set while the flag is false, or the reverse.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 客户设置
 */
public class OwnerPreferencesClientVO implements Serializable {
    /**
     * Defaults to false until set; the getter uses the get prefix for this primitive boolean.
     */
    private boolean customBeginDateFlag;

    /**
     * The date is a String with no format enforced here, and it is null until set.
     */
    private String customBeginDate;

    public void setCustomBeginDateFlag(boolean customBeginDateFlag){
        this.customBeginDateFlag = customBeginDateFlag;
    }
    public boolean getCustomBeginDateFlag(){
        return this.customBeginDateFlag;
    }
    public void setCustomBeginDate(String customBeginDate){
        this.customBeginDate = customBeginDate;
    }
    public String getCustomBeginDate(){
        return this.customBeginDate;
    }
}
