/*
 * Holds fileIds and fileType as two plain strings; fileIds is one string, so this class does not
 * split or validate separate ids.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class FileInfoQueryVO implements Serializable {
    private String fileIds;
    private String fileType;

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

}
