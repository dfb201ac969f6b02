/*
 * Serializable client record with the identity, flags, limit, balances and bank list of
 * ClientInfo2. It has no user info, remark, client type or audit fields, and it does not extend
 * HttpResult. It only stores the values passed to its setters; no balance is computed from
 * another.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;
import java.util.List;

public class ClientInfoBean implements Serializable {
    private long id; // 客户ID
    private boolean customerFlag; // 是否客户地址
    private boolean vendorType; // 是否供应商类型
    /**
     * A long, as in ClientInfo2, so it can be assigned from that bean directly. BillAddressList's
     * double value would need a narrowing cast that drops any fraction.
     */
    private long receivableUpLimit; // 客户应收款上限金额
    /**
     * Null until set; the setter stores the caller's list reference itself.
     */
    private List<String> clientBanks; // 银行账户
    private boolean available;
    private boolean vendorAvailable;
    private boolean orderFlag;
    /**
     * Opaque string that is not interpreted here.
     */
    private String privilege;
    /**
     * The four amounts are independent. A sales payable of 500.0 and a prepaid amount of 200.0 are
     * both stored as given, with no netting done here.
     */
    private double salesPayableAmt; ///客户销售应收款总额
    private double salesPrePaidAmt; ///客户销售预收总额
    private double purchasePayableAmt; ///应付款/预付款总额
    private double purchasePrePaidAmt; ///采购预付款总额
    /**
     * A long, matching ClientInfo2 but not BillAddressList.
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

    public long getRowNum() {
        return rowNum;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }

    public List<String> getClientBanks() {
        return clientBanks;
    }

    public void setClientBanks(List<String> clientBanks) {
        this.clientBanks = clientBanks;
    }
}
