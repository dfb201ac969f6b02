/*
 * Describes one proxy payment or collection line tied to a source order and an internal payment
 * document. Many current amounts have an old-prefixed twin, so the earlier and current values
 * travel together in one object. Most getters return the raw field, which may be null. The
 * exceptions are getAmt and getCheapAmt, which pass through DataUtil.nullToZeroDecimal, and
 * getAmtTypeName, which returns an empty string for null.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentProxyVO implements Serializable{

    /**
     * Unlike the other amounts, this field and cheapAmt are read through
     * DataUtil.nullToZeroDecimal.
     */
    private BigDecimal amt;             //代付金额
    private Long amtTypeId;             //	付款账户
    private String amtTypeName;         //	付款账户名称
    private Long payWayId;              //	付款方式Id
    private String payWay;              //	付款方式
    private BigDecimal oldAmt;          //原代付款

    private Long id;                    //id
    private Long ownerId;               //所有者
    /**
     * paymentId identifies the internal document and orderId the source one. Their data types are
     * kept in orderDataType and orderType respectively, so the names cross over.
     */
    private Long paymentId;             //内部单据Id
    private Long orderId;               //源单据Id
    private String orderDataType;       //	内部单据dataType
    private String orderType;           //源单据dataType
    private String orderNumber;         //源单据订单号
    private Long clientId;              //客户id
    private String clientName;          //客户名称
    private BigDecimal discountRate;    //折扣率
    private String createBy;            //创建单据的人
    private String fileInfoIds;         //附件
    private String payDate;             //付款日期
    private String dataType;
    private String remark;             	//	备注
    private BigDecimal payAmt;         	//	付款金额
    private BigDecimal advanceAmt;      //预收金额
    /**
     * The old amounts below sit beside their current counterparts: payAmt, advanceAmt,
     * writeoffPrepaidAmt, orderWriteOffAmt and orderAdvanceAmt.
     */
    private BigDecimal oldPayAmt;       //原付款金额
    private BigDecimal oldAdvanceAmt;   //原预收金额
    private BigDecimal writeoffPrepaidAmt;      //销账预收
    private BigDecimal oldWriteoffPrepaidAmt;   //原销账预收
    private BigDecimal oldOrderWriteOffAmt;     //原本单代收款
    private BigDecimal orderWriteOffAmt;        //本单代收款
    private BigDecimal oldOrderAdvanceAmt;      //原本单预收款
    private BigDecimal orderAdvanceAmt;         //本单预收款
    private String compareOrderNumber;
    private BigDecimal rawTotalAmt;     //	源单总金额
    private BigDecimal masterAdvanceAmt; //总代预收
    private BigDecimal contractAmt;     //合同金额
    private Long orderPaymentAmtDetailId;   //	订单付款详情Id
    private Long orderPaymentAmtId;     //	订单付款Id
    private BigDecimal historyAmt;      // 历史代付金额
    private String checkValue;//勾选时使用
    /**
     * This is a Boolean wrapper, so an unset value is null, which is distinct from false.
     */
    private Boolean isCheck;//是否勾选
    private String orderAmtType;  //代付、代收
    private Boolean isShowHeader;   //在UI如果需要显示标题就不为空，不需要则为空
    private String batchNo;//批次

    private BigDecimal cheapAmt;//	优惠金额
    /**
     * A public no-argument constructor that leaves every field null.
     */
    public PaymentProxyVO(){ }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getMasterAdvanceAmt() {
        return masterAdvanceAmt;
    }

    public void setMasterAdvanceAmt(BigDecimal masterAdvanceAmt) {
        this.masterAdvanceAmt = masterAdvanceAmt;
    }


    public Long getOrderId() {
        return orderId;
    }

    public Long getOrderPaymentAmtDetailId() {
        return orderPaymentAmtDetailId;
    }

    public void setOrderPaymentAmtDetailId(Long orderPaymentAmtDetailId) {
        this.orderPaymentAmtDetailId = orderPaymentAmtDetailId;
    }

    public Long getOrderPaymentAmtId() {
        return orderPaymentAmtId;
    }

    public void setOrderPaymentAmtId(Long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    /**
     * paymentOrderId is separate from both paymentId and orderPaymentAmtDetailId. Each has its own
     * accessors.
     */
    public Long getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Declared after its accessors. Field order does not affect its default of null.
     */
    private Long paymentOrderId;    //	付款详情Id

    public BigDecimal getOrderWriteOffAmt() {
        return orderWriteOffAmt;
    }

    public void setOrderWriteOffAmt(BigDecimal orderWriteOffAmt) {
        this.orderWriteOffAmt = orderWriteOffAmt;
    }

    public BigDecimal getOldOrderWriteOffAmt() {
        return oldOrderWriteOffAmt;
    }

    public void setOldOrderWriteOffAmt(BigDecimal oldOrderWriteOffAmt) {
        this.oldOrderWriteOffAmt = oldOrderWriteOffAmt;
    }

    public BigDecimal getOrderAdvanceAmt() {
        return orderAdvanceAmt;
    }

    public void setOrderAdvanceAmt(BigDecimal orderAdvanceAmt) {
        this.orderAdvanceAmt = orderAdvanceAmt;
    }

    public BigDecimal getOldOrderAdvanceAmt() {
        return oldOrderAdvanceAmt;
    }

    public void setOldOrderAdvanceAmt(BigDecimal oldOrderAdvanceAmt) {
        this.oldOrderAdvanceAmt = oldOrderAdvanceAmt;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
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

    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public BigDecimal getOldWriteoffPrepaidAmt() {
        return oldWriteoffPrepaidAmt;
    }

    public void setOldWriteoffPrepaidAmt(BigDecimal oldWriteoffPrepaidAmt) {
        this.oldWriteoffPrepaidAmt = oldWriteoffPrepaidAmt;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public String getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(String orderDataType) {
        this.orderDataType = orderDataType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the wrapper unchanged. Unboxing it to a primitive boolean throws
     * NullPointerException while it is unset.
     */
    public Boolean getShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(Boolean showHeader) {
        isShowHeader = showHeader;
    }

    public String getAmtTypeName() {
        // An unset account name reads as an empty string, so callers can use it as text without a
        // null check.
        return amtTypeName == null?"":amtTypeName;
    }

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }

    public BigDecimal getHistoryAmt() {
        return historyAmt;
    }

    public void setHistoryAmt(BigDecimal historyAmt) {
        this.historyAmt = historyAmt;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    /**
     * Like getShowHeader, this may return null, and auto-unboxing it then throws
     * NullPointerException.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    /**
     * The parameter is named payment, but it is stored in paymentId.
     */
    public void setPaymentId(Long payment) {
        this.paymentId = payment;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    /**
     * Goes through DataUtil.nullToZeroDecimal, whereas payAmt, advanceAmt and the other amounts
     * are returned raw.
     */
    public BigDecimal getAmt() {
        return DataUtil.nullToZeroDecimal(amt);
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    /**
     * Also goes through DataUtil.nullToZeroDecimal, matching getAmt.
     */
    public BigDecimal getCheapAmt() {
        return DataUtil.nullToZeroDecimal(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    /**
     * Declared after its accessors. The field is null until setPayBy is called.
     */
    private String payBy;    //	付款人

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
