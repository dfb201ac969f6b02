/*
 * Gathers a report query's filter parameters on top of the paging parameters inherited from
 * PageParams, with a getter and setter per field. Most filters are lists of string ids or
 * statuses. Several appear in both singular and plural forms as separate fields, and none is
 * derived from another. clone gives a shallow copy whose lists are shared with the source.
 */
package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable is required for the super.clone() call in clone to succeed. Without it, Object.clone
 * throws CloneNotSupportedException.
 */
public class ReportQueryVO extends PageParams implements Serializable, Cloneable {
    private List<String> prodTypeIds;
    private String clientType;
    private List<String> capitalTypes;
    private String payWay;
    private List<String> payWayIds;
    private List<String> detailIds;
    private String statementType;
    /**
     * Primitive booleans here default to false. Boolean fields such as subproductFlag and
     * unfinishedQuery can also be null, which gives them three states: unset, true and false.
     */
    private boolean showYardsFlag;
    private Boolean subproductFlag;
    private String qtyType;
    private String relevanceId;
    private List<String> orderPaidStatuses;
    private List<String> refundStatuses;
    /**
     * Boxed Long, so null means no order id is set.
     */
    private Long orderId;
    private String mobileSearch;
    private boolean showFlag;
    private String platform;
    private String prodTypeName;
    private List<String> prodWHIds;
    private boolean showClientSkuFlag;
    /**
     * Kept as a string with no parsing or range check, so a begin date after endOrderDate is not
     * rejected here.
     */
    private String beginOrderDate;
    private List<String> categoryIds;
    /**
     * Holds a list despite its singular name, as do prodWHId and userInfoId.
     */
    private List<String> clientTypeId;
    private String endOrderDate;
    /**
     * A list of strings rather than a boolean, so several print states can be held at once.
     */
    private List<String> hasPrint;
    /**
     * orderPaidStatus and orderPaidStatuses are independent lists; setting one leaves the other
     * untouched.
     */
    private List<String> orderPaidStatus;
    private List<String> orderStatus;
    /**
     * Held apart from orderStatus. Nothing here keeps the two equal, so a caller must fill the one
     * the query reads.
     */
    private List<String> orderStatuses;
    /**
     * Separate from prodWHIds; the two are set and read independently.
     */
    private List<String> prodWHId;
    /**
     * Sort entries as QuerySortVO. A clone shares this list with its source, so adding to it on
     * the copy also changes the source.
     */
    private List<QuerySortVO> sortList;
    /**
     * Boxed Boolean, so null stays distinct from false.
     */
    private Boolean unfinishedQuery;
    private List<String> userInfoId;
    /**
     * Year as a string, with no format check.
     */
    private String year;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public List<String> getProdWHIds() {
        return prodWHIds;
    }

    public void setProdWHIds(List<String> prodWHIds) {
        this.prodWHIds = prodWHIds;
    }

    public boolean isShowClientSkuFlag() {
        return showClientSkuFlag;
    }

    public void setShowClientSkuFlag(boolean showClientSkuFlag) {
        this.showClientSkuFlag = showClientSkuFlag;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<String> getClientTypeId() {
        return clientTypeId;
    }

    public void setClientTypeId(List<String> clientTypeId) {
        this.clientTypeId = clientTypeId;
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

    public List<String> getOrderStatuses() {
        return orderStatuses;
    }

    public void setOrderStatuses(List<String> orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public List<String> getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(List<String> prodWHId) {
        this.prodWHId = prodWHId;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public Boolean getUnfinishedQuery() {
        return unfinishedQuery;
    }

    public void setUnfinishedQuery(Boolean unfinishedQuery) {
        this.unfinishedQuery = unfinishedQuery;
    }

    public List<String> getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(List<String> userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getProdTypeIds() {
        return prodTypeIds;
    }

    public void setProdTypeIds(List<String> prodTypeIds) {
        this.prodTypeIds = prodTypeIds;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public List<String> getCapitalTypes() {
        return capitalTypes;
    }

    public void setCapitalTypes(List<String> capitalTypes) {
        this.capitalTypes = capitalTypes;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public List<String> getPayWayIds() {
        return payWayIds;
    }

    public void setPayWayIds(List<String> payWayIds) {
        this.payWayIds = payWayIds;
    }

    public List<String> getDetailIds() {
        return detailIds;
    }

    public void setDetailIds(List<String> detailIds) {
        this.detailIds = detailIds;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public boolean isShowYardsFlag() {
        return showYardsFlag;
    }

    public void setShowYardsFlag(boolean showYardsFlag) {
        this.showYardsFlag = showYardsFlag;
    }

    public Boolean getSubproductFlag() {
        return subproductFlag;
    }

    public void setSubproductFlag(Boolean subproductFlag) {
        this.subproductFlag = subproductFlag;
    }

    public String getQtyType() {
        return qtyType;
    }

    public void setQtyType(String qtyType) {
        this.qtyType = qtyType;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public List<String> getOrderPaidStatuses() {
        return orderPaidStatuses;
    }

    public void setOrderPaidStatuses(List<String> orderPaidStatuses) {
        this.orderPaidStatuses = orderPaidStatuses;
    }

    public List<String> getRefundStatuses() {
        return refundStatuses;
    }

    public void setRefundStatuses(List<String> refundStatuses) {
        this.refundStatuses = refundStatuses;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * A shallow copy, so an export or a detail screen can change its own query.
     */
    @Override
    public ReportQueryVO clone() {
        try {
            // super.clone copies each field value, so the copy's list fields point at the same
            // lists as the source. Replacing a list on the copy affects only the copy, but adding
            // to or removing from a shared list affects both.
            return (ReportQueryVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch does not run through Object.clone.
            // The checked exception becomes an AssertionError so callers need no try block.
            throw new AssertionError(e);
        }
    }
}
