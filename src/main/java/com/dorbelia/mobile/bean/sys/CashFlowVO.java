/*
 * Holds one cash flow record: amounts, category and detail names and ids, pay way name and id,
 * order number and date, print count, remark, creator, user and a comparison order number. Every
 * getter returns the field as last set; nothing computes, validates or links fields, so
 * categoryName and categoryId can disagree if set from different sources. The class is
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * members, and adding or removing a field changes it.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.math.BigDecimal;

public class CashFlowVO implements Serializable {
    private String userId;
    /**
     * A primitive double, so it reads 0.0 when unset and holds binary floating point: 0.1 + 0.2
     * gives 0.30000000000000004. historyAmt below is a BigDecimal and keeps decimal digits
     * exactly, so convert with BigDecimal.valueOf(amt) before comparing the two.
     */
    private double amt;
    private String categoryName;
    private String detailName;
    private Long id;
    /**
     * Kept as a string; no date format is parsed or enforced here.
     */
    private String orderDate;
    private String orderNumber;
    private String payWay;
    /**
     * Boxed, so an unset count is null, and an expression such as getPrintCount() + 1 then throws
     * NullPointerException on unboxing.
     */
    private Long printCount;
    private String remark;
    private String cashFlowType;
    private Long categoryId;
    private String createBy;
    private Long detailId;
    /**
     * A single string; this class does not split it into separate ids.
     */
    private String fileInfoIds;
    private Long payWayId;
    private String userName;
    private String compareOrderNumber;
    private BigDecimal historyAmt;

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Long getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public BigDecimal getHistoryAmt() {
        return historyAmt;
    }

    public void setHistoryAmt(BigDecimal historyAmt) {
        this.historyAmt = historyAmt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
