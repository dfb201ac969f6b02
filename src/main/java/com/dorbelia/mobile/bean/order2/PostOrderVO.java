/*
 * Holds the full state of one order as a mutable, serializable bean passed between layers: header
 * fields such as numbers, dates and client, money fields, flags, warehouse and related-order ids,
 * and nested lists of detail lines, logistics orders, payments and print users. Every method is a
 * plain getter or setter that reads or replaces one field with no validation, conversion or side
 * effects, so calls may come in any order and the last set wins. Most amounts and every date are
 * carried as strings while a few quantities and rates use BigDecimal, and no method here converts
 * between the two.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class structure; adding, removing or retyping a field changes that value and a stream written
 * before the change fails to read back afterwards. Any non-null field value must itself be
 * serializable, or writing the instance throws NotSerializableException.
 */
public class PostOrderVO implements Serializable {
    private String ownBy;
    /**
     * Ids use the boxed Long, so an unset id is null rather than 0, and unboxing one into a long
     * throws NullPointerException.
     */
    private Long clientId;
    private String orderNumber;
    private String compareOrderNumber;
    private String type;
    /**
     * Dates such as orderDate, delyDate, planCashDate, planInDate and orderLogisticsDelyDate are
     * kept as text; the class imposes no format, so whatever string is set is returned unchanged.
     */
    private String orderDate;
    private String delyDate;
    private String planCashDate;
    /**
     * The tax rate and every monetary amount from here through unpaidAmt are Strings, not
     * BigDecimal; no parsing or rounding happens in this class, so setting "12.50" returns
     * "12.50", and an empty or non-numeric value is stored just as readily.
     */
    private String taxRate;
    private String taxAmt;
    private String cheapAmt;
    private String remark;
    private String fileInfoIds;
    /**
     * Boolean flags are boxed and start as null, unlike the three is-prefixed fields further down,
     * which start as false; testing one directly in an if unboxes it and throws
     * NullPointerException while it is still unset.
     */
    private Boolean boxingFlag;
    private Boolean clientSkuFlag;
    private Boolean measFlag;
    private Boolean ocrFlag;
    /**
     * Held as a free string; nothing in this class restricts it to the listed codes.
     */
    private String orderPaidStatus;//InOrder   NOPAY：没结清 HASPAY：已结清 WITHPAY：订金
    private String deldAmt;
    private String refundAmt;
    private String selfExpensesAmt;
    private String partnerExpensesAmt;
    private String contractAmt;
    private String unpaidAmt;
    private Boolean rejectFlag;
    private Long payWayId;
    private Boolean writeoffFlag;
    private String orderStatus;
    /**
     * details, inDetails and outDetails are three separate lists of the same detail type; setting
     * one does not touch the others, and each stays null until its setter is called.
     */
    private List<PostOrderDetailVO> details;
    private List<Long> clientAddrIdList;
    private String orderType;
    private String orderAmtType;
    private Long salesOrderId;
    private Long salesRefundOrderId;
    private Long srcWHId;
    private Long destWHId;
    private Long prodWHId;
    private String userCodeId4XS;
    private Boolean readonlyFlag;
    /**
     * The sign is its own string field, so nothing in this class keeps it in step with the sign or
     * magnitude of inputBalanceQty; whoever sets one has to set the other to match.
     */
    private String inputBalanceSign;//为了支持期初库存 的正负库存
    private BigDecimal inputBalanceQty;//期初库存的 qty
    private Long relatedOrderId;
    private String relatedOrderType;
    private Boolean togetherReceiveFlag;
    private Long processStepId;
    private String cloudShopFileInfoIds;
    private String cloudStatus;
    private String planInDate;
    private List<LogisticOrderListVO> salesLogisticOrderList;
    private Boolean acquireDeliveryOrderNumberFlag;
    private List<PostOrderDetailVO> inDetails;
    private List<PostOrderDetailVO> outDetails;
    private String processType;
    private OrderUpdateLogVO orderUpdateLog;
    private String refuseReason;
    private String refundStatus;
    private Long cloudOrderId;
    private OwnerVO ownerCfg;
    private List<RemotePrintUser> remoteUsers;
    /**
     * paymentSaveList holds a single PaymentProxyListVO object, whereas otherAmtList below is a
     * plain List of PaymentProxyVO entries; the two are set and read independently.
     */
    private PaymentProxyListVO paymentSaveList;
    private Long id;
    private String delyWay;
    private String orderLogisticsNumber;
    private String orderLogisticsCompareNumber;
    private String orderLogisticsDelyDate;
    private Long refundPaymentId;
    private Long refundPaymentOrderId;
    private List<PaymentProxyVO> otherAmtList;
    /**
     * BigDecimal.equals also compares scale, so a rate of 0.9 and one of 0.90 are unequal by
     * equals while compareTo returns 0 for them.
     */
    private BigDecimal discountRate;
    private OwnerPrintVO print;

