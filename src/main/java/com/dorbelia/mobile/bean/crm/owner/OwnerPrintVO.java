/*
 * Holds an owner's print-layout choices: boolean switches that each turn one section or column of
 * a printed document on or off, plus a free-form page size string. Callers fill it through the
 * setters and read it back through the is/get accessors. Every flag starts false, so a fresh
 * instance asks for none of the optional content. Two accessors do more than return their field:
 * the merged-colour and merged-spec reads are gated by the plain colour and spec flags. What a
 * reader sees therefore depends on two fields that are set independently, in any order.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.http.BaseVO;

/**
 * Extends BaseVO, so an instance carries whatever that base class holds alongside these print
 * switches.
 */
public class OwnerPrintVO extends BaseVO {

    /**
     * 打印合并的色号
     */
    private boolean printMergeColorFlag;



    /**
     * 打印合并的规格
     */
    private boolean printMergeSpecFlag;


    /**
     * Has no description of its own; it is read and written only through isPrintUnitRadioFlag and
     * setPrintUnitRadioFlag, and like the other flags it defaults to false.
     */
    private boolean printUnitRadioFlag;






    /**
     * 打印条形码
     */
    private boolean printBarCodeFlag;


    /**
     * 打印子产品
     */
    private boolean printSubproductFlag;

    /**
     * 是否显示空错单
     */
    private boolean printEmptyErrorFlag;


    /**
     * 打印单价/金额
     */
    private boolean printPriceFlag;

    /**
     * 加工费、加工费金额
     */
    private boolean printNonProductCostFlag;

    /**
     * 只打印出货数量
     */
    private boolean printOnlyDeliveryFlag;

    /**
     * 打印批号
     */
    private boolean printLotNoFlag;

    /**
     * 打印客户产品编号
     */
    private boolean printClientSkuFlag;
    /**
     * 打印附录资料
     */
    private boolean printAttachmentFlag;

    /**
     * 打印产品
     */
    private boolean printSkuFlag;

    /**
     * 打印规格
     */
    private boolean printSpecFlag;

    /**
     * 打印色号
     */
    private boolean printColorFlag;

    /**
     * 打印订单时间
     */
    private boolean printTimeFlag;

    /**
     * 打印工序
     */
    private boolean printFlowFlag;

    /**
     * 打印收付款记录明细
     */
    private boolean printPaymentRecordDetailFlag;

    /**
     * 打印重量
     */
    private boolean printWeightFlag;

    /**
     * 打印多单位汇总
     */
    private boolean printUnitSummaryFlag;

    /**
     * 打印预出库数量、估值量
     */
    private boolean printForecastOutAndValuationQtyFlag;

    /**
     * 打印预出库数量
     */
    private boolean printForecastOutQtyFlag;

    /**
     * 打印仓库
     */
    private boolean printWareFlag;

    /**
     * 打印订单折扣
     */
    private boolean printOrderDiscountFlag;

    /**
     * 打印产品折扣
     */
    private boolean printProductDiscountFlag;

    /**
     * 打印尺寸大小
     */
    private String printSize;

    /**
     * 打印英文
     */
    private boolean printEnglishFlag;

    /**
     * 打印图片
     */
    private boolean printPictureFlag;

    /**
     * 打印收、付款记录
     */
    private boolean printPaymentRecordFlag;

    /**
     * 打印已出货数量
     */
    private boolean printDeliveryQtyFlag;



    /**
     * 打印欠款
     */
    private boolean printTotalBalanceFlag;

    /**
     * 单位
     */
    private boolean printDeputyUnitFlag;


    /**
     * 账期
     */
    private boolean printTermFlag;

    /**
     * 商务单打印尺码横向合并
     */
    private boolean printYardsCommonMergeFlag;

    /**
     * 商务单打印码数10码
     */
    private boolean printYardsTenFlag;

    /**
     * 商务单打印码数1码
     */
    private boolean printYardsOneFlag;

    /**
     * 打印备注
     */
    private boolean printRemarkFlag;



    /**
     * Plain getter; unlike the merge accessors further down, none of the summary or forecast reads
     * depend on any other flag.
     */
    public boolean isPrintUnitSummaryFlag() {
        return printUnitSummaryFlag;
    }

    public void setPrintUnitSummaryFlag(boolean printUnitSummaryFlag) {
        this.printUnitSummaryFlag = printUnitSummaryFlag;
    }

