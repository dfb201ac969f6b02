/*
 * Carries order-entry settings: an order password, an arrears type string, and on/off switches for
 * customer auto-numbering, logistics, quick purchase and return orders.
 */
package com.dorbelia.mobile.bean.me;

public class PropertyType {

    /**
     * Strings start empty and flags start false, so a fresh instance reports every setting off.
     * The flags are boxed Boolean, so a setter given null stores null and the getter then returns
     * null rather than false.
     */
    private String password = ""; // 开单密码
    private String arrearsType = "";
    private Boolean customNumberFlag = false; //客户自动编号开关
    private Boolean logisticsFlag = false;
    private Boolean fastPurchaseFlag = false; //快速开采购
    private Boolean returnOrderFlag = false; //退货单

    public Boolean getFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(Boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(String arrearsType) {
        this.arrearsType = arrearsType;
    }

    public Boolean getCustomNumberFlag() {
        return customNumberFlag;
    }

    public void setCustomNumberFlag(Boolean customNumberFlag) {
        this.customNumberFlag = customNumberFlag;
    }

    public Boolean getLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(Boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public Boolean getReturnOrderFlag() {
        return returnOrderFlag;
    }

    public void setReturnOrderFlag(Boolean returnOrderFlag) {
        this.returnOrderFlag = returnOrderFlag;
    }
}
