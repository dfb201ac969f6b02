/*
 * Holds one row of a logistic order list as a flat set of package-private fields, each with a
 * getter and setter, carrying identifiers, address and special-line unload details, dates,
 * amounts, goods figures and status strings. Seven String getters hand back "" where their field
 * is null: orderNo, enterpriseName, unload contact number, unload description, consignee contact
 * number, receiving address description and planned arrival date. getBalanceAmt passes its field
 * through DataUtil.nullToZeroDecimal, and every other getter returns its field as stored. The
 * fields have no access modifier, so code in the same package can read them directly and then sees
 * the raw nulls that the getters would have replaced.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;

/**
 * The setters do no checking or conversion, so whatever a caller stores, including null, stays in
 * place until the matching getter reads it.
 */
public class LogisticOrderListVO extends BaseVO{
    /**
     * orderId is a Long while orderNo and deliveryNo are Strings; the relate* ids and number are
     * held separately from orderId, delyAddrId and recvAddrId, and nothing in this class links the
     * two sets.
     */
    Long clientId;
    String clientName;
    Long orderId;
    String orderNo;
    String deliveryNo;
    Long relateOrderId;
    String relateOrderNo;
    Long relateDelyAddrId;
    Long relateRecvAddrId;
    String consignorContactNo;

    String sysGoodsType;
    String delyAddrType;
    String recvAddrType;

    Long enterpriseId;
    String enterpriseName;

    /**
     * enterpriseSpeciallineId is a String in this row, whereas LogisticOrderVO holds a field of
     * the same name as a Long, so copying between the two needs a conversion.
     */
    String enterpriseSpeciallineId;
    Long enterpriseSpeciallineUnloadId;
    String enterpriseSpeciallineUnloadDescr;
    String enterpriseSpeciallineUnloadAddressType;
    String unloadContact;
    String unloadContactNo;

    String consignor;
    String consignee;
    Long delyAddrId;
    String delyAddrDescr;
    Long recvAddrId;
    /**
     * discountAmt sits among the address fields but is an amount like orderAmt and payAmt, and its
     * getter returns it without any null replacement.
     */
    BigDecimal discountAmt;
    String recvAddrDescr;
    /**
     * All dates, actual and planned, are kept as Strings with no parsing here, so their format is
     * whatever the code that fills this object writes.
     */
    String orderDate;
    String delyDate;
    String arriveDate;
    String planDelyDate;
    String planArriveDate;
    BigDecimal orderAmt;
    BigDecimal payAmt;

    String goodsName;
    String goodsType;
    /**
     * Quantity, weight and volume are BigDecimal, so fractional values keep their exact scale, and
     * their getters leave null as null.
     */
    BigDecimal goodsQty;
    BigDecimal goodsWeight;
    BigDecimal goodsVolume;

    /**
     * A primitive boolean, so a row on which setDeclared was never called reads false rather than
     * null.
     */
    boolean declared;
    /**
     * The order detail travels as a single String here, while LogisticOrderVO carries it as a
     * LogisticOrderDetailVO object.
     */
    String logisticOrderDetail;

    /**
     * Order, payment and finance statuses are free Strings; this class neither checks their values
     * nor maps them.
     */
    String orderStatus;
    String paymentStatus;
    String financeStatus;
    String rejectReason;

    BigDecimal distance;
    String remark;
    BigDecimal balanceAmt;

    String source;

    public String getUnloadContact() {
        return unloadContact;
    }

    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    /**
     * Unlike getUnloadContact above, this getter replaces a null number with "", so callers can
     * concatenate or display it without a null check.
     */
    public String getUnloadContactNo() {
        return unloadContactNo == null ? "" : unloadContactNo;
    }

    public void setUnloadContactNo(String unloadContactNo) {
        this.unloadContactNo = unloadContactNo;
    }

    public String getEnterpriseSpeciallineUnloadAddressType() {
        return enterpriseSpeciallineUnloadAddressType;
    }

    public void setEnterpriseSpeciallineUnloadAddressType(String enterpriseSpeciallineUnloadAddressType) {
        this.enterpriseSpeciallineUnloadAddressType = enterpriseSpeciallineUnloadAddressType;
    }

    public String getRelateOrderNo() {
        return relateOrderNo;
    }

