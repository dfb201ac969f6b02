/*
 * Paged query parameters for a cash-flow list. It extends PageParams with a creation-date range, a
 * flow type, a search text, sort rules and id filters. Every field starts null and is read and
 * written only through plain accessors.
 */
package com.dorbelia.mobile.params;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes PageParams's fields only if PageParams is itself Serializable;
 * otherwise they are rebuilt through its no-arg constructor on read.
 */
public class CashFlowQueryVO extends PageParams implements Serializable {
    /**
     * Both dates are plain strings; nothing here checks their format or their order.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String cashFlowType;
    private String mobileSearch;
    private List<QuerySortVO> sortList;
    /**
     * The id filters hold boxed Longs, so a list may contain null, and an empty list and a null
     * list are different values.
     */
    private List<Long> payWayId;
    private List<Long> categoryId;
    private List<Long> detailId;
    /**
     * Unlike the id filters, hasPrint holds strings.
     */
    private List<String> hasPrint;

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

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public List<Long> getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(List<Long> payWayId) {
        this.payWayId = payWayId;
    }

    public List<Long> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<Long> categoryId) {
        this.categoryId = categoryId;
    }

    public List<Long> getDetailId() {
        return detailId;
    }

    public void setDetailId(List<Long> detailId) {
        this.detailId = detailId;
    }

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }
}
