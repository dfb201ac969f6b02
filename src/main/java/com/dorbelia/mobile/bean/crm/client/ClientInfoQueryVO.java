/*
 * Serializable client query and summary object: date ranges, name, telephone, type, classification
 * and order-status filters sit beside money totals such as contract, unpaid, advance, paid and
 * shipped amounts. The money getters pass the stored value through DataUtil.nullToZeroDecimal
 * instead of returning the field directly, while the text and id getters return their fields
 * unchanged. Dates are kept as Strings, so their format is whatever the caller sets.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientInfoQueryVO implements Serializable {
    /**
     * id is a primitive int, unlike the Long ids in the sibling classes, so an unset id reads as 0
     * rather than null.
     */
    private int id;
    private String beginCreateDate; //创建时间定制
    private String endCreateDate; //创建时间定止
    private String orderBy; //通过名字排序
    private String telephone; //电话
    private String clientType; //客户类型
    private String name;   //客户名字
    private Boolean avaliable; //是否有效
    /**
     * beginOrderDate and endOrderDate form a pair like the create-date pair above. Each value is
     * optional and set separately, and nothing checks that the begin date comes before the end
     * date.
     */
    private String beginOrderDate; //下单时间
    private String endOrderDate;
    private String clientClassify; //客户分类
    private String orderPaidStatus; //订单收款状态
    private String orderStatus; //订单状态
    private BigDecimal contractAmt; //合计实收
    private BigDecimal unpaidAmt;  //尚欠余额
    private BigDecimal unpaidAmtOutOfDate; //超期欠款
    private BigDecimal advanceAmt; //总预收余额
    private BigDecimal advanceAmtOutOfDate; //总预付余额
    private BigDecimal paidAmt; //已收金额
    private BigDecimal deldAmt; //已出货金额
    private String orderNumber; //	单据编号

    /**
     * setAdvanceAmt stores whatever it is given, but this getter does not return the field as is.
     * It returns the result of DataUtil.nullToZeroDecimal applied to the field.
     */
    public BigDecimal getAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public BigDecimal getAdvanceAmtOutOfDate() {
        return DataUtil.nullToZeroDecimal(advanceAmtOutOfDate);
    }

    public void setAdvanceAmtOutOfDate(BigDecimal advanceAmtOutOfDate) {
        this.advanceAmtOutOfDate = advanceAmtOutOfDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    /**
     * orderBy is a free String; nothing here checks it against a set of allowed sort keys.
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boolean getter named with the is prefix. avaliable may be null, so unboxing the result to
     * boolean needs a null check first.
     */
    public Boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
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

    /**
     * A contract amount stored by setContractAmt, null included, reaches callers only after
     * passing through DataUtil.nullToZeroDecimal.
     */
    public BigDecimal getContractAmt() {
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getDeldAmt() {
        return DataUtil.nullToZeroDecimal(deldAmt);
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The overdue unpaid amount follows the same rule as the other money getters: the setter
     * stores null unchanged, and the getter reads the stored value through
     * DataUtil.nullToZeroDecimal.
     */
    public BigDecimal getUnpaidAmtOutOfDate() {
        return DataUtil.nullToZeroDecimal(unpaidAmtOutOfDate);
    }

    public void setUnpaidAmtOutOfDate(BigDecimal unpaidAmtOutOfDate) {
        this.unpaidAmtOutOfDate = unpaidAmtOutOfDate;
    }
}
