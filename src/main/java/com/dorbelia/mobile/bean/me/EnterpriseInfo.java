/*
 * Holds one enterprise's account details and a large set of feature and printing switches in a
 * plain mutable bean. It extends HttpResult, so the same object carries that base type's fields
 * alongside these settings. Every field is private and has a public getter and setter that only
 * read or write it. No method here validates, converts or links one field to another. Booleans
 * start false, the two ints start at 0, and each String, list or nested object starts null until
 * set. Related switches often come in pairs, and each member of a pair must be read and written on
 * its own.
 */
package com.dorbelia.mobile.bean.me;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * Because of Serializable, Java serialization writes every non-transient field here, including the
 * nested SubEnterpriseInfo, OwnerAttr and PrintSettingTemplate references. Those objects must be
 * serializable too whenever they are non-null. No serialVersionUID is declared, so the runtime
 * derives one from the class structure. Adding, removing or retyping a field changes that ID, and
 * instances serialized under the old structure then fail to deserialize.
 */
public class EnterpriseInfo extends HttpResult implements Serializable {

    /**
     * Kept as text rather than a number, so nothing here parses or rounds it. A caller doing
     * arithmetic must convert it and handle null, which is its value until setBalance runs.
     */
    private String balance;
    /**
     * As a primitive int, an id that was never set reads 0, so this field alone cannot tell an
     * unset id from a real 0. OwnerAttr keeps its own id as a long, and that value is separate
     * from this one.
     */
    private int id;
    private String loginId;
    /**
     * Stored only; no method in this class checks it before returning or changing any other field.
     */
    private boolean locked;
    private String currency;
    private String cartonType;
    /**
     * Held by reference, so getEnterpriseInfo returns the same SubEnterpriseInfo that was set, and
     * changes made through it show up here. It is null until setEnterpriseInfo runs.
     */
    private SubEnterpriseInfo enterpriseInfo;
    private String regTelephone; // 注册电话
    private String regAdress; // 注册地址
    /**
     * The four create/update fields are plain strings. No date format is enforced or parsed here,
     * so sorting or comparing by date needs a conversion first.
     */
    private String createDate;
    private String createBy;
    private String lastUpdateDate;
    private String lastUpdateBy;
    private String customerCode; // 客户流水号
    private boolean binningQuantity;
    private boolean blueTooth; // 连接蓝牙打印机 true
    private boolean shortcutBilling; // 快捷开单 true
    private boolean productMeasFlag; // 计量分区间
    private boolean productSpeTypeFlag; // 明细单规格价格区间
    private boolean productCoLorTypeFlag; // 明细单颜色价格区间
    private boolean deliveryFlag; //显示产品规格
    /**
     * The notes on auditFlag, dataFlag and fastPurchaseFlag are written in 0/1 terms, but the
     * fields are booleans that default to false. No number-to-boolean conversion happens in this
     * class.
     */
    private boolean auditFlag; // 产品信息更改是否审批:0不审批
    /**
     * Several function types share this single String. The class does no splitting, so the reader
     * must handle whatever separator the value uses. Nothing checks this value against auditFlag.
     */
    private String auditFunctions; // 需要审批的功能类型: 产品档案、供应商成品档案、客户成品档案
    private boolean dataFlag; // 开单资料不允许编辑:0允许
    /**
     * Uses the same single-string form as auditFunctions and pairs with dataFlag. Setting one
     * member of the pair leaves the other unchanged.
     */
    private String dataFunctions; // 开单资料类型: 成品信息、产品规格、客户信息、供应商信息
    private boolean fastPurchaseFlag; // 快捷采购： 1开启
    /**
     * Each category name has its own required-switch (category1Flag, category2Flag). Nothing here
     * enforces that a name is present when its switch is true.
     */
    private String category1; // 产品档案：产品分类一级名称
    private String category2; // 产品档案：产品分类二级名称
    private boolean category1Flag; // 一级分类是否必须填写
    private boolean category2Flag; // 二级分类是否必须填写
    private String salesType; // 销售类别
    /**
     * The custom-packaging switch and the four Zh/En strings are independent. Turning the switch
     * off does not clear the strings, and turning it on does not fill them.
     */
    private boolean encasementCustomFlag; // 是否自定义包装: false 不启用
    private String encasementUnitsZh; // 中文包装单位
    private String encasementUnitsEn; // 英语包装单位
    private String encasementDetailsZh; // 中文包装明细
    private String encasementDetailsEn; // 英语包装明细
    private boolean productImageFlag; // 是否显示成品图片
    private boolean printAttachment; //打印合同附件
    /**
     * The width and height text is stored as given; this class never parses it into numbers.
     */
    private String printSize; // 打印条码的标签宽X高(W55mm*H30mm);
    private String printSizeForBatch;//产品批量列表触发的标签打印尺寸
    /**
     * Held by reference and null until set, so code reading its flags, such as discountFlag, must
     * guard against null first.
     */
    private OwnerAttr ownerAttr;
    private boolean printTermFlag; // 打印合同条款: false 不启用
    private String printTermContent; // 打印合同条款内容
    /**
     * Each of these five shipping-mark switches has a ForBatch twin further down, such as
     * printPictureFlagForBatch and printPriceFlagForBatch. The twins are separate fields with
     * separate setters, so changing one leaves the other as it was.
     */
    private boolean printPictureFlag; // 箱唛是否打印图片: false 不打印
    private boolean printWeightFlag; // 箱唛是否打印重量: false 不打印
    private boolean printProductFeeFlag; // 箱唛是否打印货款: false 不打印
    private boolean printNameNoFlag; // 箱唛是否打印箱型起始号: false 不打印
    private boolean printPriceFlag;  // 箱唛是否打印价格: false 不打印
    /**
     * englishFlagForBatch is its separate counterpart for label printing. The two do not track
     * each other.
     */
    private boolean englishFlag; // 成品信息是否支持英文：1支持
    private boolean printDeliveryProductFlag; // 出货单打印成品尺寸：同步行设置
    private boolean printDeliveryQtyFlag; // 出货单打印默认采购价和装箱数：同步行设置
    private boolean printPaymentRecordFlag; //打印收款单--收款记录

