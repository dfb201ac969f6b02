/*
 * Holds one price entry: showName, keyName, an availability flag, a priceCfgId and a remark.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class OwnerPriceVO implements Serializable {
    private String showName;
    /**
     * Primitive, so an entry built without calling setAvailable reads false.
     */
    private boolean available;
    private String keyName;
    /**
     * Boxed, so it is null until set and setPriceCfgId accepts null; it is not checked against
     * keyName here.
     */
    private Long priceCfgId;
    private String remark;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Long getPriceCfgId() {
        return priceCfgId;
    }

    public void setPriceCfgId(Long priceCfgId) {
        this.priceCfgId = priceCfgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
