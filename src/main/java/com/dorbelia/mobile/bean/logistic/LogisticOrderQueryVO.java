/*
 * Extends PageParams with logistic order filters: a creation date range, creator ids, order ids, a
 * search string, an order number, status strings, a summary string, sort entries and sources.
 * Inherited fields such as pageNum, pageSize, beginDate and endDate travel in the same object. The
 * creation range here and the inherited begin and end range can both be set, and nothing here
 * reconciles them.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

public class LogisticOrderQueryVO extends PageParams implements Serializable {
    private String beginCreateDate;
    /**
     * Despite the singular name this holds a list of ids. An empty list and null are stored as
     * given and never merged.
     */
    private List<Long> createById;
    private String endCreateDate;
    private List<Long> idList;
    private String mobileSearch;
    private String orderNo;
    private List<String> paymentStatusAndOrderStatus;
    private String querySummary;
    /**
     * Declared here rather than on PageParams, so only a LogisticOrderQueryVO reference can reach
     * it. Code holding a plain PageParams cannot set it.
     */
    private List<QuerySortVO> sortList;
    private List<String> source;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public List<Long> getCreateById() {
        return createById;
    }

    public void setCreateById(List<Long> createById) {
        this.createById = createById;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<String> getPaymentStatusAndOrderStatus() {
        return paymentStatusAndOrderStatus;
    }

    public void setPaymentStatusAndOrderStatus(List<String> paymentStatusAndOrderStatus) {
        this.paymentStatusAndOrderStatus = paymentStatusAndOrderStatus;
    }

    public String getQuerySummary() {
        return querySummary;
    }

    public void setQuerySummary(String querySummary) {
        this.querySummary = querySummary;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public List<String> getSource() {
        return source;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

}