    private boolean barcodeFlag;
    private boolean yardsFlag; // 是否开启码单
    /**
     * The list is stored and returned as the same reference, not a copy, so adding to the list
     * that getPrintOwners returns changes this object's list. The field is null, not empty, until
     * set.
     */
    private List<PrintSettingTemplate> printOwners;//打印列表关联字段设置

    /**
     * Of the eight ForBatch switches, this one alone has no counterpart without the suffix. The
     * other seven each mirror a field declared above.
     */
    private boolean printItemForBatch;//批量打印标签
    private boolean printNameNoFlagForBatch;//箱唛否打印箱型起始号
    private boolean printProductFeeFlagForBatch;//箱唛是否打印货款
    private boolean printWeightFlagForBatch;//箱唛是否打印重量
    private boolean englishFlagForBatch;//标签打印是否支持英文
    private boolean printPriceFlagForBatch;//箱唛是否打印价格
    private boolean printPictureFlagForBatch;//箱唛是否打印图片
    private boolean printAttachmentForBatch;//打印合同附件

    public List<PrintSettingTemplate> getPrintOwners() {
        return printOwners;
    }

    public void setPrintOwners(List<PrintSettingTemplate> printOwners) {
        this.printOwners = printOwners;
    }

    public OwnerAttr getOwnerAttr() {
        return ownerAttr;
    }

