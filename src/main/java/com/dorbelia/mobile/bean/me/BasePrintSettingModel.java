/*
 * Carries print template settings on top of the product attribute fields inherited from
 * ProductAttributesModel. Most settings are on/off flags for what a printout shows, such as
 * pictures, specs, amounts, unit prices, payment records, delivery quantities and barcodes. Others
 * are header and footer text in Chinese and English, the paper size, the term text, and the ids of
 * the logo and code images. Each value is a plain field with a getter and setter and no checks, so
 * booleans start false, ids start at zero and strings start null until set.
 */
package com.dorbelia.mobile.bean.me;

import com.dorbelia.mobile.bean.delivery.ProductAttributesModel;

/**
 * Because it extends ProductAttributesModel, a settings object also carries every inherited
 * product attribute, and those are read and written through the parent's accessors.
 */
public class BasePrintSettingModel extends ProductAttributesModel{

    /**是否打印图片 */
    private boolean printPictureFlag;

    /**是否打印规格 */
    private boolean printWeightFlag;

    /**是否产品金额 */
    private boolean printProductFeeFlag;

    /**是否打印名称和编号 */
    private boolean printNameNoFlag;

    /**是否打印单价 */
    private boolean printPriceFlag;

    /**是否英文 */
    private boolean englishFlag;

    /**是否打印收款记录 */
    private boolean printPaymentRecordFlag;

    /**是否打印送货数量 */
    private boolean printDeliveryQtyFlag;

    /**是否打印送货产品 */
    private boolean printDeliveryProductFlag;

    /**是否页面展示 */
    private boolean pageDisplayFlag;

    /**是否页面页脚展示 */
    private boolean pageDisplayFootFlag;

    /**打印纸张尺寸 */
    private String printSize;

    /**打印项目 */
    private boolean printItemFlag;

    /**打印条款 */
    private String printTermContent;

    /** 抬头*/
    private String headerContent;
    /** 页脚*/
    private String footerContent;

    /**是否打印条形码 */
    private boolean barCodeFlag;


    /**
     * Kept beside headerContentTypeEn and headerContentEn; the header values are each set on their
     * own, so nothing here keeps the Chinese and English variants in step.
     */
    private String headerContentType;

    private String headerContentTypeEn;

    private String headerContentEn;

    /** 快捷打印*/
    private boolean quickPrintFlag;

    /** 显示累计欠款*/
    private boolean sumDebt;

    /**
     * Ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    private long photoLogoId;

    /**
     * Follows the same rule as the logo id: it reads 0 until set.
     */
    private long photoCodeId;

    /**
     * Stored separately from printPictureFlag; no code here ties the two flags together.
     */
    private boolean productImageFlag;

    /** 第二套模板打印*/
    private boolean isPinBtFlag;

    /**Logo影响全部模板*/
    private  boolean influenceAllLogoFlag;

    /**条码影响全部模板*/
    private boolean influenceAllCodeFlag;

    /**页脚影响全部模板*/
    private boolean influenceAllfooterContentFlag;
    private boolean printAttachment;

    /**
     * Free string with no list of allowed values checked here.
     */
    private String printOrderType;

    public boolean isPageDisplayFootFlag() {
        return pageDisplayFootFlag;
    }

    public void setPageDisplayFootFlag(boolean pageDisplayFootFlag) {
        this.pageDisplayFootFlag = pageDisplayFootFlag;
    }

    public boolean isProductImageFlag() {
        return productImageFlag;
    }

    public void setProductImageFlag(boolean productImageFlag) {
        this.productImageFlag = productImageFlag;
    }

    public long getPhotoLogoId() {
        return photoLogoId;
    }

    public void setPhotoLogoId(long photoLogoId) {
        this.photoLogoId = photoLogoId;
    }

    public long getPhotoCodeId() {
        return photoCodeId;
    }

    public void setPhotoCodeId(long photoCodeId) {
        this.photoCodeId = photoCodeId;
    }

    /**
     * This getter and isIsPinBtFlag both return the same isPinBtFlag field, and setPinBtFlag and
     * setIsPinBtFlag both write it. Either pair therefore reads and changes one second-template
     * setting.
     */
    public boolean isPinBtFlag() {
        return isPinBtFlag;
    }

    /**
     * Writes the same field as setIsPinBtFlag, so if both are called, the value from the last call
     * wins.
     */
    public void setPinBtFlag(boolean isPinBtFlag) {
        this.isPinBtFlag = isPinBtFlag;
    }

    public String getPrintOrderType() {
        return printOrderType;
    }

    public void setPrintOrderType(String printOrderType) {
        this.printOrderType = printOrderType;
    }