    /**
     * Stored separately from printForecastOutQtyFlag: setting this combined flag does not change
     * what isPrintForecastOutQtyFlag returns, and the reverse holds too.
     */
    public boolean isPrintForecastOutAndValuationQtyFlag() {
        return printForecastOutAndValuationQtyFlag;
    }

    public void setPrintForecastOutAndValuationQtyFlag(boolean printForecastOutAndValuationQtyFlag) {
        this.printForecastOutAndValuationQtyFlag = printForecastOutAndValuationQtyFlag;
    }







    public boolean isPrintSubproductFlag() {
        return printSubproductFlag;
    }

    public void setPrintSubproductFlag(boolean printSubproductFlag) {
        this.printSubproductFlag = printSubproductFlag;
    }






    public boolean isPrintLotNoFlag() {
        return printLotNoFlag;
    }

    public void setPrintLotNoFlag(boolean printLotNoFlag) {
        this.printLotNoFlag = printLotNoFlag;
    }


    public boolean isPrintEmptyErrorFlag() {
        return printEmptyErrorFlag;
    }

    public void setPrintEmptyErrorFlag(boolean printEmptyErrorFlag) {
        this.printEmptyErrorFlag = printEmptyErrorFlag;
    }




    public boolean isPrintForecastOutQtyFlag() {
        return printForecastOutQtyFlag;
    }

    public void setPrintForecastOutQtyFlag(boolean printForecastOutQtyFlag) {
        this.printForecastOutQtyFlag = printForecastOutQtyFlag;
    }
    public boolean isPrintUnitRadioFlag() {
        return printUnitRadioFlag;
    }

    public void setPrintUnitRadioFlag(boolean printUnitRadioFlag) {
        this.printUnitRadioFlag = printUnitRadioFlag;
    }


    /**
     * Returns true only when both the merge-spec flag and the plain spec flag are true. For
     * example, after setPrintMergeSpecFlag(true) with printSpecFlag still false this returns
     * false, and it turns true once setPrintSpecFlag(true) is called, whatever the order of the
     * two setter calls.
     */
    public boolean isPrintMergeSpecFlag() {

        return printMergeSpecFlag && printSpecFlag;

    }

    /**
     * Stores the raw request unchanged; the gating by printSpecFlag happens only at read time, so
     * a later isPrintMergeSpecFlag can differ from the value passed here.
     */
    public void setPrintMergeSpecFlag(boolean printMergeSpecFlag) {
        this.printMergeSpecFlag = printMergeSpecFlag;
    }

    /**
     * Same rule as the spec pair: yields true only if printMergeColorFlag and printColorFlag are
     * both true, so merging colours is never reported while colour printing is off.
     */
    public boolean isPrintMergeColorFlag() {

        return printMergeColorFlag && printColorFlag;
    }

    /**
     * Keeps the value as given even when printColorFlag is false; if colour printing is switched
     * on later, this stored request takes effect without being set again.
     */
    public void setPrintMergeColorFlag(boolean printMergeColorFlag) {
        this.printMergeColorFlag = printMergeColorFlag;

    }

    public boolean isPrintTimeFlag() {

        return printTimeFlag;
    }

    public void setPrintTimeFlag(boolean printTimeFlag) {
        this.printTimeFlag = printTimeFlag;
    }


    public boolean isPrintFlowFlag() {
        return printFlowFlag;
    }

    public void setPrintFlowFlag(boolean printFlowFlag) {
        this.printFlowFlag = printFlowFlag;
    }

    public boolean isPrintPaymentRecordDetailFlag() {
        return printPaymentRecordDetailFlag;
    }

    public void setPrintPaymentRecordDetailFlag(boolean printPaymentRecordDetailFlag) {
        this.printPaymentRecordDetailFlag = printPaymentRecordDetailFlag;
    }


    public boolean isPrintSpecFlag() {
        return printSpecFlag;
    }

    /**
     * Changing this flag also changes isPrintMergeSpecFlag: turning it off makes that accessor
     * return false even though printMergeSpecFlag keeps its stored value.
     */
    public void setPrintSpecFlag(boolean printSpecFlag) {
        this.printSpecFlag = printSpecFlag;
    }
    public boolean isPrintColorFlag() {
        return printColorFlag;
    }

    /**
     * Likewise gates isPrintMergeColorFlag; turning colour off hides the merge request but does
     * not clear it.
     */
    public void setPrintColorFlag(boolean printColorFlag) {
        this.printColorFlag = printColorFlag;
    }

    public boolean isPrintSkuFlag() {
        return printSkuFlag;
    }

    public void setPrintSkuFlag(boolean printSkuFlag) {
        this.printSkuFlag = printSkuFlag;
    }

