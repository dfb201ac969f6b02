/*
 * One log entry for an OCR item: a remark, a handler type and owner, a handle date, a back remark
 * and a status, all strings with plain getters and setters.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

public class OCRLogVO implements Serializable {
    private String remark;
    private String handlerType;
    private String handlerOwner;
    /**
     * The date is a string, and no format is checked here.
     */
    private String handleDate;
    private String backRemark;
    /**
     * status is a free string; this class does not limit it to any set of values.
     */
    private String status;

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHandlerType() {
        return handlerType;
    }

    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    public String getHandlerOwner() {
        return handlerOwner;
    }

    public void setHandlerOwner(String handlerOwner) {
        this.handlerOwner = handlerOwner;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }
}