    public boolean isPrintAttachment() {
        return printAttachment;
    }

    public void setPrintAttachment(boolean printAttachment) {
        this.printAttachment = printAttachment;
    }

    /**
     * Returns the paper size as a raw string, null until set; no size names are checked here.
     */
    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public boolean isPrintItemFlag() {
        return printItemFlag;
    }

    public void setPrintItemFlag(boolean printItemFlag) {
        this.printItemFlag = printItemFlag;
    }

    /**
     * Returns the term text as stored; it may be null or empty.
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

    /**
     * Only stores the flag; getHeaderContent and getHeaderContentEn keep returning their own
     * fields whatever this value is.
     */
    public boolean isEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    public boolean isPrintPaymentRecordFlag() {
        return printPaymentRecordFlag;
    }

    public void setPrintPaymentRecordFlag(boolean printPaymentRecordFlag) {
        this.printPaymentRecordFlag = printPaymentRecordFlag;
    }

    public boolean isPrintDeliveryQtyFlag() {
        return printDeliveryQtyFlag;
    }

    public void setPrintDeliveryQtyFlag(boolean printDeliveryQtyFlag) {
        this.printDeliveryQtyFlag = printDeliveryQtyFlag;
    }

    public boolean isPrintDeliveryProductFlag() {
        return printDeliveryProductFlag;
    }

    public void setPrintDeliveryProductFlag(boolean printDeliveryProductFlag) {
        this.printDeliveryProductFlag = printDeliveryProductFlag;
    }

    public boolean isPageDisplayFlag() {
        return pageDisplayFlag;
    }

    public void setPageDisplayFlag(boolean pageDisplayFlag) {
        this.pageDisplayFlag = pageDisplayFlag;
    }

    /**
     * Returns the header text as set; the English header is a separate field, read through
     * getHeaderContentEn.
     */
    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public String getFooterContent() {
        return footerContent;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public boolean isBarCodeFlag() {
        return barCodeFlag;
    }

    public void setBarCodeFlag(boolean barCodeFlag) {
        this.barCodeFlag = barCodeFlag;
    }

    public boolean isQuickPrintFlag() {
        return quickPrintFlag;
    }

    public void setQuickPrintFlag(boolean quickPrintFlag) {
        this.quickPrintFlag = quickPrintFlag;
    }

    /**
     * The field has no Flag suffix, so this accessor is named isSumDebt, and code that maps by
     * property name must use sumDebt.
     */
    public boolean isSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(boolean sumDebt) {
        this.sumDebt = sumDebt;
    }

    public String getHeaderContentType() {
        return headerContentType;
    }

    public void setHeaderContentType(String headerContentType) {
        this.headerContentType = headerContentType;
    }

    public String getHeaderContentTypeEn() {
        return headerContentTypeEn;
    }

    public void setHeaderContentTypeEn(String headerContentTypeEn) {
        this.headerContentTypeEn = headerContentTypeEn;
    }

    public String getHeaderContentEn() {
        return headerContentEn;
    }

    public void setHeaderContentEn(String headerContentEn) {
        this.headerContentEn = headerContentEn;
    }

    /**
     * The logo, code and footer influence flags only record whether a setting applies to all
     * templates. The logo and code ids themselves stay in photoLogoId and photoCodeId.
     */
    public boolean isInfluenceAllLogoFlag() {
        return influenceAllLogoFlag;
    }

    public void setInfluenceAllLogoFlag(boolean influenceAllLogoFlag) {
        this.influenceAllLogoFlag = influenceAllLogoFlag;
    }

    public boolean isInfluenceAllCodeFlag() {
        return influenceAllCodeFlag;
    }

    public void setInfluenceAllCodeFlag(boolean influenceAllCodeFlag) {
        this.influenceAllCodeFlag = influenceAllCodeFlag;
    }

    /**
     * The lower-case f in footer is part of the accessor and property name, so code that matches
     * by name must use it exactly as written.
     */
    public boolean isInfluenceAllfooterContentFlag() {
        return influenceAllfooterContentFlag;
    }

    public void setInfluenceAllfooterContentFlag(boolean influenceAllfooterContentFlag) {
        this.influenceAllfooterContentFlag = influenceAllfooterContentFlag;
    }

    /**
     * Second reader of the isPinBtFlag field; it returns the same value as isPinBtFlag().
     */
    public boolean isIsPinBtFlag() {
        return isPinBtFlag;
    }

    /**
     * Performs the same write as setPinBtFlag.
     */
    public void setIsPinBtFlag(boolean isPinBtFlag) {
        this.isPinBtFlag = isPinBtFlag;
    }
}
