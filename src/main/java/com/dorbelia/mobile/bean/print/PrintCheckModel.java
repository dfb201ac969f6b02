/*
 * Carries print options as a response type built on HttpResult: an id, a print size String and a
 * set of on/off flags. Each option has a plain getter and setter with no cross-checks, so any
 * combination of flags can be set.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.HttpResult;

/**
 * Shares no type with SubPrintCheckModel beyond HttpResult; the two repeat the same option fields
 * side by side, and only this one adds productunitFlag and printOfGoodsFlag, so a change to a
 * shared option has to be made in both.
 */
public class PrintCheckModel extends HttpResult {
    protected String id;
    protected String printSize;
    /**
     * Each flag is set to false explicitly, which matches the Java default, so an option stays off
     * until something sets it.
     */
    protected boolean printDeliveryProductFlag = false;
    protected boolean printDeliveryQtyFlag = false;
    protected boolean printWeightFlag = false;
    protected boolean printPriceFlag = false;
    protected boolean englishFlag = false;
    protected boolean printNameNoFlag = false;
    protected boolean printPictureFlag = false;
    protected boolean printProductFeeFlag = false;
    protected boolean printPaymentRecordFlag = false;
    protected boolean printItemFlag = false;
    protected boolean printAttachment = false;
    protected boolean barCodeFlag = false;
    /**
     * Private, unlike the protected flags around it, so subclasses reach productunitFlag and
     * printOfGoodsFlag only through their accessors.
     */
    private boolean productunitFlag = false;
    /**
     * A boolean switch here, while PrintDebtBean holds sumDebt as a String; the shared name does
     * not mean a shared type.
     */
    protected  boolean sumDebt =false;
    private boolean printOfGoodsFlag = false;

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    /**
     * The accessor keeps the field's lowercase "unit", so the bean property is productunitFlag,
     * not productUnitFlag.
     */
    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public boolean isSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(boolean sumDebt) {
        this.sumDebt = sumDebt;
    }

    public boolean isEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPrintNameNoFlag() {
        return printNameNoFlag;
    }

    public void setPrintNameNoFlag(boolean printNameNoFlag) {
        this.printNameNoFlag = printNameNoFlag;
    }

    public boolean isPrintPictureFlag() {
        return printPictureFlag;
    }

    public void setPrintPictureFlag(boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
    }

    public boolean isPrintPriceFlag() {
        return printPriceFlag;
    }

    public void setPrintPriceFlag(boolean printPriceFlag) {
        this.printPriceFlag = printPriceFlag;
    }

    public boolean isPrintProductFeeFlag() {
        return printProductFeeFlag;
    }

    public void setPrintProductFeeFlag(boolean printProductFeeFlag) {
        this.printProductFeeFlag = printProductFeeFlag;
    }

    public boolean isPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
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

    public boolean isPrintItemFlag() {
        return printItemFlag;
    }

    public void setPrintItemFlag(boolean printItemFlag) {
        this.printItemFlag = printItemFlag;
    }

    /**
     * Unlike the other flags, this field and its accessors carry no Flag suffix, so the bean
     * property is printAttachment.
     */
    public boolean isPrintAttachment() {
        return printAttachment;
    }

    public void setPrintAttachment(boolean printAttachment) {
        this.printAttachment = printAttachment;
    }

    public boolean isBarCodeFlag() {
        return barCodeFlag;
    }

    public void setBarCodeFlag(boolean barCodeFlag) {
        this.barCodeFlag = barCodeFlag;
    }
}
