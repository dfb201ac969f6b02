/*
 * Describes a client record: it extends HttpResult and adds flags, identifiers, creation and
 * update fields, contact data, and sales and purchase amounts, each read and written through a
 * plain getter and setter. Amounts are kept as strings, so any arithmetic on them needs a parse
 * first. Several flags are Boolean wrappers that may be null. For customer, customerFlag and
 * orderFlag, the primitive accessor overloads unbox or box that wrapper, and the unboxing ones
 * throw NullPointerException while the field is null.
 */
package com.dorbelia.mobile.bean.client;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;

/**
 *描述：客户信息的模型
 */
public class ClientModel extends HttpResult implements Serializable {
    /**
     * The Boolean fields here start as null, unlike vendorAvailable, a primitive that starts
     * false.
     */
    private Boolean available;
    private ClientKinds clientType;
    private Boolean customer;
    private Boolean customerFlag;
    private Boolean orderFlag;
    /**
     * rowNum, clientInfoid and id are Long wrappers, so they stay null until set, while userInfoid
     * is a String.
     */
    private Long rowNum;
    private Boolean vendor;
    private Boolean vendorType;
    private boolean vendorAvailable;
    /**
     * Money fields in this class are strings, not numbers; a null or non-numeric value has to be
     * handled before any parse.
     */
    private String alreadyDeliverAmt;
    private String backupTelephone;
    private Long clientInfoid;
    private String createBy;
    private String createDate;
    private Long id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private String name;
    private String privilege;
    private String purchaseDuePayableAmt;
    private String purchaseNotDoneAmt;
    private String purchaseOrderAmt;
    private String purchaseOrderPaidAmt;
    private String purchasePayableAmt;
    private String purchasePrePaidAmt;
    private String quotationAmt;
    private String receiveableUpLimit;
    private String remark;
    private String salesDuePayableAmt;//应收金额
    private String salesNotDoneAmt;
    private String salesOrderAmt;//总订单金额
    private String salesOrderPaidAmt;//已付款金额
    private String salesPayableAmt;//应收金额
    private String salesPrePaidAmt;
    private String telephone;
    private UserInfo userInfo;
    private String userInfoid;


    /**
     * Primitive, so it reads false until set and can never be null.
     */
    public boolean isVendorAvailable() {
        return vendorAvailable;
    }

    public void setVendorAvailable(boolean vendorAvailable) {
        this.vendorAvailable = vendorAvailable;
    }

    public ClientKinds getClientType() {
        return clientType;
    }

