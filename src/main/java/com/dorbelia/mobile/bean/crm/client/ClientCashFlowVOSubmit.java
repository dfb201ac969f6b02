/*
 * Collects the filters for a paged list request. It inherits whatever paging fields PageParams
 * declares and adds date bounds, a search text, several multi-value filters and a sort list. Every
 * field is a reference type, so a filter that is never set stays null. Each setter stores the
 * given reference without copying it.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.prod.SortListBean;

import java.io.Serializable;
import java.util.List;

/** Paged query of the receipts/payments list (clientId, paging: PageParams). */
public class ClientCashFlowVOSubmit extends PageParams implements Serializable {
    /**
     * beginOrderDate and endOrderDate are plain Strings; this class checks neither their format
     * nor that begin comes before end.
     */
    private String beginOrderDate;
    /**
     * The list setters keep the caller's list itself, so adding to that list after the call also
     * changes what this bean holds.
     */
    private List<Long> clientClassifyId;
    private String clientType;
    private List<String> createByName;
    private String endOrderDate;
    private List<String> hasPrint;
    private String mobileSearch;
    private List<String> orderPaymentAmtTypes;
    private List<Long> payWayIds;
    /**
     * sortList keeps the order of the list as given; this class neither sorts it nor removes
     * duplicates.
     */
    private List<SortListBean> sortList;
    /**
     * userInfoId is a boxed Long, so leaving it unset gives null rather than 0.
     */
    private Long userInfoId;

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public List<Long> getClientClassifyId() {
        return clientClassifyId;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public List<String> getCreateByName() {
        return createByName;
    }

    public void setCreateByName(List<String> createByName) {
        this.createByName = createByName;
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

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public List<String> getOrderPaymentAmtTypes() {
        return orderPaymentAmtTypes;
    }

    public void setOrderPaymentAmtTypes(List<String> orderPaymentAmtTypes) {
        this.orderPaymentAmtTypes = orderPaymentAmtTypes;
    }

    public List<Long> getPayWayIds() {
        return payWayIds;
    }

    public void setPayWayIds(List<Long> payWayIds) {
        this.payWayIds = payWayIds;
    }

    public List<SortListBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortListBean> sortList) {
        this.sortList = sortList;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

}
