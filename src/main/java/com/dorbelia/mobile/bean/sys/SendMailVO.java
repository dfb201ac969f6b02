/*
 * Holds one mail job: content, email, recipients, sender, theme, type and dateType, a reportUrl,
 * the sendDateGongLi string, the creator, excelId and pdfInfoId, an order id and number, otherId
 * and a list of UserInfoVoSubmit users. Getters return the fields as last set, and nothing here
 * derives one field from another, so recipients and users can describe different people. The class
 * is Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * members.
 */
package com.dorbelia.mobile.bean.sys;

import com.dorbelia.mobile.bean.crm.client.UserInfoVoSubmit;

import java.io.Serializable;
import java.util.List;

public class SendMailVO implements Serializable {
    private String dateType;
    private String reportUrl;
    private String content;
    private String email;
    private String recipients;
    /**
     * Kept as a string; no date is parsed or checked here.
     */
    private String sendDateGongLi;
    private String createBy;
    private Long excelId;
    private Long id;
    /**
     * Primitive long, unlike the other ids, so it reads 0 when unset, and calling setOrderId with
     * a null Long auto-unboxes and throws NullPointerException.
     */
    private long orderId;
    private String orderNumber;
    private Long pdfInfoId;
    private String sender;
    private String theme;
    /**
     * A string, while id, excelId and pdfInfoId are Long.
     */
    private String otherId;
    private String type;
    /**
     * The list is stored by reference; serializing this object also serializes its users, which
     * fails with NotSerializableException if a non-null element's type is not Serializable.
     */
    private List<UserInfoVoSubmit> users;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getSendDateGongLi() {
        return sendDateGongLi;
    }

    public void setSendDateGongLi(String sendDateGongLi) {
        this.sendDateGongLi = sendDateGongLi;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Long getExcelId() {
        return excelId;
    }

    public void setExcelId(Long excelId) {
        this.excelId = excelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Long getPdfInfoId() {
        return pdfInfoId;
    }

    public void setPdfInfoId(Long pdfInfoId) {
        this.pdfInfoId = pdfInfoId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserInfoVoSubmit> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoVoSubmit> users) {
        this.users = users;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
