/*
 * Holds one sales order as plain mutable state: identifiers, text values, numeric amounts, many
 * boolean flags, a nested deal object, a nested client object and two lists. Each field has one
 * getter and one setter that only read or assign that field, with no validation, conversion,
 * rounding or derived values. No method touches a second field, so setters may be called in any
 * order and no field is ever recomputed from another. Fields never set keep Java defaults: 0 for
 * numbers, false for flags and null for strings, nested objects and lists.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.util.List;

/**
 * Extends HttpResult, so an instance is also usable wherever an HttpResult is expected. It adds
 * only the fields below and overrides nothing here.
 */
public class SalesOrder3 extends HttpResult {

    /**
     * A primitive long, so an order whose id was never set reads as 0. Callers cannot tell an
     * unset id from a real id of zero.
     */
    private long id;
    /**
     * Text fields such as this start as null, not as an empty string, until a setter runs.
     */
    private String type;
    private String orderNumber;
    /**
     * Kept as a String with no parsing or format check, so whatever text is set is returned
     * unchanged. createDate and lastUpdateDate below behave the same way.
     */
    private String orderDate;
    /**
     * Amounts are doubles stored exactly as passed. Negative values are kept, and no sign, range
     * or rounding rule is applied.
     */
    private double totalAmt;
    private double vatAmt;
    private String remarkPrint;
    private String orderStatus;
    private String orderPaidStatus;
    private double otherAmt;
    private String otherAmtdesc;
    /**
     * An int, separate from the double vatAmt above. Setting one never updates the other, so
     * keeping them consistent is up to the caller.
     */
    private int vat;
    /**
     * Starts at 0 until set; an int cannot hold a fractional term.
     */
    private int termValue;
    private double deliverAmt;
    private double alreadyDeliverAmt;
    private double cheapAmt;
    private String fileInfoIds;
    /**
     * Boolean flags like this one start false. Their getters use the is prefix that JavaBeans
     * naming expects for boolean properties.
     */
    private boolean printOfGoodsFlag;
    private String orderType;
    private String orderApprovalStatus;
    private String serviceType;
    private String goodsBinning;
    private boolean productMeasFlag;
    private boolean yardsFlag;
    private boolean productKgFlag;
    private boolean customFormulaFlag;
    /**
     * A double with no bounds; any value, including 0, is held as given.
     */
    private double inventoryReducere;
    private boolean printPictureFlag;
    private boolean printPriceFlag;
    private boolean englishFlag;
    private boolean printWeightFlag;
    private boolean printProductFeeFlag;
    private boolean printNameNoFlag;
    private boolean printItemFlag;
    private boolean printAttachment;
    /**
     * Held as free text; nothing here limits it to a fixed set of sizes.
     */
    private String printSize;
    private boolean printPaymentRecordFlag;
    private boolean printDeliveryQtyFlag;
    private boolean printDeliveryProductFlag;
    private String createDate;
    private String createBy;
    private String lastUpdateDate;
    private String lastUpdateBy;
    /**
     * Stored independently of totalAmt and the other amounts. No method here computes it from
     * payments or totals.
     */
    private double unpaidPayment;
    private boolean logisticsFlag;
    private boolean productunitFlag;
    private boolean fastPurchaseFlag;
    private String cartonType;
    private boolean barCodeFlag;
    private boolean sumDebt;
    private boolean pageDisplayFlag;
    /**
     * A nested object reference that stays null until setSalesOrderDeal is called.
     */
    private SalesOrderDealBean salesOrderDeal;
    private boolean secrCollect;
    private boolean advanceForInventory;
    private boolean correspondingPurchaseFlag;
    private boolean blueTooth;
    private boolean displayFastPurchaseFlag;
    private double cost;
    /**
     * An int, so fractional values cannot be stored; it defaults to 0.
     */
    private int maori;
    private boolean togetherProcurement;
    /**
     * Null until set. The getter returns this same object, so changes made through it are visible
     * from this order.
     */
    private ClientInfoBean clientInfo;
    /**
     * Both lists start as null rather than empty, so code that iterates them must handle null.
     */
    private List<SalesOrderDetailsBean> salesOrderDetails;
    private List<AddressListBean> addressList;

    /**
     * Returns 0 when setId was never called.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the stored reference itself, or null if none was set.
     */
    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    /**
     * Accepts any double, including NaN and the infinities, and stores it without checks.
     */
    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(double vatAmt) {
        this.vatAmt = vatAmt;
    }

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public double getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(double otherAmt) {
        this.otherAmt = otherAmt;
    }

    public String getOtherAmtdesc() {
        return otherAmtdesc;
    }

