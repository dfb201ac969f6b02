/*
 * Carries the same print options as PrintCheckModel, also on top of HttpResult, minus the
 * productunitFlag and printOfGoodsFlag switches. Every field is protected, and each accessor only
 * reads or writes its own field, with no defaults beyond Java's own.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.HttpResult;

/**
 * Related to PrintCheckModel only through HttpResult, so an instance of one cannot be passed where
 * the other is expected, and copying between them has to go field by field.
 */
public class SubPrintCheckModel extends HttpResult {
    /**
     * id and printSize start null until set; nothing here checks them.
     */
    protected String id;
    protected String printSize;
    /**
     * No initializers: Java sets these booleans to false, the same starting state PrintCheckModel
     * spells out explicitly.
     */
    protected boolean printDeliveryProductFlag;
    protected boolean printDeliveryQtyFlag;
    protected boolean printWeightFlag;
    protected boolean printPriceFlag;
    protected boolean englishFlag;
    protected boolean printNameNoFlag;
    protected boolean printPictureFlag;
    protected boolean printProductFeeFlag;
    protected boolean printPaymentRecordFlag;
    protected boolean printItemFlag;
    protected boolean printAttachment;
    protected boolean barCodeFlag;
    /**
     * Last option field here; this class has no productunitFlag or printOfGoodsFlag, so those two
     * options cannot be carried by it.
     */
    protected boolean sumDebt;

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

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    /**
     * isSumDebt exposes sumDebt as a boolean bean property, read the same way as in
     * PrintCheckModel.
     */
    public boolean isSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(boolean sumDebt) {
        this.sumDebt = sumDebt;
    }
}
