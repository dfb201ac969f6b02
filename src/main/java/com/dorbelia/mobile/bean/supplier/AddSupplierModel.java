/*
 * Mutable holder for the data entered for one supplier or customer record: two flags, a nested
 * UserInfo, status strings, money amounts, audit fields and a list of bank strings. Each field is
 * reached only through its own getter and setter pair, with no checks or conversions, so callers
 * fill it with setters and read the same values back. It does not implement Serializable, while
 * SupplierModel in the same package does.
 */
package com.dorbelia.mobile.bean.supplier;

import com.dorbelia.mobile.bean.client.UserInfo;

import java.util.List;

public class AddSupplierModel {

    private String id;

    /**
     * Both flags are primitive booleans that default to false, so an instance built without setter
     * calls reports false for both and cannot tell "never set" apart from false.
     */
    private boolean customerFlag;
    private boolean vendorType;
    /**
     * The nested UserInfo reference is kept as given and stays null until setUserInfo is called.
     */
    private UserInfo userInfo;
    private String remark;
    /**
     * vendorAvailable and orderFlag are Strings here, but SupplierModel holds availability as a
     * Boolean and orderFlag as a boolean, so copying values between the two types needs an
     * explicit conversion.
     */
    private String vendorAvailable;
    private String orderFlag;
    private String privilege;
    /**
     * Money amounts are held as text; this class never parses or rounds them, so a null or
     * malformed amount only shows up where a caller converts it to a number.
     */
    private String salesPayableAmt;
    private String salesPrePaidAmt;
    private String purchasePayableAmt;
    private String purchasePrePaidAmt;
    /**
     * Audit dates and user fields are plain Strings with no format required here; each stays null
     * until set.
     */
    private String createDate;
    private String createBy;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * The list reference is stored as passed in, not copied, so later changes to that list show
     * through this model; it is null until set.
     */
    private List<String> clientBanks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the same list instance given to setClientBanks, or null if it was never set, so
     * callers should check for null before iterating.
     */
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

    public String getVendorAvailable() {
        return vendorAvailable;
    }

    public void setVendorAvailable(String vendorAvailable) {
        this.vendorAvailable = vendorAvailable;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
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
}
