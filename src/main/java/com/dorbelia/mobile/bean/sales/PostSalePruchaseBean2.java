/*
 * Holds one order record as a mutable bean made of independent fields. These are print and display
 * switches, amounts, dates and status strings, three deal records of one shared type, and lists of
 * addresses, extra charges and order detail lines. It extends HttpResult, so an instance also
 * carries whatever that type holds, and it implements Serializable. Every accessor only reads or
 * writes its own field: no method checks, converts or derives a value, and no field is kept in
 * step with another. The Boolean, Double and Integer fields are boxed, so an unset value reads
 * back as null, not false or zero.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs every object reachable from its fields to be
 * serializable too, including the Address, OtherAmtModel, PostSalesOrderDetailBean,
 * SalesPurchaseOrderDealBean and PostSalesOrder values. No serialVersionUID is declared, so the
 * stream identifier is computed from the class shape. Adding, removing or retyping a field
 * therefore makes previously serialized instances fail to deserialize.
 */
public class PostSalePruchaseBean2 extends HttpResult implements Serializable {

    /**
     * Like every Boolean flag in this class, it starts as null. A condition such as if
     * (bean.getGoodsBinningStatusFlag()) unboxes the value and throws NullPointerException when
     * the flag was never set, so a null check or Boolean.TRUE.equals(...) is needed wherever the
     * flag may be missing.
     */
    private Boolean goodsBinningStatusFlag;

    public Boolean getGoodsBinningStatusFlag() {
        return goodsBinningStatusFlag;
    }

    public void setGoodsBinningStatusFlag(Boolean goodsBinningStatusFlag) {
        this.goodsBinningStatusFlag = goodsBinningStatusFlag;
    }

    private Boolean discountFlag;

    public Boolean getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    private Boolean productKgFlag;

