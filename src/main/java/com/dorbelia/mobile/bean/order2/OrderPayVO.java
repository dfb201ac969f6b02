/*
 * Carries the payment figures and identity of one order as a serializable value object. Every
 * BigDecimal getter substitutes a value for a null field instead of returning the raw field.
 * writeoffPrepaidAmt falls back to zero, discountRate falls back to one, and the other amounts
 * pass through DataUtil.nullToZeroDecimal. Callers can therefore do arithmetic on the getters
 * directly, while the fields themselves may still hold null. The boolean flags start out false.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPayVO implements Serializable{

    /**
     * Its accessors are isNewOrder and setNewOrder, so the bean property name drops the "is"
     * prefix.
     */
    private boolean isNewOrder;
    private String orderState;//订单状态

    public BigDecimal getWriteoffPrepaidAmt() {
        // An unset value reads as BigDecimal.ZERO, so adding it to another amount, such as 100 +
        // this, gives 100 instead of throwing.
        return writeoffPrepaidAmt == null ? BigDecimal.ZERO: writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    /**
     * This field is declared after its own accessors. Field order does not change its default of
     * null.
     */
    private BigDecimal writeoffPrepaidAmt;//销账预收款

    private String orderNumber;//订单号字段
    private String id;//订单ID
    private Long clientId;//客户Id
    private BigDecimal discountRate;//折扣率
    private String orderType;//订单类型
    /**
     * This flag shares its accessor names with the contractAmt amount below. setContractAmt is
     * overloaded, so passing a boolean writes this flag and passing a BigDecimal writes the
     * amount.
     */
    private boolean isContractAmt;//是否使用合同金额
    private BigDecimal contractAmt;//合同金额
    private BigDecimal receivedAmt;//本单已收款
    private BigDecimal advanceAmt;//本单已预收
    private BigDecimal refundAmt;//本次退款
    private BigDecimal taxAmt;
    private BigDecimal cleanAmt;//本次清零
    private BigDecimal deliveryAmt;//本次出货
    private boolean hasDelivery;
    private String clientName;//客户名称

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderNumber () {
        return orderNumber;
    }

    public void setOrderNumber (String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isNewOrder () {
        return isNewOrder;
    }

    public void setNewOrder (boolean newOrder) {
        isNewOrder = newOrder;
    }

    public String getId () {
        return id;
    }

    public void setId (String id) {
        this.id = id;
    }
    public Long getClientId () {
        return clientId;
    }

    public void setClientId (Long clientId) {
        this.clientId = clientId;
    }

    public BigDecimal getDiscountRate () {
        // An unset rate defaults to ONE rather than zero. Multiplying a total of 200 by it
        // therefore leaves 200, instead of clearing the total to 0.
        return discountRate == null ? BigDecimal.ONE:discountRate ;
    }

    public void setDiscountRate (BigDecimal discountRate) {
        this.discountRate = discountRate;
    }
    public String getOrderType () {
        return orderType;
    }

    public void setOrderType (String orderType) {
        this.orderType = orderType;
    }

    public boolean isContractAmt () {
        return isContractAmt;
    }

    /**
     * The boolean overload of setContractAmt writes the flag, not the amount. Which field is
     * written depends only on the static type of the argument.
     */
    public void setContractAmt (boolean contractAmt) {
        isContractAmt = contractAmt;
    }

    public BigDecimal getContractAmt () {
        // The amount getters from here on go through DataUtil.nullToZeroDecimal instead of
        // returning the field directly.
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    public void setContractAmt (BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getReceivedAmt () {
        return DataUtil.nullToZeroDecimal(receivedAmt);
    }

    public void setReceivedAmt (BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public BigDecimal getAdvanceAmt () {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAdvanceAmt (BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public BigDecimal getRefundAmt () {
        return DataUtil.nullToZeroDecimal(refundAmt);
    }

    public void setRefundAmt (BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public BigDecimal getTaxAmt () {
        return DataUtil.nullToZeroDecimal(taxAmt);
    }

    public void setTaxAmt (BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public BigDecimal getCleanAmt () {
        return DataUtil.nullToZeroDecimal(cleanAmt);
    }

    public void setCleanAmt (BigDecimal cleanAmt) {
        this.cleanAmt = cleanAmt;
    }

    public BigDecimal getDeliveryAmt () {
        return DataUtil.nullToZeroDecimal(deliveryAmt);
    }

    public void setDeliveryAmt (BigDecimal deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
    }

    public boolean isHasDelivery () {
        return hasDelivery;
    }

    public void setHasDelivery (boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public String getClientName () {
        return clientName;
    }

    public void setClientName (String clientName) {
        this.clientName = clientName;
    }
}
