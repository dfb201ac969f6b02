/*
 * Flat response bean for a single billing-address or client record, not a collection. It holds
 * identity, customer and vendor flags, a receivable limit, the receiving user's info, sales and
 * purchase balances, and audit fields. It shares most fields with ClientInfo2 but types
 * receivableUpLimit as double and rowNum as int where that class uses long, so values copied
 * between them may need conversion.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

public class BillAddressList extends HttpResult {

    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long id; // 账单地址ID
    private boolean customerFlag; // 是否客户地址
    private boolean vendorType; // 是否供应商类型
    /**
     * A double here but a long in ClientInfo2 and ClientInfoBean. Copying into those beans needs
     * an explicit cast that drops the fraction, so 1999.5 becomes 1999.
     */
    private double receivableUpLimit; // 客户应收款上限金额
    /**
     * Nested bean that stays null unless it is set, so callers must check it before dereferencing.
     */
    private UserInfoBean userInfo; // 账单接收人信息
    private String remark; // 备注
    private boolean available; // 是否可用
    /**
     * Stored apart from available, so one of the two flags can be true while the other is false.
     */
    private boolean vendorAvailable; // 是否可用
    private boolean orderFlag;
    /**
     * Opaque string that nothing in this class interprets.
     */
    private String privilege;
    private double salesPayableAmt; // 客户应收预收总额
    private double salesPrePaidAmt; // 客户销售预收金额
    private double purchasePayableAmt; // 供应商应付预付总额
    private double purchasePrePaidAmt; // 供应商采购预付金额
    /**
     * Dates are kept as strings, so no parsing or time-zone handling happens here.
     */
    private String createDate; // 创建时间
    private String createBy; // 创建人
    private String lastUpdateDate; // 最后更新时间
    private String lastUpdateBy; // 最后更新人
    /**
     * An int here but a long in ClientInfo2 and ClientInfoBean.
     */
    private int rowNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isCustomerFlag() {
        return customerFlag;
    }

    public void setCustomerFlag(boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    public boolean isVendorType() {
        return vendorType;
    }

    public void setVendorType(boolean vendorType) {
        this.vendorType = vendorType;
    }

    public double getReceivableUpLimit() {
        return receivableUpLimit;
    }

    public void setReceivableUpLimit(double receivableUpLimit) {
        this.receivableUpLimit = receivableUpLimit;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isVendorAvailable() {
        return vendorAvailable;
    }

    public void setVendorAvailable(boolean vendorAvailable) {
        this.vendorAvailable = vendorAvailable;
    }

    public boolean isOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public double getSalesPayableAmt() {
        return salesPayableAmt;
    }

    public void setSalesPayableAmt(double salesPayableAmt) {
        this.salesPayableAmt = salesPayableAmt;
    }

    public double getSalesPrePaidAmt() {
        return salesPrePaidAmt;
    }

    public void setSalesPrePaidAmt(double salesPrePaidAmt) {
        this.salesPrePaidAmt = salesPrePaidAmt;
    }

    public double getPurchasePayableAmt() {
        return purchasePayableAmt;
    }

    public void setPurchasePayableAmt(double purchasePayableAmt) {
        this.purchasePayableAmt = purchasePayableAmt;
    }

    public double getPurchasePrePaidAmt() {
        return purchasePrePaidAmt;
    }

    public void setPurchasePrePaidAmt(double purchasePrePaidAmt) {
        this.purchasePrePaidAmt = purchasePrePaidAmt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }
}
