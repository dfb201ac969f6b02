/*
 * Holds the data of one sales order as a plain bean built on HttpResult, with no logic beyond
 * storing and returning each value. Order header text, amounts, print switches and related records
 * sit in fields, each reached through a getter and setter that read or write the field directly.
 * The sales side and the purchase side share the SalesOrderDeal2 and SalesOrderDetail2 types and
 * are told apart only by which field holds them. No method checks, derives or balances values, so
 * setters may be called in any order and callers must keep related fields in step themselves.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientModel;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.util.List;

/**
 * Extends HttpResult so an order can be passed wherever an HttpResult is expected. A new instance
 * starts with every double at 0.0, every long at 0, every boolean false and every object field
 * null until its setter runs.
 */
public class SalesOrder2 extends HttpResult {
    /**
     * Sales-side deal record; it has the same type as purchaseOrderDeal below, so only the field
     * read tells the two apart.
     */
    private SalesOrderDeal2 salesOrderDeal;
    //对应采购单
    private SalesOrderDeal2 purchaseOrderDeal;
    //销售单明细列表
    private List<SalesOrderDetail2> salesOrderDetails;
    //采购单明细列表
    private List<SalesOrderDetail2> purchaseOrderDetails;

    /**
     * Returned through the overriding getData, so code holding this object as an HttpResult
     * reaches these SalesOrderData2 entries.
     */
    private List<SalesOrderData2> data;

    /**
     * A long, unlike the double amount fields, so it can hold only whole values.
     */
    private long maori;
    /**
     * Stands alone: changing it does not alter totalAmt, unpaidPayment or any other amount here.
     */
    private double cheapAmt;
    //已送货金额
    private double alreadyDeliverAmt;

    /**
     * Nothing ties this flag to purchaseOrderDeal or purchaseOrderDetails, so it can be true while
     * both are null; readers should null-check those fields rather than rely on the flag.
     */
    private boolean correspondingPurchaseFlag;
    //成本
    private double cost;

    private boolean fastPurchaseFlag;

    //是否英文单据打印
    private boolean englishFlag;
    //期限天
    private long termValue;
    /**
     * Kept as a String while alreadyDeliverAmt and the other amounts are doubles, so a caller
     * needing a number must parse it and handle null or non-numeric text itself.
     */
    private String deliverAmt;
    //合计
    private double totalAmt;
    //待付款
    private double unpaidPayment;
    //vat
    private double vatAmt;
    //未付款
    private double nopaidAmt;
    /**
     * Defaults to false on a new instance, like every boolean in this class.
     */
    private boolean yardsFlag;
    //已收款
    private double receivedAmt;
    //附件
    private String file;
    //销售单
    private SalesOrder2 salesOrder;

    /**
     * Dates here and below are plain text; nothing parses them, so each keeps whatever format its
     * setter was given.
     */
    private String orderLogisticsDeliveryDate;
    private String orderLogisticsNumber;

    /**
     * Null until setClientInfo runs; the getter returns the stored object itself.
     */
    private ClientModel clientInfo;

    /**
     * The audit and status fields from here down are free text, with no check against a fixed set
     * of states or values.
     */
    private String createBy;
    private String createDate;
    private String deliveryDate;
    /**
     * One String despite the plural name; nothing here splits it into separate ids, and the same
     * holds for logisticsIds.
     */
    private String fileInfoIds;
    private String goodsBinning;
    private String id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private String logisticsIds;
    private String orderApprovalStatus;
    private String orderDate;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    private String orderType;
    private String otherAmtdesc;
    private String planDeliveryDate;
    private String printSize;
    private String remarkPrint;
    private String serviceType;
    private String type;
    /**
     * Separate from vatAmt: setting one leaves the other unchanged, so both must be updated
     * together when the rate or amount changes.
     */
    private String vat;
    /**
     * Null on a new instance, not an empty list, until setAddressList runs.
     */
    private List<Address> addressList;

    /**
     * Nine boolean switches run from here through productMeasFlag, all false on a new instance
     * until set.
     */
    private boolean printPriceFlag;
    private boolean printProductFeeFlag;
    private boolean printPictureFlag;
    private boolean printWeightFlag;
    private boolean printNameNoFlag;
    private boolean printOfGoodsFlag;
    private boolean printItemFlag;
    private boolean productunitFlag;
    private boolean productMeasFlag;
    /**
     * Not summed from otherAmts or tied to otherAmtdesc; the three are set and read separately, so
     * replacing the list leaves this total at its old value.
     */
    private double otherAmt;
    private List<OtherAmtModel> otherAmts;


