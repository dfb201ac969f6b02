/*
 * Serializable bean that carries the parameters of one print request: a report name, an order
 * type, the order ids to print, a print type string, a base64 payload string, three boolean
 * switches, user and creator lists, a template id and a PDF name. Each getter returns its field as
 * stored and each setter overwrites it, with no checks, so any validation of combinations has to
 * happen in the code that fills or reads the bean.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;
import java.util.List;

public class CloudPrintVO implements Serializable {

    /**
     * Starts as "OrderPrint", so a request built without calling setReportName still names a
     * report; passing null to the setter replaces that default with null.
     */
    private String reportName = "OrderPrint";
    private String orderType;
    private List<Long> orderIds;
    private String printType;
    /**
     * The payload is kept as the caller's string; this class neither encodes nor decodes base64.
     */
    private String base64PrintJson;
    /**
     * These three primitive flags start false, so a freshly built request has all three switches
     * off until a setter turns one on.
     */
    private boolean fastPrintFlag;
    private boolean customExcelTmplFlag;
    private boolean batchPrintFlag;
    private List<Long> printUsers;
    private List<String> orderCreateBy;
    /**
     * A boxed Long, unlike the primitive flags, so it stays null until set and readers must check
     * for null before unboxing.
     */
    private Long templateId;

    private String pdfName;

    public boolean isFastPrintFlag() {
        return fastPrintFlag;
    }

    public void setFastPrintFlag(boolean fastPrintFlag) {
        this.fastPrintFlag = fastPrintFlag;
    }

    public boolean isCustomExcelTmplFlag() {
        return customExcelTmplFlag;
    }

    public void setCustomExcelTmplFlag(boolean customExcelTmplFlag) {
        this.customExcelTmplFlag = customExcelTmplFlag;
    }

    public boolean isBatchPrintFlag() {
        return batchPrintFlag;
    }

    public void setBatchPrintFlag(boolean batchPrintFlag) {
        this.batchPrintFlag = batchPrintFlag;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    /**
     * The caller's list reference is stored, not copied, so later changes to that list show
     * through getOrderIds.
     */
    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getBase64PrintJson() {
        return base64PrintJson;
    }

    public void setBase64PrintJson(String base64PrintJson) {
        this.base64PrintJson = base64PrintJson;
    }

    public List<Long> getPrintUsers() {
        return printUsers;
    }

    public void setPrintUsers(List<Long> printUsers) {
        this.printUsers = printUsers;
    }

    public List<String> getOrderCreateBy() {
        return orderCreateBy;
    }

    public void setOrderCreateBy(List<String> orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }
}
