/*
 * Carries the data of one order as a flat set of fields, each reached only through a getter and
 * setter pair that reads or writes that field and nothing else. No method computes, checks or
 * converts a value, so totals, dates and flags hold whatever was last set, and unset fields stay
 * null. Nested objects and lists are held by reference, so changes made through a returned list
 * show up in this object. The class adds no state beyond these fields to what it inherits from
 * HttpResult.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance go through Java serialization only when every
 * non-null field value's class is serializable as well; nothing here enforces that. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding, removing or
 * retyping a field makes previously serialized instances fail to load with InvalidClassException.
 */
public class PostSalePruchaseBean extends HttpResult implements Serializable {

    /**
     * Every flag field is a boxed Boolean rather than boolean, so each has three states: true,
     * false, and null when never set. Code such as if (bean.getBarCodeFlag()) unboxes the value
     * and throws NullPointerException on null, so compare with Boolean.TRUE.equals(...) instead.
     */
    private Boolean barCodeFlag;
    /**
     * Amounts here are Double, so they start as null and carry binary floating-point rounding. For
     * example 0.1 + 0.2 gives 0.30000000000000004, so sums built from these fields should be
     * rounded before display or comparison.
     */
    private Double cheapAmt;
    /**
     * clientInfo, salesOrderDeal and purchaseOrderDeal share the type SalesPurchaseOrderDealBean
     * but are three independent fields; setting one leaves the others unchanged.
     */
    private SalesPurchaseOrderDealBean clientInfo;
    private Boolean correspondingPurchaseFlag;
    private Boolean customFormulaFlag;
    /**
     * Dates are kept as plain strings and never parsed here, so no format is checked. Comparing
     * two of them with String.compareTo orders by characters, not by time, unless they share a
     * fixed sortable format.
     */
    private String deliveryDate;
    private Boolean discountFlag;
    private Boolean englishFlag;
    private Boolean fastPurchaseFlag;
    /**
     * Stored as one String; no method splits or validates it.
     */
    private String fileInfoIds;
    private String goodsBinning;
    private Boolean goodsBinningStatusFlag;
    private String id;
    private String orderDate;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    private String orderType;
    /**
     * otherAmt and the otherAmts list are not kept in step by any method here. Changing the list
     * does not update this value, and setting this value does not change the list.
     */
    private Double otherAmt;
    private String otherAmtdesc;
    private String planDeliveryDate;
    private Boolean printAttachment;
    private Boolean printDeliveryProductFlag;
    private Boolean printDeliveryQtyFlag;
    private Boolean printItemFlag;
    private Boolean printNameNoFlag;
    private Boolean printOfGoodsFlag;
    private Boolean printPaymentRecordFlag;
    private Boolean printPictureFlag;
    private Boolean printPriceFlag;
    private Boolean printProductFeeFlag;
    private Boolean printWeightFlag;
    private Boolean productKgFlag;
    private Boolean productMeasFlag;
    private Boolean productunitFlag;
    private String remarkPrint;
    private SalesPurchaseOrderDealBean salesOrderDeal;
    private Boolean sumDebt;
    /**
     * totalAmt is stored, not derived. No method adds cheapAmt, otherAmt or vatAmt into it, so
     * whoever sets those parts must set this total too.
     */
    private Double totalAmt;
    private String type;
    /**
     * vat is a String while vatAmt is a Double; nothing here relates the two, so a rate and an
     * amount can disagree.
     */
    private String vat;
    private Double vatAmt;
    private Boolean yardsFlag;
    /**
     * Starts as null, not as an empty list, so code that iterates it must check for null first.
     */
    private List<Address> addressList;
    private List<OtherAmtModel> otherAmts;
    /**
     * Both detail lists hold SalesPurchaseDetail and may be set at the same time; each is its own
     * reference and either may be null.
     */
    private List<SalesPurchaseDetail> purchaseOrderDetails;
    private List<SalesPurchaseDetail> salesOrderDetails;
    private SalesPurchaseOrderDealBean purchaseOrderDeal;
    private Boolean pageDisplayFlag;
    private String orderApprovalStatus;
    private String orderLogisticsDeliveryDate;
    private String orderLogisticsNumber;
    private String printSize; // 纸张大小
    /**
     * Unlike the other amounts this one is a String, so arithmetic needs parsing first.
     * Double.parseDouble throws NumberFormatException on a non-numeric value and
     * NullPointerException on null.
     */
    private String deliverAmt;
    /**
     * A nested PostSalesOrder held by reference alongside this object's own order fields such as
     * orderNumber and totalAmt; no method copies values between them.
     */
    private PostSalesOrder salesOrder;
    /**
     * These three strings are stored without checks; nothing here converts any weight or amount
     * using weightUnit or weightWay.
     */
    private String cartonType;
    private String weightUnit;
    private String weightWay;

    /**
     * Getters return the field as stored, null included, with no default put in its place.
     */
    public Boolean getGoodsBinningStatusFlag() {
        return goodsBinningStatusFlag;
    }

    public void setGoodsBinningStatusFlag(Boolean goodsBinningStatusFlag) {
        this.goodsBinningStatusFlag = goodsBinningStatusFlag;
    }