    /**
     * Collection getters hand back the stored list itself, so adding to or clearing the returned
     * list changes this object's state, and a list passed to a setter stays shared with the
     * caller.
     */
    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    /**
     * Held as a String, unlike the Long ids elsewhere in the class.
     */
    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }
    /**
     * Unlike the string amounts above, this amount is a BigDecimal; it has no initialiser and
     * starts as null.
     */
    private BigDecimal writeoffPrepaidAmt;// 预付款冲销金额

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }


    /**
     * The field assigned here is declared just below; Java lets a method use a field declared
     * later in the class body.
     */
    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    private Boolean writeoffPrepaidFlag;// 是否勾选预付款冲销

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Long getCloudOrderId() {
        return cloudOrderId;
    }

    public void setCloudOrderId(Long cloudOrderId) {
        this.cloudOrderId = cloudOrderId;
    }

    public OrderUpdateLogVO getOrderUpdateLog() {
        return orderUpdateLog;
    }

    public void setOrderUpdateLog(OrderUpdateLogVO orderUpdateLog) {
        this.orderUpdateLog = orderUpdateLog;
    }

    /**
     * Initialised to false, so getProcessed returns false rather than null on a new instance,
     * though setProcessed(null) can still put null back.
     */
    private Boolean isProcessed=false;
    /**
     * Accessor names drop the is prefix, so JavaBeans-style tools such as JSON mappers see a
     * property named processed, not isProcessed; an incoming field named isProcessed would not
     * bind through these methods.
     */
    public Boolean getProcessed() {
        return isProcessed;
    }

    public void setProcessed(Boolean processed) {
        isProcessed = processed;
    }

    /**
     * Same pattern as isProcessed: defaults to false and is exposed under the property name
     * inDecompd.
     */
    private Boolean isInDecompd=false;
    public Boolean getInDecompd() {
        return isInDecompd;
    }

    public void setInDecompd(Boolean inDecompd) {
        isInDecompd = inDecompd;
    }

    /**
     * Same pattern again: defaults to false and is exposed under the property name outDecompd.
     */
    private Boolean isOutDecompd=false;
    public Boolean getOutDecompd() {
        return isOutDecompd;
    }

    public void setOutDecompd(Boolean outDecompd) {
        isOutDecompd = outDecompd;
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

    public List<PostOrderDetailVO> getInDetails() {
        return inDetails;
    }

    public void setInDetails(List<PostOrderDetailVO> inDetails) {
        this.inDetails = inDetails;
    }

    public List<PostOrderDetailVO> getOutDetails() {
        return outDetails;
    }

    public void setOutDetails(List<PostOrderDetailVO> outDetails) {
        this.outDetails = outDetails;
    }

    public Boolean getAcquireDeliveryOrderNumberFlag() {
        return acquireDeliveryOrderNumberFlag;
    }

    public void setAcquireDeliveryOrderNumberFlag(Boolean acquireDeliveryOrderNumberFlag) {
        this.acquireDeliveryOrderNumberFlag = acquireDeliveryOrderNumberFlag;
    }

    public List<LogisticOrderListVO> getSalesLogisticOrderList() {
        return salesLogisticOrderList;
    }

    public void setSalesLogisticOrderList(List<LogisticOrderListVO> salesLogisticOrderList) {
        this.salesLogisticOrderList = salesLogisticOrderList;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * id has no initialiser, so a new instance returns null here until setId is called; nothing
     * checks for duplicates or a zero value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public Long getClientId() {
        return clientId;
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

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(String cheapAmt) {
        this.cheapAmt = cheapAmt;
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

    public Boolean getBoxingFlag() {
        return boxingFlag;
    }

    public void setBoxingFlag(Boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public Boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public Boolean getMeasFlag() {
        return measFlag;
    }

    public void setMeasFlag(Boolean measFlag) {
        this.measFlag = measFlag;
    }

    /**
     * Returns the raw status string, which may be null; a caller matching it against the status
     * codes should call equals on the constant, not on this value, to avoid a
     * NullPointerException.
     */
    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(String selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public String getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(String partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public String getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(String contractAmt) {
        this.contractAmt = contractAmt;
    }

    public String getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(String unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public List<PostOrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<PostOrderDetailVO> details) {
        this.details = details;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    /**
     * The list may hold duplicate or null ids, since nothing here filters or copies it.
     */
    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public Boolean getOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(Boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public Boolean getRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(Boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }


    public Boolean getTogetherReceiveFlag() {
        return togetherReceiveFlag;
    }

    public void setTogetherReceiveFlag(Boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }


    public Boolean getWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(Boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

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
     * orderLogisticsNumber and orderLogisticsCompareNumber are independent strings; the class
     * neither compares them nor keeps them matching orderNumber and compareOrderNumber.
     */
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

    public OwnerPrintVO getPrint() {
        return print;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    public Long getRefundPaymentId() {
        return refundPaymentId;
    }

    public void setRefundPaymentId(Long refundPaymentId) {
        this.refundPaymentId = refundPaymentId;
    }

    public Long getRefundPaymentOrderId() {
        return refundPaymentOrderId;
    }

    public void setRefundPaymentOrderId(Long refundPaymentOrderId) {
        this.refundPaymentOrderId = refundPaymentOrderId;
    }

    public PaymentProxyListVO getPaymentSaveList() {
        return paymentSaveList;
    }

    public void setPaymentSaveList(PaymentProxyListVO paymentSaveList) {
        this.paymentSaveList = paymentSaveList;
    }

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public Boolean getReadonlyFlag() {
        return readonlyFlag;
    }

    public void setReadonlyFlag(Boolean readonlyFlag) {
        this.readonlyFlag = readonlyFlag;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    /**
     * The stored BigDecimal is returned directly; because BigDecimal is immutable, a caller cannot
     * change the held quantity through it and can only replace it via the setter.
     */
    public BigDecimal getInputBalanceQty() {
        return inputBalanceQty;
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

}
