/*
 * Serializable bean of an owner's business settings: boolean feature switches, free-text settings
 * for arrears, tax, yards mode, composite processing and custom formulas, plus nested
 * inventory-warning and custom-digits objects. Several switches sit beside a detail value
 * (yardsFlag and yardsMode, compositeProcessingFlag and its type, custFormulaFlag and the two
 * formula strings, inventoryWarningFlag and inventoryWarningVO, customDigitsFlag and
 * customDigitsVO), but the class never keeps them consistent: setting a flag neither creates nor
 * clears its detail. Equality is object identity, since equals and hashCode are not overridden.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.me.CustomDigitsVO;
import com.dorbelia.mobile.bean.me.InventoryWarningVO;

import java.io.Serializable;

public class OwnerBizVO implements Serializable {
    /**
     * A boxed Long, so it stays null until set, unlike the primitive long id in EnterpriseInfoVO.
     */
    private Long id;

    /**
     * Stored as a plain string; this class neither checks it against a set of values nor
     * interprets it.
     */
    private String arrearsType;

    private boolean logisticsFlag;

    private boolean orderCancelFlag;

    private boolean fastPurchaseFlag;

    private boolean custNoFlag;

    private boolean custFormulaFlag;

    /**
     * The explicit false matches Java's default for boolean fields, so it behaves like the other
     * flags, which are false until set.
     */
    private boolean morePriceFlag = false;

    private boolean compositeProcessingFlag;
    /**
     * Only meaningful next to compositeProcessingFlag, yet each can be set without the other and
     * this class does not enforce pairing.
     */
    private String compositeProcessingType;

    /**
     * Tax settings are strings, not numbers; nothing here parses them, so a malformed value is
     * stored as it is and surfaces only where it is read.
     */
    private String defaultTax;
    private String taxPriceType;

    /**
     * Both formula strings are held uninterpreted whether or not custFormulaFlag is on.
     */
    private String custFormulaInv;

    private String custFormulaAmt;

    private boolean separateWareFlag;

    private boolean yardsFlag;
    /**
     * Kept separately from yardsFlag; turning the flag off does not clear the mode.
     */
    private String yardsMode;

    private boolean strictModeFlag;

    private boolean salesAbovePurchaseFlag;

    /**
     * These defaults start the custom-digits and inventory-warning features off; the nested
     * objects below stay null even after a flag is set to true.
     */
    private boolean customDigitsFlag = false;


    private boolean inventoryWarningFlag = false;

    private boolean automaticRecDelFlag;


    /**
     * Null until setInventoryWarningVO is called, so code that sees inventoryWarningFlag true must
     * still check this for null.
     */
    private InventoryWarningVO inventoryWarningVO;

    //自定义小数位
    private CustomDigitsVO customDigitsVO;

    public boolean isCompositeProcessingFlag() {
        return compositeProcessingFlag;
    }

    public void setCompositeProcessingFlag(boolean compositeProcessingFlag) {
        this.compositeProcessingFlag = compositeProcessingFlag;
    }

    public String getCompositeProcessingType() {
        return compositeProcessingType;
    }

    public void setCompositeProcessingType(String compositeProcessingType) {
        this.compositeProcessingType = compositeProcessingType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(String arrearsType) {
        this.arrearsType = arrearsType;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public boolean isOrderCancelFlag() {
        return orderCancelFlag;
    }

    public void setOrderCancelFlag(boolean orderCancelFlag) {
        this.orderCancelFlag = orderCancelFlag;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isCustNoFlag() {
        return custNoFlag;
    }

    public void setCustNoFlag(boolean custNoFlag) {
        this.custNoFlag = custNoFlag;
    }

    public boolean isCustFormulaFlag() {
        return custFormulaFlag;
    }

    public void setCustFormulaFlag(boolean custFormulaFlag) {
        this.custFormulaFlag = custFormulaFlag;
    }

    public String getCustFormulaInv() {
        return custFormulaInv;
    }

    public void setCustFormulaInv(String custFormulaInv) {
        this.custFormulaInv = custFormulaInv;
    }

    public String getCustFormulaAmt() {
        return custFormulaAmt;
    }

    public void setCustFormulaAmt(String custFormulaAmt) {
        this.custFormulaAmt = custFormulaAmt;
    }

    public boolean isSeparateWareFlag() {
        return separateWareFlag;
    }

    public void setSeparateWareFlag(boolean separateWareFlag) {
        this.separateWareFlag = separateWareFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public String getYardsMode() {
        return yardsMode;
    }

    public void setYardsMode(String yardsMode) {
        this.yardsMode = yardsMode;
    }

    public boolean isStrictModeFlag() {
        return strictModeFlag;
    }

    public void setStrictModeFlag(boolean strictModeFlag) {
        this.strictModeFlag = strictModeFlag;
    }

    public boolean isSalesAbovePurchaseFlag() {
        return salesAbovePurchaseFlag;
    }

    public void setSalesAbovePurchaseFlag(boolean salesAbovePurchaseFlag) {
        this.salesAbovePurchaseFlag = salesAbovePurchaseFlag;
    }

    public boolean isMorePriceFlag() {
        return morePriceFlag;
    }

    public void setMorePriceFlag(boolean morePriceFlag) {
        this.morePriceFlag = morePriceFlag;
    }

    public boolean isCustomDigitsFlag() {
        return customDigitsFlag;
    }

    public void setCustomDigitsFlag(boolean customDigitsFlag) {
        this.customDigitsFlag = customDigitsFlag;
    }

    public boolean isInventoryWarningFlag() {
        return inventoryWarningFlag;
    }

    public void setInventoryWarningFlag(boolean inventoryWarningFlag) {
        this.inventoryWarningFlag = inventoryWarningFlag;
    }

    public InventoryWarningVO getInventoryWarningVO() {
        return inventoryWarningVO;
    }

    public void setInventoryWarningVO(InventoryWarningVO inventoryWarningVO) {
        this.inventoryWarningVO = inventoryWarningVO;
    }

    public String getTaxPriceType() {
        return taxPriceType;
    }

    public void setTaxPriceType(String taxPriceType) {
        this.taxPriceType = taxPriceType;
    }

    public String getDefaultTax() {
        return defaultTax;
    }

    public void setDefaultTax(String defaultTax) {
        this.defaultTax = defaultTax;
    }

    public boolean isAutomaticRecDelFlag() {
        return automaticRecDelFlag;
    }

    public void setAutomaticRecDelFlag(boolean automaticRecDelFlag) {
        this.automaticRecDelFlag = automaticRecDelFlag;
    }


    public CustomDigitsVO getCustomDigitsVO() {
        return customDigitsVO;
    }

    /**
     * Stores the reference as given; edits to the passed object after this call change this bean's
     * digit settings too.
     */
    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }
}
