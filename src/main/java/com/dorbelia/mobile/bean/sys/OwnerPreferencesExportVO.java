/*
 * Serializable holder for one export flag, which stays false until set; its getter uses the get
 * prefix rather than is.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 导出设置
 */
public class OwnerPreferencesExportVO implements Serializable {
    private boolean exportSynCusPrintFlag;

    public void setExportSynCusPrintFlag(boolean exportSynCusPrintFlag){
        this.exportSynCusPrintFlag = exportSynCusPrintFlag;
    }
    public boolean getExportSynCusPrintFlag(){
        return this.exportSynCusPrintFlag;
    }
}
