/*
 * Holds one row of a client's payment, debt or prepayment list: order identity and status,
 * amounts, dates, warehouses and a selection flag, plus a set of old* amounts stored beside the
 * current ones. Most BigDecimal getters pass their field through DataUtil.nullToZeroDecimal. The
 * getters for payAmt, rawTotalAmt and the old* fields return the stored field as it is, so callers
 * of those must expect null. Four Long id getters go through ValueUtil.unboxLong. The two switch
 * setters and setCheckValue all write the one checkValue string, so the last call wins.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;

/*
 * 客户欠款/预付款/收款—付款列表
 */
public class ClientPaymentVO extends BaseVO {
    /**
     * orderId is kept as a String while the other ids here are Long values, and it is read through
     * getOrderId.
     */
    private String orderId; //订单id
    private String orderType;
    private String clientType;
    private String orderNumber;//订单号
    private String orderStatus;//订单状态
    private String orderStatusName;//订单状态 名称
    private String orderPaidStatus;//欠款状态
    private String orderPaidStatusName;//欠款状态 名称
    private BigDecimal deldAmt;
    private BigDecimal unpaidAmt; //未冲 未收款
    private BigDecimal paidAmt; //已冲 未收款


    private Long orderPaymentAmtId;
    /**
     * A primitive long, so it starts at 0 rather than null, even though its getter and setter use
     * the boxed Long type.
     */
    private long clientId; // 客户id
    private String clientName; // 客户名称
    private Long orderPaymentAmtDetailId;
    private String unpaidOrderNumber;//未收款订单号

    private Long relevanceId;
    private String relevanceNumber;

    /**
     * Exposed through isDel and setDel rather than an isIsDel pair.
     */
    private boolean isDel; // 是否删除
    private String delDate; // 作废日期

    private BigDecimal amt; // 本次付款 其他付款
    private String orderDate; // 制单时间
    private String payDate; // 付款日期
    private String payWay; //付款方式
    private String payWayId;
    private BigDecimal payAmt;//本次付款 客户欠款/供应商欠款
    private BigDecimal orderAmt;//总金额
    private BigDecimal contractAmt;//应收金额
    private BigDecimal overpaidAmt;//超收款
    private BigDecimal refundAmt;
    private String refundStatus;
    private BigDecimal taxAmt;//未含税金额
    private BigDecimal cheapAmt;//折扣金额
    private BigDecimal rawTotalAmt; //订单原始总金额
    private boolean clientSkuFlag; //是否客户专属sku
    private Long srcWHId; //源仓库
    private String srcWHName;
    private Long destWHId; //目的仓库
    private String destWHName;
    private String remark;//备注
    private Long processStepId;//流程单步骤id
    private String processStepName; // 流程步骤名称
    private String createByName; //订单创建人
    private BigDecimal originalContractAmt; // 原始应收金额（制单时，处处优惠钱计算好的）

    private BigDecimal selfExpensesAmt;

    private BigDecimal partnerExpensesAmt;

    private String delyDate;//交货日期
    private String planInDate;
    private Long amtTypeId;

    private BigDecimal unpaidContractAmt; // 应收款（对账单列表专属）
    private BigDecimal unpaidDeldAmt; // 已送货(对账单列表专属)

    private boolean selected;
    private BigDecimal advanceAmt; // 预付款(编辑需要回填)
    private BigDecimal writeoffPrepaidAmt; // 本次预付款抵扣金额
    /**
     * Starts at BigDecimal.ZERO instead of null, unlike every other amount field in this class.
     */
    private BigDecimal writeoffPrepaidAmtOrder = BigDecimal.ZERO; // 单条预付款抵扣金额

    private BigDecimal receiptPaymentAmount; // 本次收款冲 未收款
    private BigDecimal orderWriteOffAmt; // 已冲 未收款
    private BigDecimal orderAdvanceAmt; // 预收款(预收款查询用)
    private BigDecimal discountRate; //折扣率

    private String planCashDate; // 预计回款日期 ：应收日期

    private Long paymentId;
    private String orderDataType;
    private Long paymentOrderId;

    private String orderAmtType;
    private Boolean hasOrderFlag;

    private OwnerVO ownerCfg;
    /**
     * Mode string shared by setAgainstSwitch, setSelectOfPayreceiveSwitch and their two query
     * methods. Those methods test for "writeOff" and "advance", and turning either switch off
     * writes "none".
     */
    private String checkValue;