    public Boolean getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public Boolean getProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(Boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public Boolean getBarCodeFlag() {
        return barCodeFlag;
    }

    public void setBarCodeFlag(Boolean barCodeFlag) {
        this.barCodeFlag = barCodeFlag;
    }

    public Double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(Double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public SalesPurchaseOrderDealBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(SalesPurchaseOrderDealBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public Boolean getCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(Boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    public Boolean getCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(Boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Boolean getEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(Boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    public Boolean getFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(Boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public String getGoodsBinning() {
        return goodsBinning;
    }

    public void setGoodsBinning(String goodsBinning) {
        this.goodsBinning = goodsBinning;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Double getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(Double otherAmt) {
        this.otherAmt = otherAmt;
    }

    public String getOtherAmtdesc() {
        return otherAmtdesc;
    }

    public void setOtherAmtdesc(String otherAmtdesc) {
        this.otherAmtdesc = otherAmtdesc;
    }

    public String getPlanDeliveryDate() {
        return planDeliveryDate;
    }

    public void setPlanDeliveryDate(String planDeliveryDate) {
        this.planDeliveryDate = planDeliveryDate;
    }

    public Boolean getPrintAttachment() {
        return printAttachment;
    }

    public void setPrintAttachment(Boolean printAttachment) {
        this.printAttachment = printAttachment;
    }

    public Boolean getPrintDeliveryProductFlag() {
        return printDeliveryProductFlag;
    }

    public void setPrintDeliveryProductFlag(Boolean printDeliveryProductFlag) {
        this.printDeliveryProductFlag = printDeliveryProductFlag;
    }

    public Boolean getPrintDeliveryQtyFlag() {
        return printDeliveryQtyFlag;
    }

    public void setPrintDeliveryQtyFlag(Boolean printDeliveryQtyFlag) {
        this.printDeliveryQtyFlag = printDeliveryQtyFlag;
    }

    public Boolean getPrintItemFlag() {
        return printItemFlag;
    }

    public void setPrintItemFlag(Boolean printItemFlag) {
        this.printItemFlag = printItemFlag;
    }

    public Boolean getPrintNameNoFlag() {
        return printNameNoFlag;
    }

    public void setPrintNameNoFlag(Boolean printNameNoFlag) {
        this.printNameNoFlag = printNameNoFlag;
    }

    public Boolean getPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(Boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public Boolean getPrintPaymentRecordFlag() {
        return printPaymentRecordFlag;
    }

    public void setPrintPaymentRecordFlag(Boolean printPaymentRecordFlag) {
        this.printPaymentRecordFlag = printPaymentRecordFlag;
    }

    public Boolean getPrintPictureFlag() {
        return printPictureFlag;
    }

    public void setPrintPictureFlag(Boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
    }

    public Boolean getPrintPriceFlag() {
        return printPriceFlag;
    }

    public void setPrintPriceFlag(Boolean printPriceFlag) {
        this.printPriceFlag = printPriceFlag;
    }

    public Boolean getPrintProductFeeFlag() {
        return printProductFeeFlag;
    }

    public void setPrintProductFeeFlag(Boolean printProductFeeFlag) {
        this.printProductFeeFlag = printProductFeeFlag;
    }

    public Boolean getPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(Boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    public Boolean getProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(Boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public Boolean getProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(Boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public Boolean getPageDisplayFlag() {
        return pageDisplayFlag;
    }

    public void setPageDisplayFlag(Boolean pageDisplayFlag) {
        this.pageDisplayFlag = pageDisplayFlag;
    }

    public SalesPurchaseOrderDealBean getPurchaseOrderDeal() {
        return purchaseOrderDeal;
    }

    public void setPurchaseOrderDeal(SalesPurchaseOrderDealBean purchaseOrderDeal) {
        this.purchaseOrderDeal = purchaseOrderDeal;
    }

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    public SalesPurchaseOrderDealBean getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesPurchaseOrderDealBean salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    public Boolean getSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(Boolean sumDebt) {
        this.sumDebt = sumDebt;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    /**
     * Replaces the stored total only; the detail lists and other amounts are not touched or
     * rechecked.
     */
    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public Double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(Double vatAmt) {
        this.vatAmt = vatAmt;
    }

    public Boolean getYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(Boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object.
     */
    public List<Address> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here. Passing null clears the field.
     */
    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }

    public List<SalesPurchaseDetail> getPurchaseOrderDetails() {
        return purchaseOrderDetails;
    }

    public void setPurchaseOrderDetails(List<SalesPurchaseDetail> purchaseOrderDetails) {
        this.purchaseOrderDetails = purchaseOrderDetails;
    }

    public List<SalesPurchaseDetail> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    public void setSalesOrderDetails(List<SalesPurchaseDetail> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }

    public String getOrderApprovalStatus() {
        return orderApprovalStatus;
    }

    public void setOrderApprovalStatus(String orderApprovalStatus) {
        this.orderApprovalStatus = orderApprovalStatus;
    }

    public String getOrderLogisticsDeliveryDate() {
        return orderLogisticsDeliveryDate;
    }

    public void setOrderLogisticsDeliveryDate(String orderLogisticsDeliveryDate) {
        this.orderLogisticsDeliveryDate = orderLogisticsDeliveryDate;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public String getDeliverAmt() {
        return deliverAmt;
    }

    /**
     * Accepts any string, including an empty one or null, without validation.
     */
    public void setDeliverAmt(String deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    public PostSalesOrder getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(PostSalesOrder salesOrder) {
        this.salesOrder = salesOrder;
    }

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightWay() {
        return weightWay;
    }

    /**
     * Accepts null, which leaves weightWay unset just as on a new instance.
     */
    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }
}
