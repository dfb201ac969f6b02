/*
 * Holds one sales order as a plain data bean: private fields with matching getters and setters and
 * no logic of its own, so every value is stored and returned exactly as given. Amounts are mostly
 * BigDecimal, while dates, ids and statuses are kept as strings, so any parsing or formatting
 * happens in the code that fills or reads the object. Line items, addresses and extra charges are
 * held as lists. A nested SalesOrder plus purchase-side deal and details let one instance carry a
 * second order alongside its own. No setter checks its argument and nothing ties the amounts to
 * each other, so callers must keep them consistent.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.client.ClientModel;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;
import com.dorbelia.mobile.bean.me.BasePrintSettingModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so Java serialization derives one from the
 * class shape, and adding, removing or retyping a field changes it. Writing an instance also needs
 * every non-null referenced object, such as the client, the lists and their elements, to be
 * serializable.
 */
public class SalesOrder extends BasePrintSettingModel implements Serializable {
    /**
     * BigDecimal amounts start as null, not zero, until a setter runs, so readers must null-check
     * before doing arithmetic with them.
     */
    private BigDecimal alreadyDeliverAmt;
    private BigDecimal cheapAmt;// 优惠总额
    private ClientModel clientInfo;
    private String createBy;
    /**
     * Dates here and below are plain strings; this class never parses or validates them, so their
     * format is whatever the producer wrote.
     */
    private String createDate;
    /**
     * Held as text while alreadyDeliverAmt is a BigDecimal; it is never converted here, so callers
     * parse it themselves and an empty or non-numeric string reaches them unchanged.
     */
    private String deliverAmt;
    private String deliveryDate;
    /**
     * Held as a single string; any splitting into separate ids is left to callers, as with
     * logisticsIds and purchaseOrderIds.
     */
    private String fileInfoIds;
    private String goodsBinning;
    private String id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private String logisticsIds;
    private BigDecimal nopaidAmt;// 单据未收总额
    private String orderApprovalStatus;
    private String orderDate;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    private String orderType;
    private BigDecimal otherAmt;
    private String otherAmtdesc;
    private String planDeliveryDate;
    private String remarkPrint;
    private SalesOrderDeal salesOrderDeal;
    private String serviceType;
    /**
     * Boxed Long, so an order with no term reads null, and unboxing it into a long then throws
     * NullPointerException.
     */
    private Long termValue;// 账期
    private BigDecimal totalAmt;// 优惠前总金额
    private String type;// 单据种类
    private BigDecimal unpaidPayment;
    private String vat;
    private BigDecimal vatAmt;
    /**
     * Primitive flags default to false when never set, so a missing value and an explicit false
     * look the same.
     */
    private boolean costFlag; // 是否是计件类型的商品，true:是
    private boolean discountFlag;// 是否开启折扣
    private String purchaseOrderIds;// 对应采购单ids
    private String cartonType; // 箱形编号
    private String weightWay;// 重量方式
    private String weightUnit;// 重量单位
    /**
     * Kept as a primitive double, unlike the other amounts: it defaults to 0.0, can't be null, and
     * must be converted, for example with BigDecimal.valueOf, before it is combined with the
     * BigDecimal totals.
     */
    private double refundAmt;//单据的退款反金额
    private BigDecimal receivedAmt;// 返回给出货流水的详情的已收总额

    private String file;

    /**
     * List fields are stored and returned by reference, so a caller that changes a list obtained
     * from a getter changes this order's list too; each stays null until set.
     */
    private List<Address> addressList;
    private List<OtherAmtModel> otherAmts;
    private List<SalesOrderDetail> salesOrderDetails;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean correspondingPurchaseFlag;

    /**
     * A nested order of this same class; nothing limits the depth or stops it from referring back
     * to this instance, so code that walks it recursively must guard against a loop.
     */
    private SalesOrder salesOrder;
    /**
     * The purchase-side deal and details reuse the sales types SalesOrderDeal and
     * SalesOrderDetail, so a field added to those types appears on both sides.
     */
    private SalesOrderDeal purchaseOrderDeal;
    private List<SalesOrderDetail> purchaseOrderDetails;
    private String orderLogisticsDeliveryDate;
    private String orderLogisticsNumber;


    /**
     * Declared apart from the other fields but handled the same way; as a primitive it reads false
     * until set.
     */
    private boolean goodsBinningStatusFlag; // 货物装箱标识
    // 货物装箱标识Get
    public boolean isGoodsBinningStatusFlag() {
        return goodsBinningStatusFlag;
    }

    // 货物装箱标识Set
    public void setGoodsBinningStatusFlag(boolean goodsBinningStatusFlag) {
        this.goodsBinningStatusFlag = goodsBinningStatusFlag;
    }