    public SalesOrderDeal2 getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrderDeal2 salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    public SalesOrderDeal2 getPurchaseOrderDeal() {
        return purchaseOrderDeal;
    }

    public void setPurchaseOrderDeal(SalesOrderDeal2 purchaseOrderDeal) {
        this.purchaseOrderDeal = purchaseOrderDeal;
    }

    public List<SalesOrderDetail2> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSalesOrderDetails.
     */
    public void setSalesOrderDetails(List<SalesOrderDetail2> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }

    public List<SalesOrderDetail2> getPurchaseOrderDetails() {
        return purchaseOrderDetails;
    }

    /**
     * Same reference-keeping rule as setSalesOrderDetails, applied to the purchase-side list.
     */
    public void setPurchaseOrderDetails(List<SalesOrderDetail2> purchaseOrderDetails) {
        this.purchaseOrderDetails = purchaseOrderDetails;
    }

    /**
     * Overrides HttpResult's getData with a List of SalesOrderData2, which Java allows only if the
     * superclass return type is one this list can be assigned to; it returns null until setData
     * runs.
     */
    @Override
    public List<SalesOrderData2> getData() {
        return data;
    }

    public void setData(List<SalesOrderData2> data) {
        this.data = data;
    }


    public long getMaori() {
        return maori;
    }

    public long getTermValue() {
        return termValue;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    /**
     * Sets only the delivered amount; deliverAmt, the String field, is not touched and may
     * disagree with it.
     */
    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public boolean isCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public boolean isEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(boolean englishFlag) {
        this.englishFlag = englishFlag;
    }

    public void setMaori(long maori) {
        this.maori = maori;
    }

    public double getNopaidAmt() {
        return nopaidAmt;
    }

    public void setNopaidAmt(double nopaidAmt) {
        this.nopaidAmt = nopaidAmt;
    }

    public double getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(double otherAmt) {
        this.otherAmt = otherAmt;
    }

    public boolean isPrintItemFlag() {
        return printItemFlag;
    }

    public void setPrintItemFlag(boolean printItemFlag) {
        this.printItemFlag = printItemFlag;
    }

    public boolean isPrintNameNoFlag() {
        return printNameNoFlag;
    }

    public void setPrintNameNoFlag(boolean printNameNoFlag) {
        this.printNameNoFlag = printNameNoFlag;
    }

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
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

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isPrintWeightFlag() {
        return printWeightFlag;
    }

    public void setPrintWeightFlag(boolean printWeightFlag) {
        this.printWeightFlag = printWeightFlag;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    /**
     * Stores the term as given; nothing checks that it is zero or positive.
     */
    public void setTermValue(long termValue) {
        this.termValue = termValue;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    /**
     * Sets the total alone; for example, setting 100.0 here leaves unpaidPayment, nopaidAmt and
     * receivedAmt at whatever they held before.
     */
    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getUnpaidPayment() {
        return unpaidPayment;
    }

    public void setUnpaidPayment(double unpaidPayment) {
        this.unpaidPayment = unpaidPayment;
    }

    public double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(double vatAmt) {
        this.vatAmt = vatAmt;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public double getReceivedAmt() {
        return receivedAmt;
    }

    /**
     * Does not reduce nopaidAmt or unpaidPayment; a caller recording a payment must update those
     * fields too.
     */
    public void setReceivedAmt(double receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Returns a nested order of this same type, which carries its own fields and may hold yet
     * another order; null unless setSalesOrder was called.
     */
    public SalesOrder2 getSalesOrder() {
        return salesOrder;
    }

    /**
     * Passing this instance would make the order contain itself, so a loop that follows
     * getSalesOrder until it meets null would never end.
     */
    public void setSalesOrder(SalesOrder2 salesOrder) {
        this.salesOrder = salesOrder;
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

    public ClientModel getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientModel clientInfo) {
        this.clientInfo = clientInfo;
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

    /**
     * Stores the text as given; no check is made that createDate comes before lastUpdateDate.
     */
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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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

    public List<Address> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the given reference, so null and an empty list stay distinct: getAddressList returns
     * whichever was set.
     */
    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    /**
     * Stores the list only; otherAmt and otherAmtdesc are left as they were and must be set to
     * match.
     */
    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        this.otherAmts = otherAmts;
    }
}