    private String compareOrderNumber;

    private String type;

    /**
     * Like the five old* fields below, this is only stored and returned by plain accessors. No
     * method in this class compares or copies it against the current amounts.
     */
    private BigDecimal oldAmt;

    private BigDecimal oldOrderWriteOffAmt;
    private BigDecimal oldOrderAdvanceAmt;
    private BigDecimal oldWriteoffPrepaidAmt;
    private BigDecimal oldPayAmt;
    private BigDecimal oldAdvanceAmt;

    /**
     * Returns null until setOldOrderWriteOffAmt stores a value, as do the other old* getters
     * below.
     */
    public BigDecimal getOldOrderWriteOffAmt() {
        return oldOrderWriteOffAmt;
    }

    public void setOldOrderWriteOffAmt(BigDecimal oldOrderWriteOffAmt) {
        this.oldOrderWriteOffAmt = oldOrderWriteOffAmt;
    }

    public BigDecimal getOldOrderAdvanceAmt() {
        return oldOrderAdvanceAmt;
    }

    public void setOldOrderAdvanceAmt(BigDecimal oldOrderAdvanceAmt) {
        this.oldOrderAdvanceAmt = oldOrderAdvanceAmt;
    }

    public BigDecimal getOldWriteoffPrepaidAmt() {
        return oldWriteoffPrepaidAmt;
    }

    public void setOldWriteoffPrepaidAmt(BigDecimal oldWriteoffPrepaidAmt) {
        this.oldWriteoffPrepaidAmt = oldWriteoffPrepaidAmt;
    }

    public BigDecimal getOldPayAmt() {
        return oldPayAmt;
    }

    public void setOldPayAmt(BigDecimal oldPayAmt) {
        this.oldPayAmt = oldPayAmt;
    }

    public BigDecimal getOldAdvanceAmt() {
        return oldAdvanceAmt;
    }

    public void setOldAdvanceAmt(BigDecimal oldAdvanceAmt) {
        this.oldAdvanceAmt = oldAdvanceAmt;
    }