    public String getWeightWay() {
        return weightWay;
    }
    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }
    public String getWeightUnit() {
        return weightUnit;
    }
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    /**
     * Primitive boolean flags use is-getters, which JavaBeans accepts only for primitive boolean;
     * renaming one changes the property name that bean tools see.
     */
    public boolean isCostFlag() {
        return costFlag;
    }

    public void setCostFlag(boolean costFlag) {
        this.costFlag = costFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getPurchaseOrderIds() {
        return purchaseOrderIds;
    }

    public void setPurchaseOrderIds(String purchaseOrderIds) {
        this.purchaseOrderIds = purchaseOrderIds;
    }

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public BigDecimal getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Returns the boxed value as is, so it may be null; the get prefix is what JavaBeans tools
     * recognise for a Boolean, and an is prefix would not be.
     */
    public Boolean getCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(Boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    /**
     * Returns the nested order itself, not a copy, so edits made through it reach the same object.
     */
    public SalesOrder getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(SalesOrder salesOrder) {
        this.salesOrder = salesOrder;
    }

    public SalesOrderDeal getPurchaseOrderDeal() {
        return purchaseOrderDeal;
    }

    public void setPurchaseOrderDeal(SalesOrderDeal purchaseOrderDeal) {
        this.purchaseOrderDeal = purchaseOrderDeal;
    }

    public List<SalesOrderDetail> getPurchaseOrderDetails() {
        return purchaseOrderDetails;
    }

    public void setPurchaseOrderDetails(List<SalesOrderDetail> purchaseOrderDetails) {
        this.purchaseOrderDetails = purchaseOrderDetails;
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

    public BigDecimal getAlreadyDeliverAmt() {
        return this.alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(BigDecimal alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public BigDecimal getCheapAmt() {
        return this.cheapAmt;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public ClientModel getClientInfo() {
        return this.clientInfo;
    }

    public void setClientInfo(ClientModel clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored text untouched; no conversion to a number happens on read.
     */
    public String getDeliverAmt() {
        return this.deliverAmt;
    }

    public void setDeliverAmt(String deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    public String getDeliveryDate() {
        return this.deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getFileInfoIds() {
        return this.fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public String getGoodsBinning() {
        return this.goodsBinning;
    }

    public void setGoodsBinning(String goodsBinning) {
        this.goodsBinning = goodsBinning;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastUpdateBy() {
        return this.lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }


    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }


    public String getLogisticsIds() {
        return this.logisticsIds;
    }

    public void setLogisticsIds(String logisticsIds) {
        this.logisticsIds = logisticsIds;
    }

    /**
     * Nothing here derives this from totalAmt, cheapAmt or receivedAmt; it holds only what was
     * last set.
     */
    public BigDecimal getNopaidAmt() {
        return this.nopaidAmt;
    }

    public void setNopaidAmt(BigDecimal nopaidAmt) {
        this.nopaidAmt = nopaidAmt;
    }

    public String getOrderApprovalStatus() {
        return this.orderApprovalStatus;
    }

    public void setOrderApprovalStatus(String orderApprovalStatus) {
        this.orderApprovalStatus = orderApprovalStatus;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPaidStatus() {
        return this.orderPaidStatus;
    }
    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getOtherAmt() {
        return this.otherAmt;
    }

    public void setOtherAmt(BigDecimal otherAmt) {
        this.otherAmt = otherAmt;
    }

    public String getOtherAmtdesc() {
        return this.otherAmtdesc;
    }

    public void setOtherAmtdesc(String otherAmtdesc) {
        this.otherAmtdesc = otherAmtdesc;
    }


    public String getPlanDeliveryDate() {
        return this.planDeliveryDate;
    }

    public void setPlanDeliveryDate(String planDeliveryDate) {
        this.planDeliveryDate = planDeliveryDate;
    }


    public String getRemarkPrint() {
        return this.remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }


    public SalesOrderDeal getSalesOrderDeal() {
        return this.salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrderDeal salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }


    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * May return null; assign it to a Long, not a long, unless a value is known to be set.
     */
    public Long getTermValue() {
        return this.termValue;
    }

    public void setTermValue(Long termValue) {
        this.termValue = termValue;
    }

    /**
     * Independent of cheapAmt: with a total of 100.00 and a discount of 10.00, this still returns
     * 100.00, and any net figure must be computed by the caller.
     */
    public BigDecimal getTotalAmt() {
        return this.totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A separate field from nopaidAmt, and neither setter updates the other.
     */
    public BigDecimal getUnpaidPayment() {
        return unpaidPayment;
    }

    public void setUnpaidPayment(BigDecimal unpaidPayment) {
        this.unpaidPayment = unpaidPayment;
    }


    public String getVat() {
        return this.vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * The rate in vat is a string and this amount a BigDecimal; setting one leaves the other as it
     * was.
     */
    public BigDecimal getVatAmt() {
        return this.vatAmt;
    }

    public void setVatAmt(BigDecimal vatAmt) {
        this.vatAmt = vatAmt;
    }

    public List<Address> getAddressList() {
        return this.addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public List<OtherAmtModel> getOtherAmts() {
        return this.otherAmts;
    }

    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }

    /**
     * Returns the live list or null; null and an empty list are distinct states, so check for null
     * before iterating.
     */
    public List<SalesOrderDetail> getSalesOrderDetails() {
        return this.salesOrderDetails;
    }

    public void setSalesOrderDetails(List<SalesOrderDetail> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }
}
