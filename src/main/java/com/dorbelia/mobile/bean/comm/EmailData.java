/*
 * Holds the fields of one mail request as plain text. All thirteen properties are Strings with a
 * matching getter and setter. Nothing is validated, converted or derived inside the class, so null
 * and empty strings pass through unchanged and each getter returns exactly what was last set.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class EmailData implements Serializable {
    /**
     * baseData is kept as an opaque String; this class neither encodes nor parses it.
     */
    private String baseData;
    private String sendType;
    private String reportName;
    private String orderNumber;
    private String theme;
    private String clientName;
    private String orderType;
    private String printSize;
    /**
     * clientId and orderId are Strings here, unlike the Long ids in other beans, so callers must
     * turn numeric ids into text before setting them.
     */
    private String clientId;
    private String orderId;
    private String createBy;
    /**
     * fileIds is one String despite the plural name; however several ids are separated inside it
     * is left to the code that fills it.
     */
    private String fileIds;
    private String reportUrl;

    public String getBaseData() {
        return baseData;
    }

    public void setBaseData(String baseData) {
        this.baseData = baseData;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

}
