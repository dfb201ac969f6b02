/*
 * Holds the state of one order as it is passed between layers: ids of this order and of linked
 * orders, status and date strings, money, count and size values as BigDecimal, warehouse and
 * logistics data, many flags, and nested lists of detail lines, payment items and addresses.
 * Almost every member is a plain getter and setter pair, and no method calls another method of the
 * class. The behaviour lies in the getters. Many amount and id getters read through DataUtil
 * helpers while their setters store the argument as given. A few getters create a default object
 * on first read and store it, so that first read changes the object's state, and one returns a
 * fresh default on each call without storing it.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.order2.ocr.OtherAmtVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance works only if every non-null object held in its fields,
 * including list elements such as OrderDetailVO, AddressVO and RemotePrintUser, is itself
 * serializable. No field is transient, so lazily created defaults are written out too.
 */
public class OrderVO extends BaseVO implements Serializable {
    /**
     * These four ids are boxed, and their getters return the field unchanged, so an unset id reads
     * as null. Unboxing it into a long throws NullPointerException, unlike purOrderId,
     * salesOrderId and clientId, whose getters do not return the raw field.
     */
    private Long cloudOrderId;
    private Long deliveryOrderId;
    private Long receiveOrderId;
    private Long refundOrderId;
    /**
     * Both numbers are independent strings with separate setters, and nothing in this class copies
     * one into the other or keeps them equal.
     */
    private String orderNumber;
    private String compareOrderNumber;

    private String type;

    /**
     * Status and date values are kept as free strings with no parsing or checking here, so their
     * format is whatever the setter received.
     */
    private String orderPaidStatus;// 订单付款状态
    private String orderStatus;// 订单状态
    private String refundStatus;//退款审批状态
    private String orderDate;// 订单日期
    private String delyDate;// 标准发货日期
    private String planCashDate;// 预计收款日期
    private Long purOrderId;
    private String purchaseOrderId;
    private String refuseReason;// 退款审批拒绝原因
    private String source;
    /**
     * Because the field carries the "is" prefix, the accessors are isNewOrder and setNewOrder and
     * the bean property is newOrder. Tools that map fields rather than accessors see the name
     * isNewOrder instead.
     */
    private boolean isNewOrder;
    /**
     * Several ids are packed into one string, and this class neither splits nor checks it.
     */
    private String cloudShopFileInfoIds;

    private String remark;// 备注
    private String fileInfoIds; //图片id
    /**
     * A primitive long defaults to 0 and can never be null, so an order with no client user id
     * cannot be told apart from one whose id is 0.
     */
    private long salesClientUserInfoId;  //客户创建的订单user_info_id

    private String orderLogisticsNumber; //物流单号
    private String orderLogisticsCompareNumber; //物流单号 比较的时候用
    private String orderLogisticsDelyDate; //物流发货日期

    /**
     * Both fields are boxed, but their getters go through DataUtil.nullToZeroLong, while the
     * setters store null unchanged.
     */
    private Long printCount;// 打印次数
    private Long prodWHId;// 入仓库id
    private String prodWHDescr;// 入仓库名称
    private String delyWay;// 发货方式

