/*
 * Filter criteria for a paged order list query. It extends PageParams with a free-text mobile
 * search, order and delivery date ranges, lists of ids and statuses to match, and a list of
 * QuerySortVO sort entries. Every field is optional and held as a reference type, so an unset
 * criterion stays null. The only accessor with logic is getUnfinishedQuery, which turns a null
 * flag into false.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;
import java.util.List;

public class OrderQueryVO extends PageParams implements Serializable {
    private String mobileSearch;
    /**
     * The date bounds are plain strings, so their format is whatever the caller writes; nothing
     * here parses them or checks that begin comes before end.
     */
    private String beginOrderDate;
    private String endOrderDate;
    /**
     * Multi-value filters are lists, and each setter stores the caller's list reference as is, so
     * later changes to that list show through this object.
     */
    private List<String> hasPrint;
    /**
     * Single purchase and sales order ids, each null when the query does not filter by it.
     */
    private Long purchaseOrderId;
    private Long salesOrderId;
    /**
     * Sort entries, each a column and a direction, kept in the order the caller gave them.
     */
    private List<QuerySortVO> sortList;
    private List<Long> userInfoId;
    private List<Long> clientTypeId;
    private List<String> clientTypeName;
    private List<String> orderPaidStatus;
    private List<String> orderStatus;
    private List<String> refundStatus;
    private String sourceOrderStatus;
    /**
     * Stored as a nullable Boolean, but read through getUnfinishedQuery, which never returns null.
     */
    private Boolean unfinishedQuery;
    /**
     * The delivery date bounds are plain strings, like the order date bounds, and are not parsed
     * here.
     */
    private String beginDelyDate;
    private List<Long> destWHId;
    private String endDelyDate;
    private List<String> orderType;
    private String source;
    /**
     * srcWHId and destWHId are lists, so several ids can be given at once.
     */
    private List<Long> srcWHId;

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

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }

    public Long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public List<Long> getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(List<Long> userInfoId) {
        this.userInfoId = userInfoId;
    }

    public List<Long> getClientTypeId() {
        return clientTypeId;
    }

    public void setClientTypeId(List<Long> clientTypeId) {
        this.clientTypeId = clientTypeId;
    }

    public List<String> getClientTypeName() {
        return clientTypeName;
    }

    public void setClientTypeName(List<String> clientTypeName) {
        this.clientTypeName = clientTypeName;
    }

    public List<String> getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(List<String> orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public List<String> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(List<String> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<String> getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(List<String> refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getSourceOrderStatus() {
        return sourceOrderStatus;
    }

    public void setSourceOrderStatus(String sourceOrderStatus) {
        this.sourceOrderStatus = sourceOrderStatus;
    }

    /**
     * Returns true only when the flag was set to Boolean.TRUE. For null or false it returns false:
     * after setUnfinishedQuery(null), for example, the getter gives false, not null. The primitive
     * result is autoboxed to the Boolean return type.
     */
    public Boolean getUnfinishedQuery() {
        return unfinishedQuery != null && unfinishedQuery;
    }

    public void setUnfinishedQuery(Boolean unfinishedQuery) {
        this.unfinishedQuery = unfinishedQuery;
    }

    public String getBeginDelyDate() {
        return beginDelyDate;
    }

    public void setBeginDelyDate(String beginDelyDate) {
        this.beginDelyDate = beginDelyDate;
    }

    public List<Long> getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(List<Long> destWHId) {
        this.destWHId = destWHId;
    }

    public String getEndDelyDate() {
        return endDelyDate;
    }

    public void setEndDelyDate(String endDelyDate) {
        this.endDelyDate = endDelyDate;
    }

    public List<String> getOrderType() {
        return orderType;
    }

    public void setOrderType(List<String> orderType) {
        this.orderType = orderType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Long> getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(List<Long> srcWHId) {
        this.srcWHId = srcWHId;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }
}
