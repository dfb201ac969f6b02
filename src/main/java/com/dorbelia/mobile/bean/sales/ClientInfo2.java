/*
 * Response bean for one client record. It has the same identity, flag, balance and audit fields as
 * BillAddressList, plus a list of bank-account strings and a ClientType. Here receivableUpLimit
 * and rowNum are long. All members are plain accessors, so the clientBanks list and the nested
 * beans are shared with whoever set them.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.util.List;

public class ClientInfo2 extends HttpResult {
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long id; // 客户ID
    private boolean customerFlag; // 是否客户地址
    private boolean vendorType; // 是否供应商类型
    /**
     * Holds whole units only. A fractional limit taken from BillAddressList's double needs a cast
     * that truncates it, so 1999.5 becomes 1999.
     */
    private long receivableUpLimit; // 客户应收款上限金额
    private UserInfoBean userInfo; // 账单接收人信息
    /**
     * Null until set; the setter keeps the caller's list, so later changes to that list show
     * through getClientBanks.
     */
    private List<String> clientBanks; // 银行账户
    private String remark; // 备注
    private boolean available; // 是否可用
    /**
     * Stored apart from available, so the two availability flags can differ.
     */
    private boolean vendorAvailable; // 是否可用
    private boolean orderFlag;
    private String privilege;
    /**
     * These four balances are independent stored doubles; none is derived from another here.
     */
    private double salesPayableAmt; // 客户应收预收总额
    private double salesPrePaidAmt; // 客户销售预收金额
    private double purchasePayableAmt; // 供应商应付预付总额
    private double purchasePrePaidAmt; // 供应商采购预付金额
    /**
     * Nested type holder that stays null unless it is set.
     */
    private ClientType clientType;
    /**
     * Kept as plain strings; no date parsing happens here.
     */
    private String createDate; // 创建时间
    private String createBy; // 创建人
    private String lastUpdateDate; // 最后更新时间
    private String lastUpdateBy; // 最后更新人
    /**
     * A long, matching ClientInfoBean but not BillAddressList, which uses int.
     */
    private long rowNum;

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

    public long getReceivableUpLimit() {
        return receivableUpLimit;
    }

    public void setReceivableUpLimit(long receivableUpLimit) {
        this.receivableUpLimit = receivableUpLimit;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<String> getClientBanks() {
        return clientBanks;
    }

    public void setClientBanks(List<String> clientBanks) {
        this.clientBanks = clientBanks;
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

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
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

    public long getRowNum() {
        return rowNum;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }
}
