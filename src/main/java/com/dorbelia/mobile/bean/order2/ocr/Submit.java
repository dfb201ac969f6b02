/*
 * Groups the id, remark, handler type, reject and cancel reasons and service type sent together in
 * one submission; each field is a plain stored value with no checks or defaults, so unset ones
 * stay null.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

/**
 * 提交审核实体类
 */

public class Submit implements Serializable {
    private Long id;
    private String remark;
    private String handlerType;
    /**
     * Accessors getRejectReson and setRejectReson give this property the JavaBeans name
     * rejectReson, so anything binding by property name must use that spelling.
     */
    private String rejectReson;
    private String cancelReason;
    private String serviceType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getRejectReson() {
        return rejectReson;
    }

    public void setRejectReson(String rejectReson) {
        this.rejectReson = rejectReson;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