    public void setOtherAmtdesc(String otherAmtdesc) {
        this.otherAmtdesc = otherAmtdesc;
    }

    /**
     * Returns the int rate field, which is unrelated to getVatAmt in this class.
     */
    public int getVat() {
        return vat;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    public int getTermValue() {
        return termValue;
    }

    public void setTermValue(int termValue) {
        this.termValue = termValue;
    }

    public double getDeliverAmt() {
        return deliverAmt;
    }

    public void setDeliverAmt(double deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    /**
     * Returns false when the flag was never set, the same as an explicit false.
     */
    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderApprovalStatus() {
        return orderApprovalStatus;
    }

    public void setOrderApprovalStatus(String orderApprovalStatus) {
        this.orderApprovalStatus = orderApprovalStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getGoodsBinning() {
        return goodsBinning;
    }

    public void setGoodsBinning(String goodsBinning) {
        this.goodsBinning = goodsBinning;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public boolean isCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    /**
     * Returns exactly what setInventoryReducere last stored, or 0.0 if it was never called.
     */
    public double getInventoryReducere() {
        return inventoryReducere;
    }

    public void setInventoryReducere(double inventoryReducere) {
        this.inventoryReducere = inventoryReducere;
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

    public boolean isEnglishFlag() {
        return englishFlag;
    }

    public void setEnglishFlag(boolean englishFlag) {
        this.englishFlag = englishFlag;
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

    public String getPrintSize() {
        return printSize;
    }

    /**
     * A null argument is stored as null; no default size replaces it.
     */
    public void setPrintSize(String printSize) {
        this.printSize = printSize;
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
     * Returns the stored value as is; it is not recalculated when other amounts change.
     */
    public double getUnpaidPayment() {
        return unpaidPayment;
    }

    public void setUnpaidPayment(double unpaidPayment) {
        this.unpaidPayment = unpaidPayment;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public boolean isBarCodeFlag() {
        return barCodeFlag;
    }

    public void setBarCodeFlag(boolean barCodeFlag) {
        this.barCodeFlag = barCodeFlag;
    }

    public boolean isSumDebt() {
        return sumDebt;
    }

    public void setSumDebt(boolean sumDebt) {
        this.sumDebt = sumDebt;
    }

    public boolean isPageDisplayFlag() {
        return pageDisplayFlag;
    }

    public void setPageDisplayFlag(boolean pageDisplayFlag) {
        this.pageDisplayFlag = pageDisplayFlag;
    }

    /**
     * Returns null if no deal object was set.
     */
    public SalesOrderDealBean getSalesOrderDeal() {
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrderDealBean salesOrderDeal) {
        this.salesOrderDeal = salesOrderDeal;
    }

    public boolean isSecrCollect() {
        return secrCollect;
    }

    public void setSecrCollect(boolean secrCollect) {
        this.secrCollect = secrCollect;
    }

    public boolean isAdvanceForInventory() {
        return advanceForInventory;
    }

    public void setAdvanceForInventory(boolean advanceForInventory) {
        this.advanceForInventory = advanceForInventory;
    }

    public boolean isCorrespondingPurchaseFlag() {
        return correspondingPurchaseFlag;
    }

    public void setCorrespondingPurchaseFlag(boolean correspondingPurchaseFlag) {
        this.correspondingPurchaseFlag = correspondingPurchaseFlag;
    }

    public boolean isBlueTooth() {
        return blueTooth;
    }

    public void setBlueTooth(boolean blueTooth) {
        this.blueTooth = blueTooth;
    }

    public boolean isDisplayFastPurchaseFlag() {
        return displayFastPurchaseFlag;
    }

    public void setDisplayFastPurchaseFlag(boolean displayFastPurchaseFlag) {
        this.displayFastPurchaseFlag = displayFastPurchaseFlag;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * Returns the int exactly as set, or 0.
     */
    public int getMaori() {
        return maori;
    }

    public void setMaori(int maori) {
        this.maori = maori;
    }

    public boolean isTogetherProcurement() {
        return togetherProcurement;
    }

    public void setTogetherProcurement(boolean togetherProcurement) {
        this.togetherProcurement = togetherProcurement;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes this
     * order's details, and it is null if never set.
     */
    public List<SalesOrderDetailsBean> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this order. Passing null clears the field.
     */
    public void setSalesOrderDetails(List<SalesOrderDetailsBean> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }

    /**
     * Like getSalesOrderDetails: returns the same list instance, or null when unset.
     */
    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the given reference without copying; later edits to the list by the caller are seen
     * here.
     */
    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

}