    private String ownBy;
    private String payBy;
    private String orderType;// 订单类型
    private Long clientId;// 客户id
    private String clientName;
    private List<Long> localPostProIdList;
    /**
     * Unlike most BigDecimal fields here, these two inventory values are returned raw by their
     * getters and may be null.
     */
    private BigDecimal localInTotalInventoryReduction;
    private BigDecimal localOutTotalInventoryReduction;
    /**
     * The explicit false matches the default for a primitive boolean, so it changes nothing about
     * the starting state.
     */
    private boolean hasSyncServer = false;
    /**
     * See getDiscountRate: this is the one amount whose null reading is replaced by
     * BigDecimal.ONE.
     */
    private BigDecimal discountRate;// 整单折扣率
    private BigDecimal taxRate;// 税率
    private BigDecimal taxAmt;// 税额
    private BigDecimal otherAmt;// 其它费用
    private BigDecimal totalCost;// 成本
    private BigDecimal cheapAmt;// 优惠
    private BigDecimal totalAmt;// 订单总计
    private BigDecimal paidAmt;// 订单已付款金额
    private BigDecimal receivedAmt;// 订单已收款金额
    private BigDecimal advanceAmt;// 预收金额
    private BigDecimal deldAmt;// 销售已发货总金额
    private BigDecimal refundAmt;// 退款金额
    private BigDecimal selfExpensesAmt;
    private BigDecimal partnerExpensesAmt;
    private BigDecimal contractAmt;
    private BigDecimal unpaidAmt;
    /**
     * The local totals are read in mixed ways. Those for product, delivery, weight, volume, return
     * and the transfer values go through DataUtil.nullToZeroDecimal, while localTotalBox and the
     * three localOut values are returned raw and can be null.
     */
    private BigDecimal localSalesPurchaseTotalAmt;// 本地传输总金额
    private BigDecimal localSalesPurchaseDeliveryCount;// 本地传输已发数量
    private BigDecimal localTotalProductAmt;// 商品总金额
    private BigDecimal localActualReturnAmt;// 实退金额
    private BigDecimal localTotalDeliveryAmt;
    private BigDecimal localTotalBox;
    private BigDecimal localTotalWeight;
    private BigDecimal localTotalVolume;
    private BigDecimal localOutTotalBox;//销售单出库总箱数
    private BigDecimal localOutTotalWeight;//销售单出库总重量
    private BigDecimal localOutTotalVolume;//销售单出库总体积
    private String processType;//工序类型
    private Long relatedOrderId;//关联订单ID;
    private String relatedOrderType;//关联订单类型
    private String planInDate;//预计到货时间
    private Long processStepId;//工序ID;
    private String processStepName;//工序名称
    private Long srcWHId;// 送货仓库id
    private Long destWHId;// 到货仓库id
    private String srcWHDescr;
    private String destWHDescr;
    /**
     * Its getter writes 0L into this field the first time it is read while null.
     */
    private Long salesOrderId;
    /**
     * All four of these getters return the field raw, with no default applied.
     */
    private BigDecimal localCount;//数量
    private BigDecimal localRefundCount;//退货数量
    private BigDecimal localCountAmt;//数量金额
    private BigDecimal localRefundCountAmt;//退货金额

    /**
     * Read raw, unlike paidAmt and receivedAmt, so callers must allow for null.
     */
    private BigDecimal overpaidAmt;// 订单多付金额
    private BigDecimal currentOutPaidAmt;// 本次付款金额


    /**
     * The amount and its flag are set independently. Storing an amount does not set the flag, and
     * the flag getter maps null to false.
     */
    private BigDecimal writeoffPrepaidAmt;//使用预付款金额
    private Boolean writeoffPrepaidFlag;// 抵扣预付款标志
    private String shareUrl; //分享Url

    private Long payWayId;// 付款方式

    /**
     * The id list and the address list are separate fields, and nothing here sorts addressList or
     * keeps it matched to clientAddrIdList.
     */
    private List<Long> clientAddrIdList; //客户地址Id List
    private List<AddressVO> addressList;//排序之后的AddressVO收发地址列表

    /**
     * Primitive flags start as false and cannot be null, so "never set" reads the same as an
     * explicit false.
     */
    private boolean hasPurOrderFlag;//是否有采购单
    private boolean hasSalesOrderFlag;//是否有销售单

    private boolean measFlag;
    private boolean boxingFlag;// 是否装箱
    private boolean clientSkuFlag; // 是否客户sku

    /**
     * Distinct from the String field logisticsOrderId declared further down: this one holds a list
     * of Long ids, and the two are never linked by this class.
     */
    private List<Long> logisticOrderIds; //物流订单ID列表

    private List<RemotePrintUser> remoteUsers;


    /**
     * With a field named hasSyncServer, the accessor is isHasSyncServer, so the bean property is
     * hasSyncServer.
     */
    public boolean isHasSyncServer() {
        return hasSyncServer;
    }

    public void setHasSyncServer(boolean hasSyncServer) {
        this.hasSyncServer = hasSyncServer;
    }

