/*
 * Holds one row of an order list, built on BaseVO: order and related-order numbers, client, dates,
 * amounts, status strings, both ends of a warehouse transfer, remark, creator, print count and
 * cloud status. Nearly every getter returns its field as is; only getOverpaidAmt goes through a
 * DataUtil helper.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.utility.DataUtil;

public class OrderListVO extends BaseVO {
    /**
     * Boxed ids such as orderId, relevanceId, srcWHId and destWHId are returned unchanged, so
     * callers get null when they were never set. This differs from the VOs that zero such values
     * in their getters.
     */
    private Long orderId;
    /**
     * source, type and orderType are three separate strings. Each setter stores its argument as
     * is, so any combination can be set.
     */
    private String source;
    private String type;
    private String orderType;
    private String orderNumber;
    private String relevanceNumber;
    private Long relevanceId;
    private String clientName;
    /**
     * Dates are plain strings in whatever form they were set; no parsing happens here.
     */
    private String orderDate;
    private String delyDate;
    /**
     * Amounts are primitive doubles that start at 0.0 and cannot be null, so an unset amount
     * cannot be told apart from a real zero.
     */
    private double contractAmt;
    private double deldAmt;
    private double unpaidAmt;
    private double paidAmt;
    private double refundAmt;
    /**
     * Status values are free strings; no set of allowed values is checked here.
     */
    private String orderStatus;
    /**
     * Paid and refund states are kept apart from orderStatus, so each changes only through its own
     * setter.
     */
    private String orderPaidStatus;
    private String refundStatus;
    private double overpaidAmt;
    /**
     * A primitive boolean that is false until set; its getter takes the is-prefixed bean form,
     * isHasOrderFlag.
     */
    private boolean hasOrderFlag; //是否有商品详单
    private String address;
    /**
     * Kept as a String, not a Long like the other ids in this class.
     */
    private String userCodeId4XS; // 销售单员工id

    /**
     * Source and destination warehouse ids and names are set independently; nothing ties a name to
     * its id.
     */
    private Long srcWHId; // 源出库仓库id
    private String srcWHName; // 源出库仓库名称
    private Long destWHId; // 目的入库仓库id
    private String destWHName; // 目的入库仓库名称
    private String remark; // 备注
    private String createByName; // 开单员工
    /**
     * Boxed Long, so it is null when unset rather than 0.
     */
    private Long printCount; // 打印次数
    private String cloudStatus; //云状态

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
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

    public double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public double getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public double getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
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

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }


    public boolean isHasOrderFlag() {
        return hasOrderFlag;
    }

    public void setHasOrderFlag(boolean hasOrderFlag) {
        this.hasOrderFlag = hasOrderFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRelevanceNumber() {
        return relevanceNumber;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    public Long getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(Long relevanceId) {
        this.relevanceId = relevanceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * overpaidAmt is a primitive double, so it is boxed before reaching the helper and is never
     * null there. An unset value reads 0.0 either way.
     */
    public double getOverpaidAmt() {
        return DataUtil.nullToZeroDouble(overpaidAmt);
    }

    public void setOverpaidAmt(double overpaidAmt) {
        this.overpaidAmt = overpaidAmt;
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

    public String getDestWHName() {
        return destWHName;
    }

    public void setDestWHName(String destWHName) {
        this.destWHName = destWHName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public Long getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
