/*
 * Carries the detail of one quick sale order as plain data: order identity, customer, date
 * strings, money amounts, many boolean print and display toggles, status strings, and lists of
 * line items, addresses and extra fee entries. Every member is a private field with a getter and
 * setter that store or return the value unchanged. No amount, status or flag is computed, checked
 * or kept in step with another here. It extends HttpResult, so it can be used wherever that type
 * is expected, and it implements Serializable, which places demands on every type it references.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-null object reachable from this bean, so the List objects and
 * the ClientInfo2, SalesOrder3, SalesOrderDetailBean, Address and OtherAmtModel instances held
 * here must also be serializable, or writing the bean throws NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore changes it, and copies serialized before the change will not read
 * back.
 */
public class QuickSalesDetailBean extends HttpResult implements Serializable {

    /**
     * A new instance starts with id 0, every double at 0.0, every boolean false and every
     * reference null. An unset value therefore reads the same as an explicit zero, false or null,
     * and the class cannot tell the two apart.
     */
    private long id;
    private String orderNumber;
    private ClientInfo2 clientInfo;
    /**
     * Dates are raw Strings with no parsing or format check, so any text set here comes back
     * unchanged. No ordering between orderDate, planDeliveryDate and deliveryDate is enforced.
     */
    private String orderDate;
    private String planDeliveryDate;
    private String deliveryDate;
    /**
     * type and orderType are separate fields, and setting one leaves the other as it was.
     */
    private String type;
    /**
     * Money values are binary doubles, so decimal sums can drift: 0.1 + 0.2 gives
     * 0.30000000000000004. This matters if totals read from this bean are added up or compared for
     * equality.
     */
    private double totalAmt;
    private double alreadyDeliverAmt;
    private double vatAmt;
    private String remarkPrint;
    /**
     * otherAmt is a single stored number with no link in code to the otherAmts list, so adding an
     * entry to otherAmts leaves otherAmt unchanged.
     */
    private double otherAmt;
    private String otherAmtdesc;
    /**
     * vat and vatAmt are independent: calling setVat(13) leaves vatAmt at whatever it held before,
     * because nothing here derives one from the other.
     */
    private double vat;
    /**
     * fileInfoIds is held as one String and is not split or validated here. The same holds for
     * logisticsIds and purchaseOrderIds.
     */
    private String fileInfoIds;
    private double inventoryReducere;
    /**
     * Each boolean toggle from here down is stored and returned as set, and no rule links them.
     * For example, turning on printPictureFlag leaves every other flag untouched.
     */
    private boolean printOfGoodsFlag;
    private boolean productMeasFlag;
    private boolean yardsFlag;
    private boolean productKgFlag;
    private boolean customFormulaFlag;
    private boolean productunitFlag;
    private boolean printPictureFlag;
    private boolean englishFlag;
    private boolean printWeightFlag;
    private boolean printProductFeeFlag;
    private boolean printNameNoFlag;
    private boolean printItemFlag;
    private boolean printAttachment;
    /**
     * printSize is free text, and no set of allowed values is checked here.
     */
    private String printSize;
    private boolean barCodeFlag;
    /**
     * sumDebt is only a stored boolean and does not trigger any summing of amounts in this class.
     */
    private boolean sumDebt;
    /**
     * The audit fields are plain Strings kept as given. Nothing here stamps createDate or
     * lastUpdateDate on its own, so callers must set them.
     */
    private String createDate;
    private String createBy;
    private String lastUpdateDate;
    private String lastUpdateBy;
    /**
     * address is a single String kept apart from addressList, so setting the list does not fill or
     * change it.
     */
    private String address;
    /**
     * Status values are Strings, so any comparison callers make depends on exact text and case,
     * and null is accepted.
     */
    private String orderStatus;
    private String orderPaidStatus;
    private double termValue;
    /**
     * deliverAmt and alreadyDeliverAmt are two stored numbers. Neither is summed from
     * salesOrderDetails or from the other.
     */
    private double deliverAmt;
    private double cheapAmt;
    private String orderType;
    private String orderApprovalStatus;
    private String serviceType;
    private String goodsBinning;
    private boolean goodsBinningStatusFlag;
    private boolean printPaymentRecordFlag;
    private boolean printDeliveryQtyFlag;
    private boolean printDeliveryProductFlag;
    /**
     * unpaidPayment and nopaidAmt are held side by side with no rule tying them. A caller that
     * needs them to agree must set both.
     */
    private double unpaidPayment;
    private double nopaidAmt;
    private String logisticsIds;
    private boolean logisticsFlag;
    /**
     * fastPurchaseFlag and displayFastPurchaseFlag are separate booleans, and setting one does not
     * affect the other.
     */
    private boolean fastPurchaseFlag;
    private boolean discountFlag;
    private double refundAmt;
    private boolean pageDisplayFlag;
    private boolean advanceForInventory;
    private SalesOrder3 salesOrderDeal;             //订单处理明细
    private boolean secrCollect;                    //是否折抵收款
    /**
     * Line items are held by reference, not copied, so edits made through the list by any caller
     * show up in this bean. An empty list and null are both kept as they are, and callers must
     * handle null before iterating.
     */
    private List<SalesOrderDetailBean> salesOrderDetails;