    /**
     * Returned raw and may be null, unlike paidAmt, which goes through the decimal helper.
     */
    public BigDecimal getCurrentOutPaidAmt() {
        return currentOutPaidAmt;
    }

    public void setCurrentOutPaidAmt(BigDecimal currentOutPaidAmt) {
        this.currentOutPaidAmt = currentOutPaidAmt;
    }

    /**
     * Its getter returns a new default object whenever this is null, but never stores it.
     */
    private OrderProductFlags localOrderProductFlags;

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

    /**
     * This prepaid write-off amount is a different field from writeoffPrepaidAmt, and the two
     * getters and setters do not affect each other.
     */
    public BigDecimal getLocalWriteoffPrepaidAmt() {
        return DataUtil.nullToZeroDecimal(localWriteoffPrepaidAmt);
    }

    public void setLocalWriteoffPrepaidAmt(BigDecimal localWriteoffPrepaidAmt) {
        this.localWriteoffPrepaidAmt = localWriteoffPrepaidAmt;
    }

    /**
     * The isCopy field is declared after its accessors, which Java allows. The bean property name
     * is copy.
     */
    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    private boolean isCopy;

    private BigDecimal localWriteoffPrepaidAmt;

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    /**
     * Reads pass through DataUtil.nullToZeroDecimal while the setter stores its argument as given,
     * null included; the same split holds for the other amount getters that use this helper.
     */
    public BigDecimal getTotalCost() {
        return DataUtil.nullToZeroDecimal(totalCost);
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    /**
     * Backed by the deliveryAmt field declared further down, which is separate from deldAmt and
     * localTotalDeliveryAmt.
     */
    public BigDecimal getDeliveryAmt() {
        return DataUtil.nullToZeroDecimal(deliveryAmt);
    }

    public void setDeliveryAmt(BigDecimal deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
    }

    /**
     * The field is named isHasDelivery, so the accessors are isHasDelivery and setHasDelivery and
     * the bean property is hasDelivery.
     */
    public boolean isHasDelivery() {
        return isHasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        isHasDelivery = hasDelivery;
    }

    /**
     * This boolean getter and the BigDecimal getContractAmt read two different fields,
     * isContractAmt and contractAmt, even though the names look like one property.
     */
    public boolean isContractAmt() {
        return isContractAmt;
    }

    /**
     * setContractAmt is overloaded. Passing true or false stores the flag, while passing a
     * BigDecimal stores the amount. A bare null literal cannot bind to the primitive boolean, so
     * setContractAmt(null) resolves to the BigDecimal version and clears the amount.
     */
    public void setContractAmt(boolean contractAmt) {
        isContractAmt = contractAmt;
    }

    public BigDecimal getReceivedAmt() {
        return DataUtil.nullToZeroDecimal(receivedAmt);
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    /**
     * These flags live beside the accessors defined above them; as primitives they start false.
     */
    private boolean isHasDelivery;
    private BigDecimal deliveryAmt;// 发货金额
    private boolean isContractAmt;
    /**
     * Only a stored flag. Nothing in this class applies tax to any amount or derives taxAmt from
     * taxRate.
     */
    private boolean isAfterTax;

    private boolean isShared;

    /**
     * ocrFlag is a plain primitive flag and is not tied to otherAmtVO, the field that holds the
     * OCR other charges.
     */
    public boolean isOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    private boolean ocrFlag;


    /**
     * Reading or changing this flag does not recompute totalAmt or taxAmt.
     */
    public boolean isAfterTax() {
        return isAfterTax;
    }

    public void setAfterTax(boolean afterTax) {
        isAfterTax = afterTax;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return DataUtil.nullToZeroDecimal(writeoffPrepaidAmt);
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    /**
     * Returns the boxed Boolean, mapping a stored null to false without writing it back. After
     * setWriteoffPrepaidFlag(null) this returns false, while the field itself stays null.
     */
    public Boolean getWriteoffPrepaidFlag() {
        return writeoffPrepaidFlag == null ? false : writeoffPrepaidFlag;
    }

    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    /**
     * The field is named isShared, so the bean property is shared.
     */
    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returned raw. Unlike inDetails and outDetails, this list is not created on demand, so it may
     * be null.
     */
    public List<OrderUpdateLogVO> getOrderUpdateLog() {
        return orderUpdateLog;
    }

    public void setOrderUpdateLog(List<OrderUpdateLogVO> orderUpdateLog) {
        this.orderUpdateLog = orderUpdateLog;
    }

    /**
     * Backed by cloudStatus, declared just below. It is a separate string from orderStatus and
     * orderPaidStatus.
     */
    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    private String cloudStatus;

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }


    /**
     * Returned raw and may be null.
     */
    public Long getCloudOrderId() {
        return cloudOrderId;
    }

    public void setCloudOrderId(Long cloudOrderId) {
        this.cloudOrderId = cloudOrderId;
    }

    //OCR 其他费用
    private OtherAmtVO otherAmtVO;

    /**
     * otherAmt, otherAmtVO and otherAmtList are three independent fields. None is derived from
     * another here, so changing the OCR object or the list leaves this amount unchanged.
     */
    public BigDecimal getOtherAmt() {
        return DataUtil.nullToZeroDecimal(otherAmt);
    }

    public void setOtherAmt(BigDecimal otherAmt) {
        this.otherAmt = otherAmt;
    }

    public OtherAmtVO getOtherAmtVO() {
        return otherAmtVO;
    }

    public void setOtherAmtVO(OtherAmtVO otherAmtVO) {
        this.otherAmtVO = otherAmtVO;
    }

    /**
     * These Boolean fields start as Boolean.FALSE through autoboxing, and their getters return
     * them raw. A null stored through a setter is returned as null, and using it in a condition
     * such as if (order.getProcessed()) then throws NullPointerException on unboxing.
     */
    private Boolean isProcessed = false;
    private Boolean isInDecompd = false;
    private Boolean isOutDecompd = false;
    /**
     * Unlike the other order ids, this one is a String.
     */
    private String processOrderId;
    private String recvDelyOrderCreateBy; // 印刷关联的收货单创建人
    private String processOrderCreateBy;// 印刷关联的生产单创建人

    public String getProcessOrderId() {
        return processOrderId;
    }

    public void setProcessOrderId(String processOrderId) {
        this.processOrderId = processOrderId;
    }

    public String getRecvDelyOrderCreateBy() {
        return recvDelyOrderCreateBy;
    }

    public void setRecvDelyOrderCreateBy(String recvDelyOrderCreateBy) {
        this.recvDelyOrderCreateBy = recvDelyOrderCreateBy;
    }

    public String getProcessOrderCreateBy() {
        return processOrderCreateBy;
    }

    public void setProcessOrderCreateBy(String processOrderCreateBy) {
        this.processOrderCreateBy = processOrderCreateBy;
    }

    /**
     * Returned raw and may be null.
     */
    public BigDecimal getLocalInTotalInventoryReduction() {
        return localInTotalInventoryReduction;
    }

    public void setLocalInTotalInventoryReduction(BigDecimal localInTotalInventoryReduction) {
        this.localInTotalInventoryReduction = localInTotalInventoryReduction;
    }

    public BigDecimal getLocalOutTotalInventoryReduction() {
        return localOutTotalInventoryReduction;
    }

    public void setLocalOutTotalInventoryReduction(BigDecimal localOutTotalInventoryReduction) {
        this.localOutTotalInventoryReduction = localOutTotalInventoryReduction;
    }

    /**
     * Passes through the decimal helper, while the localOut box, weight and volume getters below
     * return their fields raw.
     */
    public BigDecimal getLocalTotalDeliveryAmt() {
        return DataUtil.nullToZeroDecimal(localTotalDeliveryAmt);
    }

    public void setLocalTotalDeliveryAmt(BigDecimal localTotalDeliveryAmt) {
        this.localTotalDeliveryAmt = localTotalDeliveryAmt;
    }

    /**
     * Returned raw, so an unset value reads as null.
     */
    public BigDecimal getLocalOutTotalBox() {
        return localOutTotalBox;
    }

    public void setLocalOutTotalBox(BigDecimal localOutTotalBox) {
        this.localOutTotalBox = localOutTotalBox;
    }

    public BigDecimal getLocalOutTotalWeight() {
        return localOutTotalWeight;
    }

    public void setLocalOutTotalWeight(BigDecimal localOutTotalWeight) {
        this.localOutTotalWeight = localOutTotalWeight;
    }

    public BigDecimal getLocalOutTotalVolume() {
        return localOutTotalVolume;
    }

    public void setLocalOutTotalVolume(BigDecimal localOutTotalVolume) {
        this.localOutTotalVolume = localOutTotalVolume;
    }

    public String getProcessStepName() {
        return processStepName;
    }

    public void setProcessStepName(String processStepName) {
        this.processStepName = processStepName;
    }

    public Long getProcessStepId() {
        return processStepId;
    }

    public void setProcessStepId(Long processStepId) {
        this.processStepId = processStepId;
    }

    public String getPlanInDate() {
        return planInDate;
    }

    public void setPlanInDate(String planInDate) {
        this.planInDate = planInDate;
    }

    public String getRelatedOrderType() {
        return relatedOrderType;
    }

    public void setRelatedOrderType(String relatedOrderType) {
        this.relatedOrderType = relatedOrderType;
    }

    /**
     * The related id and type are stored separately, and nothing here checks that they belong
     * together.
     */
    public Long getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setRelatedOrderId(Long relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    /**
     * Lazily creates and stores an empty ArrayList when the field is null, then always returns
     * that same stored instance. Items a caller adds to the result stay in this order. After
     * setInDetails(null), the next call creates a new empty list.
     */
    public List<OrderDetailVO> getInDetails() {
        if (inDetails == null) {
            inDetails = new ArrayList<OrderDetailVO>();
        }
        return inDetails;
    }


    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * visible through this object.
     */
    public void setInDetails(List<OrderDetailVO> inDetails) {
        this.inDetails = inDetails;
    }

    /**
     * Works like getInDetails but on its own field, so in-lines and out-lines never share a list.
     */
    public List<OrderDetailVO> getOutDetails() {
        if (outDetails == null) {
            outDetails = new ArrayList<OrderDetailVO>();
        }
        return outDetails;
    }

    public void setOutDetails(List<OrderDetailVO> outDetails) {
        this.outDetails = outDetails;
    }

    /**
     * Returned raw and may be null, while localTotalWeight and localTotalVolume go through the
     * decimal helper.
     */
    public BigDecimal getLocalTotalBox() {
        return localTotalBox;
    }

    public void setLocalTotalBox(BigDecimal localTotalBox) {
        this.localTotalBox = localTotalBox;
    }

    public BigDecimal getLocalTotalWeight() {
        return DataUtil.nullToZeroDecimal(localTotalWeight);
    }

    public void setLocalTotalWeight(BigDecimal localTotalWeight) {
        this.localTotalWeight = localTotalWeight;
    }

    public BigDecimal getLocalTotalVolume() {
        return DataUtil.nullToZeroDecimal(localTotalVolume);
    }

    public void setLocalTotalVolume(BigDecimal localTotalVolume) {
        this.localTotalVolume = localTotalVolume;
    }

    /**
     * inDetails and outDetails are filled only through their setters or by adding to the lists
     * their getters return.
     */
    private List<OrderDetailVO> inDetails;

    private List<OrderDetailVO> outDetails;

    private List<OrderUpdateLogVO> orderUpdateLog;

    /**
     * Returns a boxed Long through DataUtil.nullToZeroLong; the setter accepts and stores null.
     */
    public Long getPrintCount() {
        return DataUtil.nullToZeroLong(printCount);
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    /**
     * Same helper as printCount. The warehouse name in prodWHDescr is separate and is not looked
     * up from this id.
     */
    public Long getProdWHId() {
        return DataUtil.nullToZeroLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    /**
     * The local counts and count amounts are returned raw, with no default applied.
     */
    public BigDecimal getLocalCount() {
        return localCount;
    }

    public void setLocalCount(BigDecimal localCount) {
        this.localCount = localCount;
    }

    public BigDecimal getLocalRefundCount() {
        return localRefundCount;
    }

    public void setLocalRefundCount(BigDecimal localRefundCount) {
        this.localRefundCount = localRefundCount;
    }

    public BigDecimal getLocalCountAmt() {
        return localCountAmt;
    }

    public void setLocalCountAmt(BigDecimal localCountAmt) {
        this.localCountAmt = localCountAmt;
    }

    public BigDecimal getLocalRefundCountAmt() {
        return localRefundCountAmt;
    }

    public void setLocalRefundCountAmt(BigDecimal localRefundCountAmt) {
        this.localRefundCountAmt = localRefundCountAmt;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    /**
     * A null rate is returned as BigDecimal.ONE instead of going to the helper. For any non-null
     * rate the helper is applied, so set(null) reads back as 1 while set(0.9) reads back through
     * the helper.
     */
    public BigDecimal getDiscountRate() {
        return discountRate == null ? BigDecimal.ONE : DataUtil.nullToZeroDecimal(discountRate);
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * The rate and taxAmt below are stored separately, and nothing here multiplies one into the
     * other.
     */
    public BigDecimal getTaxRate() {
        return DataUtil.nullToZeroDecimal(taxRate);
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getTaxAmt() {
        return DataUtil.nullToZeroDecimal(taxAmt);
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public BigDecimal getCheapAmt() {
        return DataUtil.nullToZeroDecimal(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    /**
     * The stored total is not computed here from tax, discount, cheapAmt or otherAmt. Whatever
     * sets it keeps it consistent with those parts.
     */
    public BigDecimal getTotalAmt() {
        return DataUtil.nullToZeroDecimal(totalAmt);
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * The paid amount is not linked to receivedAmt, overpaidAmt or unpaidAmt by any code in this
     * class.
     */
    public BigDecimal getPaidAmt() {
        return DataUtil.nullToZeroDecimal(paidAmt);
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public BigDecimal getDeldAmt() {
        return DataUtil.nullToZeroDecimal(deldAmt);
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public BigDecimal getRefundAmt() {
        return DataUtil.nullToZeroDecimal(refundAmt);
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public BigDecimal getSelfExpensesAmt() {
        return DataUtil.nullToZeroDecimal(selfExpensesAmt);
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return DataUtil.nullToZeroDecimal(partnerExpensesAmt);
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    /**
     * Reads the BigDecimal contractAmt field. For the flag with the same base name, see
     * isContractAmt.
     */
    public BigDecimal getContractAmt() {
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    /**
     * This is the BigDecimal overload. A bare null argument binds here, because the boolean
     * overload cannot accept null.
     */
    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    /**
     * Not calculated as totalAmt minus paidAmt. It is whatever value was stored, read through the
     * helper.
     */
    public BigDecimal getUnpaidAmt() {
        return DataUtil.nullToZeroDecimal(unpaidAmt);
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public BigDecimal getLocalSalesPurchaseTotalAmt() {
        return DataUtil.nullToZeroDecimal(localSalesPurchaseTotalAmt);
    }

    public void setLocalSalesPurchaseTotalAmt(BigDecimal localSalesPurchaseTotalAmt) {
        this.localSalesPurchaseTotalAmt = localSalesPurchaseTotalAmt;
    }

    public BigDecimal getLocalSalesPurchaseDeliveryCount() {
        return DataUtil.nullToZeroDecimal(localSalesPurchaseDeliveryCount);
    }

    public void setLocalSalesPurchaseDeliveryCount(BigDecimal localSalesPurchaseDeliveryCount) {
        this.localSalesPurchaseDeliveryCount = localSalesPurchaseDeliveryCount;
    }

    public BigDecimal getLocalActualReturnAmt() {
        return DataUtil.nullToZeroDecimal(localActualReturnAmt);
    }

    public void setLocalActualReturnAmt(BigDecimal localActualReturnAmt) {
        this.localActualReturnAmt = localActualReturnAmt;
    }

    public BigDecimal getLocalTotalProductAmt() {
        return DataUtil.nullToZeroDecimal(localTotalProductAmt);
    }

    public void setLocalTotalProductAmt(BigDecimal localTotalProductAmt) {
        this.localTotalProductAmt = localTotalProductAmt;
    }

    /**
     * A single String id, distinct from the list logisticOrderIds.
     */
    public String getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    /**
     * Primitive, so it returns 0 when never set.
     */
    public long getSalesClientUserInfoId() {
        return salesClientUserInfoId;
    }

    public void setSalesClientUserInfoId(long salesClientUserInfoId) {
        this.salesClientUserInfoId = salesClientUserInfoId;
    }

    /**
     * Holds payment items separately from otherAmt and otherAmtVO. It is returned raw and may be
     * null.
     */
    private List<PaymentProxyVO> otherAmtList;

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    private PaymentProxyListVO paymentSaveList;

    public PaymentProxyListVO getPaymentSaveList() {
        return paymentSaveList;
    }

    public void setPaymentSaveList(PaymentProxyListVO paymentSaveList) {
        this.paymentSaveList = paymentSaveList;
    }

    // 退款单付款单
    private Long refundPaymentOrderId;

    /**
     * refundPaymentOrderId and refundPaymentId are two separate boxed ids, both returned raw.
     */
    public Long getRefundPaymentOrderId() {
        return refundPaymentOrderId;
    }

    public void setRefundPaymentOrderId(Long refundPaymentOrderId) {
        this.refundPaymentOrderId = refundPaymentOrderId;
    }

    private Long refundPaymentId;

    public Long getRefundPaymentId() {
        return refundPaymentId;
    }

    public void setRefundPaymentId(Long refundPaymentId) {
        this.refundPaymentId = refundPaymentId;
    }

    /**
     * When the field is null, this returns a new OrderProductFlags on every call without storing
     * it. Changes made to that returned object are therefore lost; to keep them, pass the object
     * to setLocalOrderProductFlags.
     */
    public OrderProductFlags getLocalOrderProductFlags() {
        return localOrderProductFlags == null ? new OrderProductFlags() : localOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        this.localOrderProductFlags = localOrderProductFlags;
    }

    /**
     * Returned raw and may be null.
     */
    public List<Long> getLocalPostProIdList() {
        return localPostProIdList;
    }

    public void setLocalPostProIdList(List<Long> localPostProIdList) {
        this.localPostProIdList = localPostProIdList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    /**
     * Returns a primitive long even though the field and the setter use Long, so callers never see
     * null here.
     */
    public long getClientId() {
        return DataUtil.nullToZeroLong(clientId);
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public boolean isBoxingFlag() {
        return boxingFlag;
    }

    public void setBoxingFlag(boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    public boolean isHasPurOrderFlag() {
        return hasPurOrderFlag;
    }

    public void setHasPurOrderFlag(boolean hasPurOrderFlag) {
        this.hasPurOrderFlag = hasPurOrderFlag;
    }

    public boolean isHasSalesOrderFlag() {
        return hasSalesOrderFlag;
    }

    public void setHasSalesOrderFlag(boolean hasSalesOrderFlag) {
        this.hasSalesOrderFlag = hasSalesOrderFlag;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    /**
     * A third detail list, separate from inDetails and outDetails. It is not created on demand, so
     * it may be null.
     */
    private List<OrderDetailVO> details;

    public List<OrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<OrderDetailVO> details) {
        this.details = details;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private OwnerVO ownerCfg;

    /**
     * On the first read while null, creates and stores an empty OwnerVO, so later reads and any
     * caller edits share that instance. The setter can put null back, after which the next read
     * creates a new one.
     */
    public OwnerVO getOwnerCfg() {
        if (ownerCfg == null) {
            ownerCfg = new OwnerVO();
        }
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    /**
     * Unlike the helper-based getters, this one writes 0L into the field when it is null, so
     * simply reading it changes the stored state. For example, a fresh order reads 0, and
     * afterwards the field itself holds 0 rather than null, which is also what it serializes as.
     */
    public Long getSalesOrderId() {
        if (salesOrderId == null) {
            salesOrderId = 0L;
        }
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * The substitute value comes from DataUtil.nullToZeroLong and is not stored, so the field
     * stays null after the read.
     */
    public Long getPurOrderId() {
        return DataUtil.nullToZeroLong(purOrderId);
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public Long getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(Long deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public Long getReceiveOrderId() {
        return receiveOrderId;
    }

    public void setReceiveOrderId(Long receiveOrderId) {
        this.receiveOrderId = receiveOrderId;
    }

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    /**
     * rejectFlag and writeoffFlag are declared further down. They are primitives and start false.
     */
    public boolean isRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    public boolean isWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    private boolean rejectFlag;
    private boolean writeoffFlag;
    private Long salesRefundOrderId;

    /**
     * Stored separately from refundOrderId, and this class does not link the two.
     */
    public Long getSalesRefundOrderId() {
        return salesRefundOrderId;
    }

    public void setSalesRefundOrderId(Long salesRefundOrderId) {
        this.salesRefundOrderId = salesRefundOrderId;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    /**
     * The client object, clientId and clientName are independent fields. Setting one does not fill
     * in or check the others.
     */
    public ClientInfoVO getClient() {
        return client;
    }

    public void setClient(ClientInfoVO client) {
        this.client = client;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public String getOrderLogisticsCompareNumber() {
        return orderLogisticsCompareNumber;
    }

    public void setOrderLogisticsCompareNumber(String orderLogisticsCompareNumber) {
        this.orderLogisticsCompareNumber = orderLogisticsCompareNumber;
    }

    public String getOrderLogisticsDelyDate() {
        return orderLogisticsDelyDate;
    }

    public void setOrderLogisticsDelyDate(String orderLogisticsDelyDate) {
        this.orderLogisticsDelyDate = orderLogisticsDelyDate;
    }

    private ClientInfoVO client;
    private String logisticsOrderId;


    /**
     * Backed by the print field declared just below. It is returned raw and may be null.
     */
    public OwnerPrintVO getPrint() {
        return print;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    private OwnerPrintVO print;

    /**
     * Returned exactly as stored; the sorted order mentioned on the field comes from whoever set
     * the list.
     */
    public List<AddressVO> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressVO> addressList) {
        this.addressList = addressList;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Both warehouse getters return a primitive long built through DataUtil.nullToZeroLong, while
     * the setters accept null. The matching description strings are stored separately.
     */
    public long getSrcWHId() {
        return DataUtil.nullToZeroLong(srcWHId);
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public long getDestWHId() {
        return DataUtil.nullToZeroLong(destWHId);
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public String getSrcWHDescr() {
        return srcWHDescr;
    }

    public void setSrcWHDescr(String srcWHDescr) {
        this.srcWHDescr = srcWHDescr;
    }

    public String getDestWHDescr() {
        return destWHDescr;
    }

    public void setDestWHDescr(String destWHDescr) {
        this.destWHDescr = destWHDescr;
    }

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    /**
     * Only a stored flag. No setter in this class checks it, so fields stay writable when it is
     * true.
     */
    private boolean readonlyFlag;

    public boolean isReadonlyFlag() {
        return readonlyFlag;
    }

    public void setReadonlyFlag(boolean readonlyFlag) {
        this.readonlyFlag = readonlyFlag;
    }

    /**
     * Returns the boxed value raw. It is false from the initializer until a setter stores
     * something else, null included.
     */
    public Boolean getProcessed() {
        return isProcessed;
    }

    public void setProcessed(Boolean processed) {
        isProcessed = processed;
    }

    public Boolean getInDecompd() {
        return isInDecompd;
    }

    public void setInDecompd(Boolean inDecompd) {
        isInDecompd = inDecompd;
    }

    public Boolean getOutDecompd() {
        return isOutDecompd;
    }

    public void setOutDecompd(Boolean outDecompd) {
        isOutDecompd = outDecompd;
    }

    /**
     * The sign is a separate string, and nothing here applies it to inputBalanceQty, whose getter
     * goes through the decimal helper.
     */
    private String inputBalanceSign;
    private BigDecimal inputBalanceQty;

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public BigDecimal getInputBalanceQty() {
        return DataUtil.nullToZeroDecimal(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returned raw and may be null, unlike most amounts here, which read through the decimal
     * helper.
     */
    public BigDecimal getOverpaidAmt() {
        return overpaidAmt;
    }

    public void setOverpaidAmt(BigDecimal overpaidAmt) {
        this.overpaidAmt = overpaidAmt;
    }
}
