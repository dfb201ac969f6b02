/*
 * Serves as the base for query bodies such as MailQueryVO and LogisticOrderQueryVO, so every field
 * here also goes out with those requests. Every field is null until set. The setters store values
 * and list references as given, with no range or date checks.
 */
package com.dorbelia.mobile.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * Paging request body: pageNum (0-based) and pageSize, plus the report filters the report screens
 * set through a plain PageParams reference. Boxed, so an unset value is left out of the JSON.
 * Subclasses that carry their own sortList, clientType, prodTypeIds or prodWHIds declare them
 * themselves.
 */
public class PageParams implements Serializable {
    /**
     * No bounds are enforced: a null, zero or negative page number or size is passed along exactly
     * as set.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * The begin and end dates are plain strings. Nothing checks that either one parses or that
     * begin comes before end.
     */
    private String beginDate;
    private String endDate;
    private String dateType;
    /**
     * These client classify ids are strings, while clientId is a Long, so the two client filters
     * take different forms.
     */
    private List<String> clientClassifyIds;
    private Long clientId;
    private List<String> mobileSearchType;
    private String reportName;
    /**
     * LogisticOrderQueryVO declares its own sortList but no type field. Setting type through
     * either reference therefore changes this same value.
     */
    private String type;
    private List<String> userInfoIds;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public List<String> getClientClassifyIds() {
        return clientClassifyIds;
    }

    public void setClientClassifyIds(List<String> clientClassifyIds) {
        this.clientClassifyIds = clientClassifyIds;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public List<String> getMobileSearchType() {
        return mobileSearchType;
    }

    public void setMobileSearchType(List<String> mobileSearchType) {
        this.mobileSearchType = mobileSearchType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getUserInfoIds() {
        return userInfoIds;
    }

    public void setUserInfoIds(List<String> userInfoIds) {
        this.userInfoIds = userInfoIds;
    }
}
