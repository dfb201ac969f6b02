/*
 * Serializable wrapper pairing a Long id and an update-type string with a nested OwnerOtherVO; all
 * three are null until set and read back as given.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerOtherUpdateVO implements Serializable {
    private Long id;
    /**
     * Holds the reference passed in; unlike getOwnerPrintVO in OwnerPrintParamVO, its getter
     * returns null when unset.
     */
    private OwnerOtherVO ownerOtherVO;
    private String otherOwnerUpdateType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OwnerOtherVO getOwnerOtherVO() {
        return ownerOtherVO;
    }

    public void setOwnerOtherVO(OwnerOtherVO ownerOtherVO) {
        this.ownerOtherVO = ownerOtherVO;
    }

    public String getOtherOwnerUpdateType() {
        return otherOwnerUpdateType;
    }

    public void setOtherOwnerUpdateType(String otherOwnerUpdateType) {
        this.otherOwnerUpdateType = otherOwnerUpdateType;
    }
}
