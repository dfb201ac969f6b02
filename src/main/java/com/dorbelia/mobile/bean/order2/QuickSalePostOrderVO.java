/*
 * Carries one quick-sale order as a serializable bean: header identifiers and dates, tax and
 * settlement amounts, a list of detail lines, owner and print settings, payment and other-amount
 * lists, logistics data and remote print users. Each field has a getter and setter. Every one of
 * them stores or returns the value unchanged, except the two prepaid write-off getters, which
 * replace an unset value when it is read. No method calls another and no field is derived from
 * another, so calls may come in any order.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable with no declared serialVersionUID, so the serialization id is computed
 * from the class structure, and adding, removing or retyping a field changes it. Serializing an
 * instance also needs every non-null field value, including the nested owner, print, payment and
 * logistics objects, to be serializable at runtime.
 */
public class QuickSalePostOrderVO implements Serializable {
    private Long id;
    private String ownBy;
    private Long clientId;
    private String orderNumber;
    /**
     * 关联订单号
    */
    private String compareOrderNumber;
    private String type;
    /**
     * These three dates, like orderLogisticsDelyDate below, are plain Strings with no parsing or
     * format check in this class. They hold whatever text the caller sets and compare only as
     * text.
     */
    private String orderDate;
    private String delyDate;
    private String planCashDate;
    /**
     * Tax and the amount fields below use Double, which is binary floating point, so 0.1 + 0.2
     * sums to 0.30000000000000004. Only writeoffPrepaidAmt uses BigDecimal, so mixing the two
     * needs an explicit conversion.
     */
    private Double taxRate;
    private Double taxAmt;
    private Double cheapAmt;
    private String remark;
    /**
     * Kept as one String; any splitting into separate ids happens outside this class.
     */
    private String fileInfoIds;
    /**
     * Boolean flags are wrapper objects that start as null. Unboxing one directly, as in if
     * (vo.getMeasFlag()), throws NullPointerException until a value is set. Only
     * writeoffPrepaidFlag has a getter that turns null into false.
     */
    private Boolean boxingFlag;
    private Boolean clientSkuFlag;
    private Boolean measFlag;

    private String orderPaidStatus;
    /**
     * Nothing here links these amounts: unpaidAmt is not computed from contractAmt and paidAmt.
     * Each must be set on its own, and they stay as given even if they disagree.
     */
    private Double deldAmt;
    private Double paidAmt;
    private Double refundAmt;
    private Double selfExpensesAmt;
    private Double partnerExpensesAmt;
    private Double contractAmt;
    private Double unpaidAmt;
    /**
     * The setter keeps the caller's list itself rather than a copy, and the getter hands back that
     * same list. Adding or removing detail lines through either reference changes this order.
     */
    private List<PostOrderDetailVO> details;

    private String orderStatus;
    /**
     * ownerCfg is held by reference, so changes made to it through the getter show up in this
     * order too.
     */
    private OwnerVO ownerCfg;
    /**
     * Address ids are stored as given; duplicates and null entries are not filtered here.
     */
    private List<Long> clientAddrIdList;
    private Boolean ocrFlag;
    private Boolean rejectFlag;
    private Boolean togetherReceiveFlag;
    private Boolean writeoffFlag;
    /**
     * 退款状态
     */
    private String refundStatus;
    /**
     * 关联退货单id
     */
    private Long salesRefundOrderId;
    /**
     * 对帐库存收款单id
     */
    private Long refundPaymentId;

    /**
     * 对帐库存收款来源销售订单id
     */
    private Long refundPaymentOrderId;

    /**
     * 支付方式
     */
    private String payWay;
    /**
     * 物流单号
     */
    private String orderLogisticsNumber;

    /** 关联物流号
     *
     */
    private String orderLogisticsCompareNumber;

    /**
     * 物流单上的送货日期
     */
    private String orderLogisticsDelyDate;

    /**
     * 一起拣货
     */
    private Boolean togetherProcurementFlag;

    /**
     * A single print setting kept alongside printMap below; the two are set separately and nothing
     * keeps them in step.
     */
    private OwnerPrintVO print;

    /**
     * paymentSaveList is one PaymentProxyListVO, while otherAmtList below is a plain List of
     * PaymentProxyVO. Both are stored by reference with no copy.
     */
    private PaymentProxyListVO paymentSaveList;


    /**
     * 其他费用 收款、付款
     */
    private List<PaymentProxyVO> otherAmtList;

    /**
     * 订单类型， 销售、销售退货等
     */
    private String orderType;

    /**
     * 结算状态名
     */
    private String orderAmtType;

    /**
     * 订单 id
     */
    private Long salesOrderId;

    /**
     * Keyed by String; no default map is created, so it stays null until setPrintMap is called.
     */
    private Map<String, OwnerPrintVO > printMap;

    private List<LogisticOrderListVO> salesLogisticOrderList;

    private String delyWay;

    /**
     * Like the other lists, remoteUsers is set and returned by reference and is null until set.
     */
    private List<RemotePrintUser> remoteUsers;

    /**
     * 预收款注销金额
     */
    private BigDecimal writeoffPrepaidAmt;

    /**
     * 预收款注销状态
     */
    private Boolean writeoffPrepaidFlag;

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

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

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(Double cheapAmt) {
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

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public Double getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(Double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(Double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public Double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(Double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public Double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(Double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public Double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(Double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public Double getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(Double unpaidAmt) {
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

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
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

    public Boolean getTogetherProcurementFlag() {
        return togetherProcurementFlag;
    }

    public void setTogetherProcurementFlag(Boolean togetherProcurementFlag) {
        this.togetherProcurementFlag = togetherProcurementFlag;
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

    public Map<String, OwnerPrintVO> getPrintMap() {
        return printMap;
    }

    public void setPrintMap(Map<String, OwnerPrintVO> printMap) {
        this.printMap = printMap;
    }

    public List<LogisticOrderListVO> getSalesLogisticOrderList() {
        return salesLogisticOrderList;
    }

    public void setSalesLogisticOrderList(List<LogisticOrderListVO> salesLogisticOrderList) {
        this.salesLogisticOrderList = salesLogisticOrderList;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }


    public BigDecimal getWriteoffPrepaidAmt() {
        // Returns the stored value after passing it through DataUtil.nullToZeroDecimal, rather
        // than the field itself. Code that copies beans through getters reads that result, while
        // field-based serialization writes the raw field.
        return DataUtil.nullToZeroDecimal(writeoffPrepaidAmt);
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        // Stores the argument as given, null included; the replacement happens only on read, in
        // the getter above.
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public Boolean getWriteoffPrepaidFlag() {
        // The conditional mixes the primitive false with the Boolean field, so the result is a
        // boolean that is autoboxed back. An unset flag gives false, TRUE gives TRUE, and null is
        // never returned. Because the setter keeps null, a get-then-set copy turns an unset flag
        // into an explicit false.
        return writeoffPrepaidFlag == null ? false : writeoffPrepaidFlag;
    }

    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }
}
