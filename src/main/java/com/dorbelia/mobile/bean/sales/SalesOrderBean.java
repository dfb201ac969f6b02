/*
 * Carries one sales order as a flat set of fields plus nested order, client, deal, line-item,
 * extra-charge and address objects, and subclasses HttpResult so an instance can stand wherever
 * that type is expected. It holds data only: each getter returns its field and each setter
 * overwrites it, with no validation, derivation or cross-field check, so no call order is required
 * and no field is filled from another. Lists and nested objects are stored and returned as the
 * same instance, so a caller that changes a returned list changes this bean's state. Because it
 * implements Serializable, Java serialization of an instance also needs every nested type it holds
 * to be serializable.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientModel;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reference fields stay null and the two int fields stay 0 until a setter runs, so readers must
 * expect null from every object-typed getter.
 */
public class SalesOrderBean extends HttpResult implements Serializable {

    /**
     * The nested order object sits alongside the flat order fields below; nothing here copies
     * values between them, so the two can disagree if only one side is set.
     */
    private SalesOrder salesOrder;

    /**
     * The client object is kept by reference, as are all nested types here, so later changes to it
     * show through getClientInfo.
     */
    private ClientModel clientInfo;
    /**
     * This field shares the SalesOrderDeal type with salesOrderDeal but is a separate slot;
     * setting one leaves the other untouched, so code reading deal data must know which of the two
     * was filled.
     */
    private SalesOrderDeal purchaseOrderDeal;
    /**
     * The element type matches salesOrderDetails, but this list is independent of it; a list set
     * here never appears through getSalesOrderDetails, and the reverse holds too.
     */
    private List<SalesOrderDetail> purchaseOrderDetails;

    /**
     * This free-text address is held apart from addressList, and neither is built from the other.
     */
    private String address;
    /**
     * Amounts are BigDecimal, so compare them with compareTo rather than equals, which also checks
     * scale: 1.0 and 1.00 are unequal under equals but compareTo returns 0.
     */
    private BigDecimal alreadyDeliverAmt;
    private BigDecimal cheapAmt;

    private BigDecimal cost;
    private String createBy;
    /**
     * Dates in this bean are plain Strings; no parsing or format check happens here, so each holds
     * whatever text its setter was given.
     */
    private String createDate;
    /**
     * Unlike alreadyDeliverAmt, this value is a String, so arithmetic with the BigDecimal amounts
     * first needs a conversion such as new BigDecimal(deliverAmt). That conversion throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String deliverAmt;
    private String deliveryDate;
    private String fileInfoIds;
    private String goodsBinning;
    private String id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private String logisticsIds;
    /**
     * This is a primitive int, so it defaults to 0 and cannot be null; an unset value looks the
     * same as an explicit 0.
     */
    private int maori;
    private BigDecimal nopaidAmt;
    private String orderApprovalStatus;
    private String orderDate;
    private String orderLogisticsDeliveryDate;
    private String orderLogisticsNumber;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    private String orderType;
    private BigDecimal otherAmt;
    private String otherAmtdesc;
    /**
     * The list of extra charges is held separately from otherAmt and otherAmtdesc, and this class
     * never sums the list into otherAmt.
     */
    private List<OtherAmtModel> otherAmts;
    private String planDeliveryDate;
    /**
     * The flag fields use Boolean, not boolean, so an unset flag is null. Writing if
     * (getPrintItemFlag()) unboxes it and throws NullPointerException, whereas
     * Boolean.TRUE.equals(getPrintItemFlag()) treats null as false.
     */
    private Boolean printItemFlag;
    private Boolean printNameNoFlag;
    private Boolean printOfGoodsFlag;
    private Boolean printPictureFlag;
    private Boolean printPriceFlag;
    private Boolean printProductFeeFlag;
    private String printSize;
    private Boolean printWeightFlag;
    private Boolean productMeasFlag;
    private Boolean productunitFlag;
    private String remarkPrint;
    /**
     * getSalesOrderDeal reads this slot; the purchaseOrderDeal field above is a different slot of
     * the same type.
     */
    private SalesOrderDeal salesOrderDeal;
    /**
     * getSalesOrderDetails returns this as is, including null, so check for null before iterating.
     */
    private List<SalesOrderDetail> salesOrderDetails;
    private String serviceType;
    private Boolean yardsFlag;
    /**
     * Like maori, this is a primitive int, so 0 stands both for unset and for zero.
     */
    private int termValue;
    /**
     * The total is stored as given. Nothing here recomputes it from the details, otherAmt,
     * cheapAmt or vatAmt, so it reflects only the last value passed to setTotalAmt.
     */
    private BigDecimal totalAmt;
    private String type;
    private BigDecimal unpaidPayment;
    /**
     * vat is a String while vatAmt is a BigDecimal; each is set on its own, and neither is derived
     * from the other.
     */
    private String vat;
    private List<Address> addressList;
    private BigDecimal vatAmt;
    private Boolean correspondingPurchaseFlag;
    private Boolean englishFlag;


    public Boolean getCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(Boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    public Boolean getEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(Boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    /**
     * Returns the boxed flag unchanged, which may be null.
     */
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

    public Boolean getYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(Boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public SalesOrder getSalesOrder() {
        return salesOrder;
    }

    /**
     * Accepts null, which clears the nested order while leaving the flat fields as they were.
     */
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


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(BigDecimal alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public ClientModel getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientModel clientInfo) {
        this.clientInfo = clientInfo;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDeliverAmt() {
        return deliverAmt;
    }

    public void setDeliverAmt(String deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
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

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLogisticsIds() {
        return logisticsIds;
    }

    public void setLogisticsIds(String logisticsIds) {
        this.logisticsIds = logisticsIds;
    }

    public int getMaori() {
        return maori;
    }

    public void setMaori(int maori) {
        this.maori = maori;
    }

    public BigDecimal getNopaidAmt() {
        return nopaidAmt;
    }

    public void setNopaidAmt(BigDecimal nopaidAmt) {
        this.nopaidAmt = nopaidAmt;
    }

    public String getOrderApprovalStatus() {
        return orderApprovalStatus;
    }

    public void setOrderApprovalStatus(String orderApprovalStatus) {
        this.orderApprovalStatus = orderApprovalStatus;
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

    public BigDecimal getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(BigDecimal otherAmt) {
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

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    public SalesOrderDeal getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrderDeal salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getTermValue() {
        return termValue;
    }

    public void setTermValue(int termValue) {
        this.termValue = termValue;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getUnpaidPayment() {
        return unpaidPayment;
    }

    public void setUnpaidPayment(BigDecimal unpaidPayment) {
        this.unpaidPayment = unpaidPayment;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public BigDecimal getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(BigDecimal vatAmt) {
        this.vatAmt = vatAmt;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getAddressList.
     */
    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    /**
     * Replaces the extra-charge list reference; otherAmt is not updated to match.
     */
    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }

    public List<SalesOrderDetail> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    /**
     * Stores the list by reference and leaves purchaseOrderDetails untouched.
     */
    public void setSalesOrderDetails(List<SalesOrderDetail> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }

}