    private List<Address> addressList;              //客户地址
    private boolean correspondingPurchaseFlag;      //显示带出采购单号
    private boolean blueTooth;                      //是否打开蓝牙开关
    private List<OtherAmtModel> otherAmts;//其他费用列表
    private boolean displayFastPurchaseFlag;

    public String getPlanDeliveryDate() {
        return planDeliveryDate;
    }

    public void setPlanDeliveryDate(String planDeliveryDate) {
        this.planDeliveryDate = planDeliveryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    // 客户信息
    public ClientInfo2 getClientInfo() {
        // Returns null when no customer has been set, since the field starts null and the setter
        // accepts null.
        return clientInfo;
    }

    public void setClientInfo(ClientInfo2 clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getTotalAmt() {
        // Returns the stored total as set; it is not recomputed from salesOrderDetails, vatAmt,
        // otherAmt or otherAmts.
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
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

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public double getInventoryReducere() {
        return inventoryReducere;
    }

    public void setInventoryReducere(double inventoryReducere) {
        this.inventoryReducere = inventoryReducere;
    }

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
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

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public boolean isPrintPictureFlag() {
        return printPictureFlag;
    }

    public void setPrintPictureFlag(boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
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

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public double getTermValue() {
        return termValue;
    }

    public void setTermValue(double termValue) {
        this.termValue = termValue;
    }

    public double getDeliverAmt() {
        return deliverAmt;
    }

    public void setDeliverAmt(double deliverAmt) {
        this.deliverAmt = deliverAmt;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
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

    public boolean isGoodsBinningStatusFlag() {
        return goodsBinningStatusFlag;
    }

    public void setGoodsBinningStatusFlag(boolean goodsBinningStatusFlag) {
        this.goodsBinningStatusFlag = goodsBinningStatusFlag;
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

    public double getUnpaidPayment() {
        return unpaidPayment;
    }

    public void setUnpaidPayment(double unpaidPayment) {
        this.unpaidPayment = unpaidPayment;
    }

    public double getNopaidAmt() {
        return nopaidAmt;
    }

    public void setNopaidAmt(double nopaidAmt) {
        this.nopaidAmt = nopaidAmt;
    }

    public String getLogisticsIds() {
        return logisticsIds;
    }

    public void setLogisticsIds(String logisticsIds) {
        this.logisticsIds = logisticsIds;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public boolean isPageDisplayFlag() {
        return pageDisplayFlag;
    }

    public void setPageDisplayFlag(boolean pageDisplayFlag) {
        this.pageDisplayFlag = pageDisplayFlag;
    }

    public SalesOrder3 getSalesOrderDeal() {
        // Returns the same SalesOrder3 object that was set, so changes made through it are visible
        // here.
        return salesOrderDeal;
    }

    public void setSalesOrderDeal(SalesOrder3 salesOrderDeal) {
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

    public List<SalesOrderDetailBean> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    public void setSalesOrderDetails(List<SalesOrderDetailBean> salesOrderDetails) {
        // Stores the caller's list object itself, so later add or remove calls on that list change
        // what getSalesOrderDetails returns.
        this.salesOrderDetails = salesOrderDetails;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        // Keeps the given list by reference, so the caller and this bean share one list.
        this.addressList = addressList;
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

    public List<OtherAmtModel> getOtherAmts() {
        return otherAmts;
    }

    public void setOtherAmts(List<OtherAmtModel> otherAmts) {
        // Keeps the given list by reference; entries added to it later are visible here without
        // another set call.
        this.otherAmts = otherAmts;
    }

    public boolean isDisplayFastPurchaseFlag() {
        return displayFastPurchaseFlag;
    }

    public void setDisplayFastPurchaseFlag(boolean displayFastPurchaseFlag) {
        this.displayFastPurchaseFlag = displayFastPurchaseFlag;
    }

    /**
     * These four fields are declared after the accessors above, which Java allows. They behave
     * like the other fields, starting at 0.0, false and null.
     */
    private double cost;    //成本
    private double maori;       //毛利
    /**
     * togetherProcurement and purchaseOrderIds are stored independently, so setting the flag
     * neither fills nor clears the ids String.
     */
    private boolean togetherProcurement;
    private String purchaseOrderIds;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getMaori() {
        return maori;
    }

    public void setMaori(double maori) {
        this.maori = maori;
    }

    public boolean isTogetherProcurement() {
        return togetherProcurement;
    }

    public void setTogetherProcurement(boolean togetherProcurement) {
        this.togetherProcurement = togetherProcurement;
    }

    public String getPurchaseOrderIds() {
        return purchaseOrderIds;
    }

    public void setPurchaseOrderIds(String purchaseOrderIds) {
        this.purchaseOrderIds = purchaseOrderIds;
    }
}