    public void setOwnerAttr(OwnerAttr ownerAttr) {
        this.ownerAttr = ownerAttr;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isProductImageFlag() {
        return productImageFlag;
    }

    public void setProductImageFlag(boolean productImageFlag) {
        this.productImageFlag = productImageFlag;
    }

    /**
     * Fields may be declared anywhere in a Java class body, so these sit between accessors. By
     * JavaBeans naming, the property names are productunitTypeFlag (lowercase u) and
     * productUnitMoreFlag. Renaming a field or accessor changes its property name.
     */
    private boolean productunitTypeFlag;
    private boolean productUnitMoreFlag;

    public boolean isProductunitTypeFlag() {
        return productunitTypeFlag;
    }

    public void setProductunitTypeFlag(boolean productunitTypeFlag) {
        this.productunitTypeFlag = productunitTypeFlag;
    }

    public boolean isProductUnitMoreFlag() {
        return productUnitMoreFlag;
    }

    public void setProductUnitMoreFlag(boolean productUnitMoreFlag) {
        this.productUnitMoreFlag = productUnitMoreFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public boolean isPrintDeliveryProductFlag() {
        return printDeliveryProductFlag;
    }

    public void setPrintDeliveryProductFlag(boolean printDeliveryProductFlag) {
        this.printDeliveryProductFlag = printDeliveryProductFlag;
    }

    public boolean isPrintDeliveryQtyFlag() {
        return printDeliveryQtyFlag;
    }

    public void setPrintDeliveryQtyFlag(boolean printDeliveryQtyFlag) {
        this.printDeliveryQtyFlag = printDeliveryQtyFlag;
    }

    public boolean isPrintPaymentRecordFlag() {
        return printPaymentRecordFlag;
    }

    public void setPrintPaymentRecordFlag(boolean printPaymentRecordFlag) {
        this.printPaymentRecordFlag = printPaymentRecordFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getRegTelephone() {
        return regTelephone;
    }

    public void setRegTelephone(String regTelephone) {
        this.regTelephone = regTelephone;
    }

    public SubEnterpriseInfo getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(SubEnterpriseInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(boolean auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getAuditFunctions() {
        return auditFunctions;
    }

    public void setAuditFunctions(String auditFunctions) {
        this.auditFunctions = auditFunctions;
    }

    public boolean isDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(boolean dataFlag) {
        this.dataFlag = dataFlag;
    }

    public String getDataFunctions() {
        return dataFunctions;
    }

    public void setDataFunctions(String dataFunctions) {
        this.dataFunctions = dataFunctions;
    }

    public boolean isCategory1Flag() {
        return category1Flag;
    }

    public void setCategory1Flag(boolean category1Flag) {
        this.category1Flag = category1Flag;
    }

    public boolean isCategory2Flag() {
        return category2Flag;
    }

    public void setCategory2Flag(boolean category2Flag) {
        this.category2Flag = category2Flag;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    /**
     * Seven independent product-field switches, none derived from another. productunitFlag here is
     * a different field from productunitTypeFlag and productUnitMoreFlag above.
     */
    private boolean producttypeFlag; // 产品类别
    private boolean productunitFlag; // 产品单位
    private boolean productKgFlag; // 产品千克
    private boolean productNumberFlag; // 产品数量
    private boolean productCoLorFlag; // 产品颜色
    private boolean productBoxFlag; // 产品箱数
    private boolean productSpeFlag; // 产品规格

    public boolean isProducttypeFlag() {
        return producttypeFlag;
    }

    public void setProducttypeFlag(boolean producttypeFlag) {
        this.producttypeFlag = producttypeFlag;
    }

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public boolean isProductNumberFlag() {
        return productNumberFlag;
    }

    public void setProductNumberFlag(boolean productNumberFlag) {
        this.productNumberFlag = productNumberFlag;
    }

    /**
     * The capital L in CoLor is part of the property name these accessors expose. Code or data
     * referring to productCoLorFlag or productCoLorTypeFlag must use the same spelling.
     */
    public boolean isProductCoLorFlag() {
        return productCoLorFlag;
    }

    public void setProductCoLorFlag(boolean productCoLorFlag) {
        this.productCoLorFlag = productCoLorFlag;
    }

    public boolean isProductBoxFlag() {
        return productBoxFlag;
    }

    public void setProductBoxFlag(boolean productBoxFlag) {
        this.productBoxFlag = productBoxFlag;
    }

    public boolean isProductSpeFlag() {
        return productSpeFlag;
    }

    public void setProductSpeFlag(boolean productSpeFlag) {
        this.productSpeFlag = productSpeFlag;
    }

    public boolean isDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(boolean deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public boolean isProductSpeTypeFlag() {
        return productSpeTypeFlag;
    }

    public void setProductSpeTypeFlag(boolean productSpeTypeFlag) {
        this.productSpeTypeFlag = productSpeTypeFlag;
    }

    public boolean isProductCoLorTypeFlag() {
        return productCoLorTypeFlag;
    }

    public void setProductCoLorTypeFlag(boolean productCoLorTypeFlag) {
        this.productCoLorTypeFlag = productCoLorTypeFlag;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public boolean isShortcutBilling() {
        return shortcutBilling;
    }

    public void setShortcutBilling(boolean shortcutBilling) {
        this.shortcutBilling = shortcutBilling;
    }

    public boolean isBlueTooth() {
        return blueTooth;
    }

    public void setBlueTooth(boolean blueTooth) {
        this.blueTooth = blueTooth;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * There are sixteen boolean fields, hangyeFlag0 to hangyeFlag15. Numbers 0 to 10 are declared
     * here and 11 to 15 near the end of the class. They are separate fields with one getter and
     * setter each, not an array. No accessor takes an index, so code choosing one by number must
     * call the matching named accessor.
     */
    private boolean hangyeFlag0;
    private boolean hangyeFlag1;
    private boolean hangyeFlag2;
    private boolean hangyeFlag3;
    private boolean hangyeFlag4;
    private boolean hangyeFlag5;
    private boolean hangyeFlag6;
    private boolean hangyeFlag7;
    private boolean hangyeFlag8;
    private boolean hangyeFlag9;
    private boolean hangyeFlag10;

    public boolean isHangyeFlag0() {
        return hangyeFlag0;
    }

    public void setHangyeFlag0(boolean hangyeFlag0) {
        this.hangyeFlag0 = hangyeFlag0;
    }

    public boolean isHangyeFlag1() {
        return hangyeFlag1;
    }

    public void setHangyeFlag1(boolean hangyeFlag1) {
        this.hangyeFlag1 = hangyeFlag1;
    }

    public boolean isHangyeFlag2() {
        return hangyeFlag2;
    }

    public void setHangyeFlag2(boolean hangyeFlag2) {
        this.hangyeFlag2 = hangyeFlag2;
    }

    public boolean isHangyeFlag3() {
        return hangyeFlag3;
    }

    public void setHangyeFlag3(boolean hangyeFlag3) {
        this.hangyeFlag3 = hangyeFlag3;
    }

    public boolean isHangyeFlag4() {
        return hangyeFlag4;
    }

    public void setHangyeFlag4(boolean hangyeFlag4) {
        this.hangyeFlag4 = hangyeFlag4;
    }

    public boolean isHangyeFlag5() {
        return hangyeFlag5;
    }

    public void setHangyeFlag5(boolean hangyeFlag5) {
        this.hangyeFlag5 = hangyeFlag5;
    }

    public boolean isHangyeFlag6() {
        return hangyeFlag6;
    }

    public void setHangyeFlag6(boolean hangyeFlag6) {
        this.hangyeFlag6 = hangyeFlag6;
    }

    public boolean isHangyeFlag7() {
        return hangyeFlag7;
    }

    public void setHangyeFlag7(boolean hangyeFlag7) {
        this.hangyeFlag7 = hangyeFlag7;
    }

    public boolean isHangyeFlag8() {
        return hangyeFlag8;
    }

    public void setHangyeFlag8(boolean hangyeFlag8) {
        this.hangyeFlag8 = hangyeFlag8;
    }

    public boolean isHangyeFlag9() {
        return hangyeFlag9;
    }

    public void setHangyeFlag9(boolean hangyeFlag9) {
        this.hangyeFlag9 = hangyeFlag9;
    }

    public boolean isHangyeFlag10() {
        return hangyeFlag10;
    }

    public void setHangyeFlag10(boolean hangyeFlag10) {
        this.hangyeFlag10 = hangyeFlag10;
    }

    public boolean isPrintPictureFlagForBatch() {
        return printPictureFlagForBatch;
    }

    public void setPrintPictureFlagForBatch(boolean printPictureFlagForBatch) {
        this.printPictureFlagForBatch = printPictureFlagForBatch;
    }

    public boolean isPrintPriceFlagForBatch() {
        return printPriceFlagForBatch;
    }

    public void setPrintPriceFlagForBatch(boolean printPriceFlagForBatch) {
        this.printPriceFlagForBatch = printPriceFlagForBatch;
    }

    public boolean isEnglishFlagForBatch() {
        return englishFlagForBatch;
    }

    public void setEnglishFlagForBatch(boolean englishFlagForBatch) {
        this.englishFlagForBatch = englishFlagForBatch;
    }

    public boolean isPrintWeightFlagForBatch() {
        return printWeightFlagForBatch;
    }

    public void setPrintWeightFlagForBatch(boolean printWeightFlagForBatch) {
        this.printWeightFlagForBatch = printWeightFlagForBatch;
    }

    public boolean isPrintProductFeeFlagForBatch() {
        return printProductFeeFlagForBatch;
    }

    public void setPrintProductFeeFlagForBatch(boolean printProductFeeFlagForBatch) {
        this.printProductFeeFlagForBatch = printProductFeeFlagForBatch;
    }

    public boolean isPrintNameNoFlagForBatch() {
        return printNameNoFlagForBatch;
    }

    public void setPrintNameNoFlagForBatch(boolean printNameNoFlagForBatch) {
        this.printNameNoFlagForBatch = printNameNoFlagForBatch;
    }

    public boolean isPrintItemForBatch() {
        return printItemForBatch;
    }

    public void setPrintItemForBatch(boolean printItemForBatch) {
        this.printItemForBatch = printItemForBatch;
    }

    public boolean isPrintAttachmentForBatch() {
        return printAttachmentForBatch;
    }

    public void setPrintAttachmentForBatch(boolean printAttachmentForBatch) {
        this.printAttachmentForBatch = printAttachmentForBatch;
    }

    /**
     * Returns null when unset; it does not fall back to printSize, and printSize does not fall
     * back to it.
     */
    public String getPrintSizeForBatch() {
        return printSizeForBatch;
    }

    public void setPrintSizeForBatch(String printSizeForBatch) {
        this.printSizeForBatch = printSizeForBatch;
    }

    /**
     * Reading this switch says nothing about whether the encasement strings are filled; those
     * getters may still return null.
     */
    public boolean isEncasementCustomFlag() {
        return encasementCustomFlag;
    }

    public void setEncasementCustomFlag(boolean encasementCustomFlag) {
        this.encasementCustomFlag = encasementCustomFlag;
    }

    public String getEncasementUnitsZh() {
        return encasementUnitsZh;
    }

    public void setEncasementUnitsZh(String encasementUnitsZh) {
        this.encasementUnitsZh = encasementUnitsZh;
    }

    public String getEncasementUnitsEn() {
        return encasementUnitsEn;
    }

    public void setEncasementUnitsEn(String encasementUnitsEn) {
        this.encasementUnitsEn = encasementUnitsEn;
    }

    public String getEncasementDetailsZh() {
        return encasementDetailsZh;
    }

    public void setEncasementDetailsZh(String encasementDetailsZh) {
        this.encasementDetailsZh = encasementDetailsZh;
    }

    public String getEncasementDetailsEn() {
        return encasementDetailsEn;
    }

    public void setEncasementDetailsEn(String encasementDetailsEn) {
        this.encasementDetailsEn = encasementDetailsEn;
    }

    public boolean isPrintAttachment() {
        return printAttachment;
    }

    public void setPrintAttachment(boolean printAttachment) {
        this.printAttachment = printAttachment;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public boolean isPrintTermFlag() {
        return printTermFlag;
    }

    public void setPrintTermFlag(boolean printTermFlag) {
        this.printTermFlag = printTermFlag;
    }

    /**
     * Returned whether printTermFlag is true or false; checking the flag before printing is left
     * to the caller.
     */
    public String getPrintTermContent() {
        return printTermContent;
    }

    public void setPrintTermContent(String printTermContent) {
        this.printTermContent = printTermContent;
    }

    public boolean isPrintPictureFlag() {
        return printPictureFlag;
    }

    public void setPrintPictureFlag(boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
    }

    public boolean isPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    public boolean isPrintProductFeeFlag() {
        return printProductFeeFlag;
    }

    public void setPrintProductFeeFlag(boolean printProductFeeFlag) {
        this.printProductFeeFlag = printProductFeeFlag;
    }

    public boolean isPrintNameNoFlag() {
        return printNameNoFlag;
    }

    public void setPrintNameNoFlag(boolean printNameNoFlag) {
        this.printNameNoFlag = printNameNoFlag;
    }

    public boolean isPrintPriceFlag() {
        return printPriceFlag;
    }

    public void setPrintPriceFlag(boolean printPriceFlag) {
        this.printPriceFlag = printPriceFlag;
    }

    public boolean isEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    public boolean isBarcodeFlag() {
        return barcodeFlag;
    }

    public void setBarcodeFlag(boolean barcodeFlag) {
        this.barcodeFlag = barcodeFlag;
    }

    /**
     * The field and both accessors share the spelling regAdress, so the bean property has that
     * exact name.
     */
    public String getRegAdress() {
        return regAdress;
    }

    public void setRegAdress(String regAdress) {
        this.regAdress = regAdress;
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

    /**
     * These accessors use arrearsType, ocrCount and hangyeFlag11 to 15, which are declared further
     * down. Java resolves fields across the whole class body, so the order does not matter.
     */
    public String getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(String arrearsType) {
        this.arrearsType = arrearsType;
    }

    public boolean isHangyeFlag11() {
        return hangyeFlag11;
    }

    public void setHangyeFlag11(boolean hangyeFlag11) {
        this.hangyeFlag11 = hangyeFlag11;
    }

    public boolean isHangyeFlag12() {
        return hangyeFlag12;
    }

    public void setHangyeFlag12(boolean hangyeFlag12) {
        this.hangyeFlag12 = hangyeFlag12;
    }

    public boolean isHangyeFlag13() {
        return hangyeFlag13;
    }

    public void setHangyeFlag13(boolean hangyeFlag13) {
        this.hangyeFlag13 = hangyeFlag13;
    }

    public boolean isHangyeFlag14() {
        return hangyeFlag14;
    }

    public void setHangyeFlag14(boolean hangyeFlag14) {
        this.hangyeFlag14 = hangyeFlag14;
    }

    public boolean isHangyeFlag15() {
        return hangyeFlag15;
    }

    public void setHangyeFlag15(boolean hangyeFlag15) {
        this.hangyeFlag15 = hangyeFlag15;
    }

    /**
     * As a primitive int, an unset count reads 0 and cannot be told apart from a real zero.
     */
    public int getOcrCount() {
        return ocrCount;
    }

    public void setOcrCount(int ocrCount) {
        this.ocrCount = ocrCount;
    }

    /**
     * These fields back the accessors just above. hangyeFlag11 to 15 continue the numbered set
     * that begins with hangyeFlag0.
     */
    private boolean hangyeFlag11;
    private boolean hangyeFlag12;
    private boolean hangyeFlag13;
    private boolean hangyeFlag14;
    private boolean hangyeFlag15;
    private String arrearsType;
    private int ocrCount;

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public boolean isBinningQuantity() {
        return binningQuantity;
    }

    public void setBinningQuantity(boolean binningQuantity) {
        this.binningQuantity = binningQuantity;
    }

    /**
     * customNumberFlag, logisticsFlag and returnOrderFlag are each declared right before their own
     * accessors. Like the other switches, they default to false.
     */
    private boolean customNumberFlag;

    public boolean isCustomNumberFlag() {
        return customNumberFlag;
    }

    public void setCustomNumberFlag(boolean customNumberFlag) {
        this.customNumberFlag = customNumberFlag;
    }

    private boolean logisticsFlag;

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    /**
     * Any new field added here also needs a hand-written getter and setter, and it changes the
     * derived serialization ID.
     */
    private boolean returnOrderFlag;

    public boolean isReturnOrderFlag() {
        return returnOrderFlag;
    }

    public void setReturnOrderFlag(boolean returnOrderFlag) {
        this.returnOrderFlag = returnOrderFlag;
    }
}
