/*
 * Serializable bean carrying an owner's Long id, which is null until set, and one boolean
 * mzLogisticsFlag, which is false until set, through plain getters and setters.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerMZServiceVO implements Serializable {
    private Long id;
    private boolean mzLogisticsFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isMzLogisticsFlag() {
        return mzLogisticsFlag;
    }

    public void setMzLogisticsFlag(boolean mzLogisticsFlag) {
        this.mzLogisticsFlag = mzLogisticsFlag;
    }
}