    public void setRelateOrderNo(String relateOrderNo) {
        this.relateOrderNo = relateOrderNo;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getSysGoodsType() {
        return sysGoodsType;
    }

    public void setSysGoodsType(String sysGoodsType) {
        this.sysGoodsType = sysGoodsType;
    }

    public String getDelyAddrType() {
        return delyAddrType;
    }

    public void setDelyAddrType(String delyAddrType) {
        this.delyAddrType = delyAddrType;
    }

    public String getRecvAddrType() {
        return recvAddrType;
    }

    public void setRecvAddrType(String recvAddrType) {
        this.recvAddrType = recvAddrType;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Returns "" instead of null, while enterpriseId next to it is returned as stored and may
     * still be null.
     */
    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(String enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    public Long getEnterpriseSpeciallineUnloadId() {
        return enterpriseSpeciallineUnloadId;
    }

    public void setEnterpriseSpeciallineUnloadId(Long enterpriseSpeciallineUnloadId) {
        this.enterpriseSpeciallineUnloadId = enterpriseSpeciallineUnloadId;
    }

    /**
     * A null description becomes "", while getEnterpriseSpeciallineUnloadId keeps returning null
     * for an unset id.
     */
    public String getEnterpriseSpeciallineUnloadDescr() {
        return enterpriseSpeciallineUnloadDescr == null ? "" : enterpriseSpeciallineUnloadDescr;
    }

    public void setEnterpriseSpeciallineUnloadDescr(String enterpriseSpeciallineUnloadDescr) {
        this.enterpriseSpeciallineUnloadDescr = enterpriseSpeciallineUnloadDescr;
    }

    public Long getRelateOrderId() {
        return relateOrderId;
    }

    public void setRelateOrderId(Long relateOrderId) {
        this.relateOrderId = relateOrderId;
    }

    /**
     * A null order number is read back as "", so an empty result from here does not show whether
     * the field was set to "" or never set.
     */
    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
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

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public boolean isDeclared() {
        return declared;
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
    }

    public String getLogisticOrderDetail() {
        return logisticOrderDetail;
    }

    public void setLogisticOrderDetail(String logisticOrderDetail) {
        this.logisticOrderDetail = logisticOrderDetail;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getFinanceStatus() {
        return financeStatus;
    }

    public void setFinanceStatus(String financeStatus) {
        this.financeStatus = financeStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }


    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public BigDecimal getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(BigDecimal goodsQty) {
        this.goodsQty = goodsQty;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(BigDecimal goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getConsignorContactNo() {
        return consignorContactNo;
    }

    public void setConsignorContactNo(String consignorContactNo) {
        this.consignorContactNo = consignorContactNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * Reads consigneeContactNo, whose field is declared just below, and returns "" when it is
     * null; getConsignee and getConsignorContactNo make no such replacement.
     */
    public String getConsigneeContactNo() {
        return consigneeContactNo == null ? "" : consigneeContactNo;
    }

    public void setConsigneeContactNo(String consigneeContactNo) {
        this.consigneeContactNo = consigneeContactNo;
    }

    /**
     * Declared after its accessors, which makes no difference in Java; like the other fields here
     * it has package access.
     */
    String consigneeContactNo;
    public Long getDelyAddrId() {
        return delyAddrId;
    }

    public void setDelyAddrId(Long delyAddrId) {
        this.delyAddrId = delyAddrId;
    }

    public String getDelyAddrDescr() {
        return delyAddrDescr;
    }

    public void setDelyAddrDescr(String delyAddrDescr) {
        this.delyAddrDescr = delyAddrDescr;
    }

    public Long getRelateDelyAddrId() {
        return relateDelyAddrId;
    }

    public void setRelateDelyAddrId(Long relateDelyAddrId) {
        this.relateDelyAddrId = relateDelyAddrId;
    }

    public Long getRecvAddrId() {
        return recvAddrId;
    }

    public void setRecvAddrId(Long recvAddrId) {
        this.recvAddrId = recvAddrId;
    }

    /**
     * A null receiving address description becomes "", while getDelyAddrDescr on the delivery side
     * returns its field as stored.
     */
    public String getRecvAddrDescr() {
        return recvAddrDescr == null ? "" : recvAddrDescr;
    }

    public void setRecvAddrDescr(String recvAddrDescr) {
        this.recvAddrDescr = recvAddrDescr;
    }

    public Long getRelateRecvAddrId() {
        return relateRecvAddrId;
    }

    public void setRelateRecvAddrId(Long relateRecvAddrId) {
        this.relateRecvAddrId = relateRecvAddrId;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public String getPlanDelyDate() {
        return planDelyDate;
    }

    public void setPlanDelyDate(String planDelyDate) {
        this.planDelyDate = planDelyDate;
    }

    /**
     * Of the date getters, only this one replaces null with ""; getOrderDate, getDelyDate,
     * getArriveDate and getPlanDelyDate can return null.
     */
    public String getPlanArriveDate() {
        return planArriveDate == null ? "" : planArriveDate;
    }

    public void setPlanArriveDate(String planArriveDate) {
        this.planArriveDate = planArriveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The one BigDecimal getter here that routes through DataUtil.nullToZeroDecimal; orderAmt,
     * payAmt, discountAmt, distance and the goods figures come back raw.
     */
    public BigDecimal getBalanceAmt() {
        return DataUtil.nullToZeroDecimal(balanceAmt);
    }

    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