    /**
     * Still goes through DataUtil.nullToZeroDecimal even though the field starts at
     * BigDecimal.ZERO.
     */
    public BigDecimal getWriteoffPrepaidAmtOrder() {
        return DataUtil.nullToZeroDecimal(writeoffPrepaidAmtOrder);
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    /**
     * All fields keep their defaults here: null for objects, 0 and false for primitives, and
     * BigDecimal.ZERO for writeoffPrepaidAmtOrder.
     */
    public ClientPaymentVO() {

    }

    public String getUnpaidOrderNumber() {
        return unpaidOrderNumber;
    }

    public void setUnpaidOrderNumber(String unpaidOrderNumber) {
        this.unpaidOrderNumber = unpaidOrderNumber;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    /**
     * Passes the stored Long through ValueUtil.unboxLong, as do the getters for
     * orderPaymentAmtDetailId, orderPaymentAmtId and paymentOrderId. The amtTypeId, srcWHId and
     * destWHId getters return their field directly.
     */
    public Long getPaymentId() {
        return ValueUtil.unboxLong(paymentId);
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(String orderDataType) {
        this.orderDataType = orderDataType;
    }

    public BigDecimal getOrderWriteOffAmt() {
        return DataUtil.nullToZeroDecimal(orderWriteOffAmt);
    }

    public void setOrderWriteOffAmt(BigDecimal orderWriteOffAmt) {
        this.orderWriteOffAmt = orderWriteOffAmt;
    }

    public BigDecimal getOrderAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(orderAdvanceAmt);
    }

    public void setOrderAdvanceAmt(BigDecimal orderAdvanceAmt) {
        this.orderAdvanceAmt = orderAdvanceAmt;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return DataUtil.nullToZeroDecimal(writeoffPrepaidAmt);
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    /**
     * Returns payAmt raw, unlike most amount getters here, so the result is null until setPayAmt
     * stores a value.
     */
    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    /**
     * Also returns the raw field, so it is null when never set.
     */
    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public BigDecimal getDiscountRate() {
        return DataUtil.nullToZeroDecimal(discountRate);
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return DataUtil.nullToZeroDecimal(partnerExpensesAmt);
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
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

    public BigDecimal getReceiptPaymentAmount() {
        return DataUtil.nullToZeroDecimal(receiptPaymentAmount);
    }

    public void setReceiptPaymentAmount(BigDecimal receiptPaymentAmount) {
        this.receiptPaymentAmount = receiptPaymentAmount;
    }

    /**
     * Defaults to false and changes only through setSelected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BigDecimal getOrderAmt() {
        return DataUtil.nullToZeroDecimal(orderAmt);
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public BigDecimal getContractAmt() {
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getRefundAmt() {
        return DataUtil.nullToZeroDecimal(refundAmt);
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public BigDecimal getTaxAmt() {
        return DataUtil.nullToZeroDecimal(taxAmt);
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    /**
     * Reads the isDel field; the matching setter is setDel.
     */
    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getDelDate() {
        return delDate;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public BigDecimal getDeldAmt() {
        return DataUtil.nullToZeroDecimal(deldAmt);
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public BigDecimal getUnpaidAmt() {
        return DataUtil.nullToZeroDecimal(unpaidAmt);
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public BigDecimal getPaidAmt() {
        return DataUtil.nullToZeroDecimal(paidAmt);
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public BigDecimal getCheapAmt() {
        return DataUtil.nullToZeroDecimal(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public BigDecimal getOriginalContractAmt() {
        return DataUtil.nullToZeroDecimal(originalContractAmt);
    }

    public void setOriginalContractAmt(BigDecimal originalContractAmt) {
        this.originalContractAmt = originalContractAmt;
    }

    public Long getOrderPaymentAmtDetailId() {
        return ValueUtil.unboxLong(orderPaymentAmtDetailId);
    }

    public void setOrderPaymentAmtDetailId(Long orderPaymentAmtDetailId) {
        this.orderPaymentAmtDetailId = orderPaymentAmtDetailId;
    }

    public Long getOrderPaymentAmtId() {
        return ValueUtil.unboxLong(orderPaymentAmtId);
    }

    public void setOrderPaymentAmtId(Long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    public Long getPaymentOrderId() {
        return ValueUtil.unboxLong(paymentOrderId);
    }

    public void setPaymentOrderId(Long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Autoboxes the primitive field, so this never returns null, and an unset client reads as 0.
     */
    public Long getClientId() {
        return clientId;
    }

    /**
     * The argument is unboxed on assignment, so passing a null Long throws NullPointerException.
     */
    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public String getSrcWHName() {
        return srcWHName;
    }

    public void setSrcWHName(String srcWHName) {
        this.srcWHName = srcWHName;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayDate() {
        return payDate;
    }

    /**
     * Writes the mode string directly. Any value other than "writeOff" or "advance", including
     * null, makes both isOpenOfAgainstSwitch and isSelectOfPayreceiveSwitch return false.
     */
    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public String getCheckValue() {
        return checkValue;
    }

    /**
     * Writes "writeOff" when opening and "none" when closing. Closing also clears an "advance"
     * selection: after setSelectOfPayreceiveSwitch(true) then setAgainstSwitch(false), checkValue
     * is "none" and isSelectOfPayreceiveSwitch returns false.
     */
    public void setAgainstSwitch(boolean isOpen) {
        this.checkValue = isOpen ? "writeOff" : "none";
    }

    /**
     * The literal is the receiver of equals, so a null checkValue yields false instead of
     * throwing.
     */
    public boolean isOpenOfAgainstSwitch() {
        return "writeOff".equals(checkValue);
    }

    /**
     * True only while checkValue equals "advance". Opening the against switch afterwards replaces
     * it with "writeOff", and this then returns false.
     */
    public boolean isSelectOfPayreceiveSwitch() {
        return "advance".equals(checkValue);
    }

    /**
     * Counterpart of setAgainstSwitch for "advance": true writes "advance", false writes "none",
     * and either way any earlier "writeOff" is overwritten.
     */
    public void setSelectOfPayreceiveSwitch(boolean isOpen) {
        this.checkValue = isOpen ? "advance" : "none";
    }

    /**
     * Routes amt through DataUtil.nullToZeroDecimal, the same way as most other amount getters.
     */
    public BigDecimal getAmt() {
        return DataUtil.nullToZeroDecimal(amt);
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayId() {
        return payWayId;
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

    /**
     * Returns oldAmt as stored, so it is null until setOldAmt is called.
     */
    public BigDecimal getOldAmt() {
        return oldAmt;
    }

    public void setOldAmt(BigDecimal oldAmt) {
        this.oldAmt = oldAmt;
    }
}