    public void setClientType(ClientKinds clientType) {
        this.clientType = clientType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Long getRowNum() {
        return rowNum;
    }

    public void setRowNum(Long rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * Returns the wrapper as is, so it can yield null; isCustomer below unboxes the same field
     * instead.
     */
    public Boolean getCustomer() {
        return customer;
    }

    public void setCustomer(Boolean customer) {
        this.customer = customer;
    }

    public Boolean getCustomerFlag() {
        return customerFlag;
    }

    public void setCustomerFlag(Boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * getVendor and isVendor both return the same nullable Boolean, as do getVendorType and
     * isVendorType, and neither flag has a primitive overload.
     */
    public Boolean getVendor() {
        return vendor;
    }

    public Boolean getVendorType() {
        return vendorType;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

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

    public Long getClientInfoid() {
        return clientInfoid;
    }

    public void setClientInfoid(Long clientInfoid) {
        this.clientInfoid = clientInfoid;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Unboxes the Boolean field, so it throws NullPointerException while customer is still null;
     * getCustomer is the read that tolerates null.
     */
    public boolean isCustomer() {
        return customer;
    }

    /**
     * Overloads setCustomer(Boolean): a primitive argument such as setCustomer(true) selects this
     * version without boxing, while a Boolean or null argument selects the other; both store into
     * the same wrapper field.
     */
    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    /**
     * Unboxes like isCustomer, so it throws NullPointerException if customerFlag is null.
     */
    public boolean isCustomerFlag() {
        return customerFlag;
    }

    /**
     * Primitive overload of setCustomerFlag(Boolean); either version stores into the same wrapper
     * field.
     */
    public void setCustomerFlag(boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    /**
     * Unboxes orderFlag, throwing NullPointerException when it is null; getOrderFlag returns the
     * wrapper unchanged.
     */
    public boolean isOrderFlag() {
        return orderFlag;
    }

    /**
     * Primitive overload of setOrderFlag(Boolean); a call with null can only reach the wrapper
     * version.
     */
    public void setOrderFlag(boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getPurchaseDuePayableAmt() {
        return purchaseDuePayableAmt;
    }

    public void setPurchaseDuePayableAmt(String purchaseDuePayableAmt) {
        this.purchaseDuePayableAmt = purchaseDuePayableAmt;
    }

    public String getPurchaseNotDoneAmt() {
        return purchaseNotDoneAmt;
    }

    public void setPurchaseNotDoneAmt(String purchaseNotDoneAmt) {
        this.purchaseNotDoneAmt = purchaseNotDoneAmt;
    }

    public String getPurchaseOrderAmt() {
        return purchaseOrderAmt;
    }

    public void setPurchaseOrderAmt(String purchaseOrderAmt) {
        this.purchaseOrderAmt = purchaseOrderAmt;
    }

    public String getPurchaseOrderPaidAmt() {
        return purchaseOrderPaidAmt;
    }

    public void setPurchaseOrderPaidAmt(String purchaseOrderPaidAmt) {
        this.purchaseOrderPaidAmt = purchaseOrderPaidAmt;
    }

    public String getPurchasePayableAmt() {
        return purchasePayableAmt;
    }

    public void setPurchasePayableAmt(String purchasePayableAmt) {
        this.purchasePayableAmt = purchasePayableAmt;
    }

    public String getPurchasePrePaidAmt() {
        return purchasePrePaidAmt;
    }

    public void setPurchasePrePaidAmt(String purchasePrePaidAmt) {
        this.purchasePrePaidAmt = purchasePrePaidAmt;
    }

    public String getQuotationAmt() {
        return quotationAmt;
    }

    public void setQuotationAmt(String quotationAmt) {
        this.quotationAmt = quotationAmt;
    }

    /**
     * The receivable limit is a string like the amounts, and nothing here compares it with
     * salesPayableAmt or salesDuePayableAmt.
     */
    public String getReceiveableUpLimit() {
        return receiveableUpLimit;
    }

    public void setReceiveableUpLimit(String receiveableUpLimit) {
        this.receiveableUpLimit = receiveableUpLimit;
    }

    public String getSalesDuePayableAmt() {
        return salesDuePayableAmt;
    }

    public void setSalesDuePayableAmt(String salesDuePayableAmt) {
        this.salesDuePayableAmt = salesDuePayableAmt;
    }

    public String getSalesNotDoneAmt() {
        return salesNotDoneAmt;
    }

    public void setSalesNotDoneAmt(String salesNotDoneAmt) {
        this.salesNotDoneAmt = salesNotDoneAmt;
    }

    public String getSalesOrderAmt() {
        return salesOrderAmt;
    }

    public void setSalesOrderAmt(String salesOrderAmt) {
        this.salesOrderAmt = salesOrderAmt;
    }

    public String getSalesOrderPaidAmt() {
        return salesOrderPaidAmt;
    }

    public void setSalesOrderPaidAmt(String salesOrderPaidAmt) {
        this.salesOrderPaidAmt = salesOrderPaidAmt;
    }

    public String getSalesPayableAmt() {
        return salesPayableAmt;
    }

    public void setSalesPayableAmt(String salesPayableAmt) {
        this.salesPayableAmt = salesPayableAmt;
    }

    public String getSalesPrePaidAmt() {
        return salesPrePaidAmt;
    }

    public void setSalesPrePaidAmt(String salesPrePaidAmt) {
        this.salesPrePaidAmt = salesPrePaidAmt;
    }

    public String getUserInfoid() {
        return userInfoid;
    }

    public void setUserInfoid(String userInfoid) {
        this.userInfoid = userInfoid;
    }

    /**
     * Returns the wrapper without unboxing, so unlike isCustomer it never throws and may return
     * null.
     */
    public Boolean isVendor() {
        return vendor;
    }

    public void setVendor(Boolean vendor) {
        this.vendor = vendor;
    }

    /**
     * Same as isVendor: this returns the nullable wrapper that getVendorType also returns.
     */
    public Boolean isVendorType() {
        return vendorType;
    }

    public void setVendorType(Boolean vendorType) {
        this.vendorType = vendorType;
    }


    /**
     * Here alreadyDeliverAmt is a String, whereas BatchGatheringPaymentModel2 keeps a field of the
     * same name as a double, so moving the value between them needs a conversion.
     */
    public String getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(String alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }
}
