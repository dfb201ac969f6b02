/*
 * Serializable snapshot of one supplier or customer entry: name and initial letter, remark, two
 * identifiers, telephone, several flags, and sales and purchase totals held as strings. The class
 * holds state only, and every accessor reads or writes its own field directly. No amount is
 * derived from another and nothing checks that related flags agree, so whoever fills an instance
 * sets each value separately. No serialVersionUID is declared, so Java serialization computes one
 * from the class shape, and adding, removing or retyping a field changes it.
 */
package com.dorbelia.mobile.bean.supplier;

import java.io.Serializable;

public class SupplierModel implements Serializable {
    /**
     * firstLetter is stored separately from name and is never derived from it here, so code that
     * changes name must also set firstLetter if the two are meant to match.
     */
    private String firstLetter;
    private String name;
    private String remark;
    /**
     * clientInfoid is a nullable Long, but userInfoid further down is a String, so the two
     * identifiers need different handling when compared or converted.
     */
    private Long clientInfoid;
    private String createBy;

    /**
     * vendorType is a boxed Boolean, so it can be null for "unset", and unboxing it into a boolean
     * throws NullPointerException in that case.
     */
    private Boolean vendorType;

    /**
     * available is also a boxed Boolean with the same null rule, unlike the primitive flags below.
     */
    private Boolean available;

    /**
     * customer, customerFlag and orderFlag are primitives that default to false; customer and
     * customerFlag are separate fields and neither is set from the other.
     */
    private boolean customer;
    private boolean customerFlag;
    private boolean orderFlag;
    private String privilege;
    /**
     * Every amount from here to salesPrePaidAmt is kept as text with no parsing or range check, so
     * totals must be converted by the caller, and a null or non-numeric value fails only at that
     * point.
     */
    private String purchaseDuePayableAmt;
    private String purchaseNotDoneAmt;
    private String purchaseOrderAmt;
    private String purchaseOrderPaidAmt;
    private String purchasePayableAmt;
    private String purchasePrePaidAmt;
    private String quotationAmt;
    /**
     * The field name is used as it stands; the limit is only stored and is not enforced against
     * any amount in this class.
     */
    private String receiveableUpLimit;
    private String salesDuePayableAmt;
    private String salesNotDoneAmt;
    private String salesOrderAmt;
    private String salesOrderPaidAmt;
    private String salesPayableAmt;
    private String salesPrePaidAmt;
    private String userInfoid;
    /**
     * vendor is a primitive that defaults to false and is independent of the boxed vendorType
     * above, so the two can disagree.
     */
    private boolean vendor;
    private String telephone;


    /**
     * Returns null when setVendorType was never called, so callers must check before unboxing.
     */
    public Boolean getVendorType() {
        return vendorType;
    }

    public void setVendorType(Boolean vendorType) {
        this.vendorType = vendorType;
    }

    /**
     * Returns null until setAvailable is called; a direct "if (getAvailable())" throws
     * NullPointerException in that case.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null until an id is set, because the field is a boxed Long.
     */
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

    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public boolean isCustomerFlag() {
        return customerFlag;
    }

    public void setCustomerFlag(boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    /**
     * Uses the get prefix for a primitive boolean, while the other flags use is.
     */
    public boolean getOrderFlag() {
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

    /**
     * The id is a String here, unlike the Long clientInfoid.
     */
    public String getUserInfoid() {
        return userInfoid;
    }

    public void setUserInfoid(String userInfoid) {
        this.userInfoid = userInfoid;
    }

    /**
     * Defaults to false until set and does not read vendorType.
     */
    public boolean isVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    /**
     * The telephone is stored as given, with no format check.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
