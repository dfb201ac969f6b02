/*
 * One print template choice: a template file id, a commonly used flag and a display name.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

public class OwnerPrintCustomVO implements Serializable {
    /**
     * Primitives, so an unset template file id reads as 0 and an unset flag reads as false.
     */
    private long excelTmplFileId;
    private boolean commonUsedFlag;
    private String showName;

    public long getExcelTmplFileId() {
        return excelTmplFileId;
    }

    public void setExcelTmplFileId(long excelTmplFileId) {
        this.excelTmplFileId = excelTmplFileId;
    }

    public boolean isCommonUsedFlag() {
        return commonUsedFlag;
    }

    public void setCommonUsedFlag(boolean commonUsedFlag) {
        this.commonUsedFlag = commonUsedFlag;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

}
