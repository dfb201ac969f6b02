/*
 * Holds the document preference switches as nine primitive boolean fields, each reached only
 * through a plain setter and a get-prefixed getter with no logic between them. Because the fields
 * are primitives, a fresh instance reports false for every switch, and none of them can be null.
 * OwnerPreferencesVO holds one of these and creates it empty on its first read, so a switch that
 * was never set reads as off there.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 描述：单据偏好
 */
public class OwnerPreferencesOrderVO implements Serializable {

    /**
     * 销售\销退单列表 显示客户SKU
     */
    private boolean clientSkuFlag;
    /**
     * 零售单，直接显示上次复盘存单%
     */
    private boolean traditionalBouncedFlag;
    /**
     * 单笔成交显示最新单笔成交价
     */
    private boolean dealRecordFlag;
    /**
     * 订单套规格
     */
    private boolean matrixOrderFlag;
    /**
     * 销售/送货：显示预收款续单
     */
    private boolean showAdvanceFlag;
    /**
     * 销售/送货：显示累计欠款续单
     */
    private boolean showSumDebtFlag;
    /**
     * 销售/销退：自动用客户预收款(全额)
     */
    private boolean autoUseAdvanceFlag;
    /**
     * 同步为空的成本价
     */
    private boolean priceSynEmptyOrderFlag;
    /**
     * 销售/送货/销退/零售商品显示整单宽
     */
    private boolean customProdWidthFlag;

    /**
     * Setters store the value as given and never check one flag against another, so
     * autoUseAdvanceFlag may be true while showAdvanceFlag is false.
     */
    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setTraditionalBouncedFlag(boolean traditionalBouncedFlag) {
        this.traditionalBouncedFlag = traditionalBouncedFlag;
    }

    public boolean getTraditionalBouncedFlag() {
        return traditionalBouncedFlag;
    }

    public void setDealRecordFlag(boolean dealRecordFlag) {
        this.dealRecordFlag = dealRecordFlag;
    }

    public boolean getDealRecordFlag() {
        return dealRecordFlag;
    }

    public void setMatrixOrderFlag(boolean matrixOrderFlag) {
        this.matrixOrderFlag = matrixOrderFlag;
    }

    public boolean getMatrixOrderFlag() {
        return matrixOrderFlag;
    }

    public void setShowAdvanceFlag(boolean showAdvanceFlag) {
        this.showAdvanceFlag = showAdvanceFlag;
    }

    public boolean getShowAdvanceFlag() {
        return showAdvanceFlag;
    }

    public void setShowSumDebtFlag(boolean showSumDebtFlag) {
        this.showSumDebtFlag = showSumDebtFlag;
    }

    public boolean getShowSumDebtFlag() {
        return showSumDebtFlag;
    }

    /**
     * Only records the switch; this class applies no advance payment and holds no amounts.
     */
    public void setAutoUseAdvanceFlag(boolean autoUseAdvanceFlag) {
        this.autoUseAdvanceFlag = autoUseAdvanceFlag;
    }

    public boolean getAutoUseAdvanceFlag() {
        return autoUseAdvanceFlag;
    }

    public void setPriceSynEmptyOrderFlag(boolean priceSynEmptyOrderFlag) {
        this.priceSynEmptyOrderFlag = priceSynEmptyOrderFlag;
    }

    public boolean getPriceSynEmptyOrderFlag() {
        return priceSynEmptyOrderFlag;
    }

    public void setCustomProdWidthFlag(boolean customProdWidthFlag) {
        this.customProdWidthFlag = customProdWidthFlag;
    }

    public boolean getCustomProdWidthFlag() {
        return customProdWidthFlag;
    }
}