    public boolean isPrintWareFlag() {
        return printWareFlag;
    }

    public void setPrintWareFlag(boolean printWareFlag) {
        this.printWareFlag = printWareFlag;
    }

    public boolean isPrintOrderDiscountFlag() {
        return printOrderDiscountFlag;
    }

    public void setPrintOrderDiscountFlag(boolean printOrderDiscountFlag) {
        this.printOrderDiscountFlag = printOrderDiscountFlag;
    }

    public boolean isPrintProductDiscountFlag() {
        return printProductDiscountFlag;
    }

    public void setPrintProductDiscountFlag(boolean printProductDiscountFlag) {
        this.printProductDiscountFlag = printProductDiscountFlag;
    }

    /**
     * The only non-boolean setting. It stays null until setPrintSize is called, and no value is
     * checked or defaulted here, so readers must handle null or unexpected text.
     */
    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public boolean isPrintEnglishFlag() {
        return printEnglishFlag;
    }

    public void setPrintEnglishFlag(boolean printEnglishFlag) {
        this.printEnglishFlag = printEnglishFlag;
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

    /**
     * Independent of printDeliveryQtyFlag; both may be true at once, as nothing here ties one to
     * the other.
     */
    public boolean isPrintOnlyDeliveryFlag() {
        return printOnlyDeliveryFlag;
    }

    public void setPrintOnlyDeliveryFlag(boolean printOnlyDeliveryFlag) {
        this.printOnlyDeliveryFlag = printOnlyDeliveryFlag;
    }

    public boolean isPrintNonProductCostFlag() {
        return printNonProductCostFlag;
    }

    public void setPrintNonProductCostFlag(boolean printNonProductCostFlag) {
        this.printNonProductCostFlag = printNonProductCostFlag;
    }

    public boolean isPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    public boolean isPrintClientSkuFlag() {
        return printClientSkuFlag;
    }

    public void setPrintClientSkuFlag(boolean printClientSkuFlag) {
        this.printClientSkuFlag = printClientSkuFlag;
    }

    public boolean isPrintAttachmentFlag() {
        return printAttachmentFlag;
    }

    public void setPrintAttachmentFlag(boolean printAttachmentFlag) {
        this.printAttachmentFlag = printAttachmentFlag;
    }

    public boolean isPrintBarCodeFlag() {
        return printBarCodeFlag;
    }

    public void setPrintBarCodeFlag(boolean printBarCodeFlag) {
        this.printBarCodeFlag = printBarCodeFlag;
    }

    public boolean isPrintTotalBalanceFlag() {
        return printTotalBalanceFlag;
    }

    public void setPrintTotalBalanceFlag(boolean printTotalBalanceFlag) {
        this.printTotalBalanceFlag = printTotalBalanceFlag;
    }

    public boolean isPrintDeputyUnitFlag() {
        return printDeputyUnitFlag;
    }

    public void setPrintDeputyUnitFlag(boolean printDeputyUnitFlag) {
        this.printDeputyUnitFlag = printDeputyUnitFlag;
    }

    public boolean isPrintTermFlag() {
        return printTermFlag;
    }

    public void setPrintTermFlag(boolean printTermFlag) {
        this.printTermFlag = printTermFlag;
    }

    /**
     * The three yards flags are stored independently: setting the ten-yard flag does not clear the
     * one-yard flag or the merge flag, so a reader may see any combination of them.
     */
    public boolean isPrintYardsCommonMergeFlag() {
        return printYardsCommonMergeFlag;
    }

    public void setPrintYardsCommonMergeFlag(boolean printYardsCommonMergeFlag) {
        this.printYardsCommonMergeFlag = printYardsCommonMergeFlag;
    }

    public boolean isPrintYardsTenFlag() {
        return printYardsTenFlag;
    }

    public void setPrintYardsTenFlag(boolean printYardsTenFlag) {
        this.printYardsTenFlag = printYardsTenFlag;
    }

    public boolean isPrintYardsOneFlag() {
        return printYardsOneFlag;
    }

    public void setPrintYardsOneFlag(boolean printYardsOneFlag) {
        this.printYardsOneFlag = printYardsOneFlag;
    }

    /**
     * Like every is-accessor except the two merge reads, this returns the field exactly as last
     * set.
     */
    public boolean isPrintRemarkFlag() {
        return printRemarkFlag;
    }

    public void setPrintRemarkFlag(boolean printRemarkFlag) {
        this.printRemarkFlag = printRemarkFlag;
    }



}