    public Boolean getProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(Boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    private Boolean barCodeFlag;

    public Boolean getBarCodeFlag() {
        return barCodeFlag;
    }

    public void setBarCodeFlag(Boolean barCodeFlag) {
        this.barCodeFlag = barCodeFlag;
    }

    /**
     * This is a boxed Double that stays null until set, and unboxing it for arithmetic throws
     * NullPointerException. As a binary floating-point value, sums of amounts can drift: 0.1 + 0.2
     * gives 0.30000000000000004, so rounding is needed before display or comparison.
     */
    private Double cheapAmt;

    public Double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(Double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    /**
     * This has the same type as purchaseOrderDeal and salesOrderDeal, but the three are separate
     * references and setting one leaves the others unchanged. Nothing here prevents the same
     * object from being stored in more than one of them, and if that happens, a change made
     * through one getter shows through the others.
     */
    private SalesPurchaseOrderDealBean clientInfo;

    public SalesPurchaseOrderDealBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(SalesPurchaseOrderDealBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    private Boolean correspondingPurchaseFlag;

    public Boolean getCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(Boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    private Boolean customFormulaFlag;

    public Boolean getCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(Boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    /**
     * The date is kept as a plain String with no parsing or format check. Comparing two such
     * values as strings orders them correctly only when both use the same fixed-width layout.
     */
    private String deliveryDate;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    private Boolean englishFlag;

    public Boolean getEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(Boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    private Boolean fastPurchaseFlag;

    public Boolean getFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(Boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    /**
     * The value is held as one String, and the bean neither splits nor validates it.
     */
    private String fileInfoIds;

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    private String goodsBinning;

    public String getGoodsBinning() {
        return goodsBinning;
    }

    public void setGoodsBinning(String goodsBinning) {
        this.goodsBinning = goodsBinning;
    }

    /**
     * The id is a String here, while PostSalesOrderBean keeps its id as a Long. Moving a value
     * between the two needs a conversion such as Long.valueOf, which throws NumberFormatException
     * on a non-numeric string.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String orderDate;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The status strings are stored exactly as set, and nothing here compares them against a fixed
     * set of allowed values.
     */
    private String orderPaidStatus;

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The single amount and its description are stored apart from the otherAmts list, and setting
     * either side does not update the other.
     */
    private Double otherAmt;

    public Double getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(Double otherAmt) {
        this.otherAmt = otherAmt;
    }

    private String otherAmtdesc;

    public String getOtherAmtdesc() {
        return otherAmtdesc;
    }

    public void setOtherAmtdesc(String otherAmtdesc) {
        this.otherAmtdesc = otherAmtdesc;
    }

    private String planDeliveryDate;

    public String getPlanDeliveryDate() {
        return planDeliveryDate;
    }

    public void setPlanDeliveryDate(String planDeliveryDate) {
        this.planDeliveryDate = planDeliveryDate;
    }

    /**
     * Unlike its neighbours, this field has no Flag suffix, so its property name is
     * printAttachment and its accessors are getPrintAttachment and setPrintAttachment.
     */
    private Boolean printAttachment;

    public Boolean getPrintAttachment() {
        return printAttachment;
    }

    public void setPrintAttachment(Boolean printAttachment) {
        this.printAttachment = printAttachment;
    }

    private Boolean printDeliveryProductFlag;

    public Boolean getPrintDeliveryProductFlag() {
        return printDeliveryProductFlag;
    }

    public void setPrintDeliveryProductFlag(Boolean printDeliveryProductFlag) {
        this.printDeliveryProductFlag = printDeliveryProductFlag;
    }

    private Boolean printDeliveryQtyFlag;

    public Boolean getPrintDeliveryQtyFlag() {
        return printDeliveryQtyFlag;
    }

    public void setPrintDeliveryQtyFlag(Boolean printDeliveryQtyFlag) {
        this.printDeliveryQtyFlag = printDeliveryQtyFlag;
    }

    private Boolean printItemFlag;

    public Boolean getPrintItemFlag() {
        return printItemFlag;
    }

    public void setPrintItemFlag(Boolean printItemFlag) {
        this.printItemFlag = printItemFlag;
    }

    private Boolean printNameNoFlag;

    public Boolean getPrintNameNoFlag() {
        return printNameNoFlag;
    }

    public void setPrintNameNoFlag(Boolean printNameNoFlag) {
        this.printNameNoFlag = printNameNoFlag;
    }

    private Boolean printOfGoodsFlag;

    public Boolean getPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(Boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    private Boolean printPaymentRecordFlag;

    public Boolean getPrintPaymentRecordFlag() {
        return printPaymentRecordFlag;
    }

    public void setPrintPaymentRecordFlag(Boolean printPaymentRecordFlag) {
        this.printPaymentRecordFlag = printPaymentRecordFlag;
    }

    private Boolean printPictureFlag;

    public Boolean getPrintPictureFlag() {
        return printPictureFlag;
    }

    public void setPrintPictureFlag(Boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
    }

    private Boolean printPriceFlag;

    public Boolean getPrintPriceFlag() {
        return printPriceFlag;
    }

    public void setPrintPriceFlag(Boolean printPriceFlag) {
        this.printPriceFlag = printPriceFlag;
    }

    private Boolean printProductFeeFlag;

    public Boolean getPrintProductFeeFlag() {
        return printProductFeeFlag;
    }

    public void setPrintProductFeeFlag(Boolean printProductFeeFlag) {
        this.printProductFeeFlag = printProductFeeFlag;
    }

    private Boolean printWeightFlag;

    public Boolean getPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(Boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    private Boolean productMeasFlag;

    public Boolean getProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(Boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    private Boolean productunitFlag;

    public Boolean getProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(Boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    private Boolean pageDisplayFlag;

    public Boolean getPageDisplayFlag() {
        return pageDisplayFlag;
    }

    public void setPageDisplayFlag(Boolean pageDisplayFlag) {
        this.pageDisplayFlag = pageDisplayFlag;
    }

    /**
     * The purchase-side and sales-side deal records are independent fields. Which of them, if
     * either, is filled is decided entirely by whoever sets them.
     */
    private SalesPurchaseOrderDealBean purchaseOrderDeal;

    public SalesPurchaseOrderDealBean getPurchaseOrderDeal() {
        return purchaseOrderDeal;
    }

    public void setPurchaseOrderDeal(SalesPurchaseOrderDealBean purchaseOrderDeal) {
        this.purchaseOrderDeal = purchaseOrderDeal;
    }

    private String remarkPrint;

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    private SalesPurchaseOrderDealBean salesOrderDeal;

    public SalesPurchaseOrderDealBean getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesPurchaseOrderDealBean salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    /**
     * This is a Boolean despite its name, and it holds no computed sum; it is null until set.
     */
    private Boolean sumDebt;

    public Boolean getSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(Boolean sumDebt) {
        this.sumDebt = sumDebt;
    }

    /**
     * The total is stored as given, and nothing here recomputes it from cheapAmt, otherAmt,
     * vatAmt, deliverAmt or the detail lists. Changing any of those leaves totalAmt as it was.
     */
    private Double totalAmt;

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The vat field is an Integer, while vatAmt is a Double, and neither is derived from the other
     * in this class.
     */
    private Integer vat;

    public Integer getVat() {
        return vat;
    }

    public void setVat(Integer vat) {
        this.vat = vat;
    }

    private Double vatAmt;

    public Double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(Double vatAmt) {
        this.vatAmt = vatAmt;
    }

    private Boolean yardsFlag;

    public Boolean getYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(Boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    /**
     * The getter returns the stored list itself, not a copy, so adding to or removing from the
     * returned list changes this bean. It returns null until a list has been set.
     */
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    private List<OtherAmtModel> otherAmts;

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }

    /**
     * The purchase and sales detail lists share one element type but are separate lists. The
     * getters return the stored references, so callers share and can alter them.
     */
    private List<PostSalesOrderDetailBean> purchaseOrderDetails;

    public List<PostSalesOrderDetailBean> getPurchaseOrderDetails() {
        return purchaseOrderDetails;
    }

    public void setPurchaseOrderDetails(List<PostSalesOrderDetailBean> purchaseOrderDetails) {
        this.purchaseOrderDetails = purchaseOrderDetails;
    }

    private List<PostSalesOrderDetailBean> salesOrderDetails;

    public List<PostSalesOrderDetailBean> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    public void setSalesOrderDetails(List<PostSalesOrderDetailBean> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }


    /**
     * 审批状态
     */
    private String orderApprovalStatus;

    /**
     * The approval status is a separate field from orderStatus and orderPaidStatus, and none of
     * the three is updated when another changes.
     */
    public String getOrderApprovalStatus() {
        return orderApprovalStatus;
    }

    public void setOrderApprovalStatus(String orderApprovalStatus) {
        this.orderApprovalStatus = orderApprovalStatus;
    }

    /**
     * 配送日期
     */
    private String orderLogisticsDeliveryDate;

    /**
     * 配送单号
     */
    private String orderLogisticsNumber;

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

    //选择的打印尺寸
    private String printSize;
    /**
     * 配送费用
     */
    private String deliverAmt;

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    /**
     * Unlike the Double amounts, the delivery charge is kept as a String. Using it in a sum needs
     * parsing, for example with Double.parseDouble, which throws NullPointerException on null and
     * NumberFormatException on text such as "abc".
     */
    public String getDeliverAmt() {
        return deliverAmt;
    }

    public void setDeliverAmt(String deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    /**
     * This order object is separate from salesOrderDeal and salesOrderDetails, and setting it does
     * not fill or change them.
     */
    private PostSalesOrder salesOrder;

    public PostSalesOrder getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(PostSalesOrder salesOrder) {
        this.salesOrder = salesOrder;
    }

    private String cartonType;

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    /**
     * 计重单位
     */
    private String weightUnit;
    /**
     * 计重方式
     */
    private String weightWay;

    /**
     * The unit and the method are free strings, and no pairing between them is checked here.
     */
    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }
}
