/*
 * Gathers the filters of a paged client query: paging fields from PageParams, an avaliable flag, a
 * creation date range, a search text, amount values, a client type, classify ids and a sort list.
 * Every field is boxed or a reference, so each filter can stay null, which is distinct from false
 * or 0.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.prod.SortListBean;

import java.io.Serializable;
import java.util.List;

public class ClientInfoQueryVOSubmit extends PageParams implements Serializable {
    /**
     * avaliable is a Boolean, not a primitive, so it can hold true, false or null; unboxing a null
     * in an if condition throws NullPointerException.
     */
    private Boolean avaliable;
    private String beginCreateDate;
    private String endCreateDate;
    private String mobileSearch;
    /**
     * The amount fields are Double, unlike the BigDecimal amounts in ClientInfoPageVO, so a value
     * such as 0.1 is held as the nearest binary double rather than exactly.
     */
    private Double deldAmt;
    private Double unpaidAmt;
    /**
     * sortList and clientClassifyId are stored by reference, so later changes to the caller's list
     * show through this bean.
     */
    private List<SortListBean> sortList;
    private Double paidAmt;
    private Double advanceAmt;
    private String clientType;
    private List<Long> clientClassifyId;
    private Double contractAmt;

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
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

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public Double getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(Double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public Double getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(Double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public List<SortListBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortListBean> sortList) {
        this.sortList = sortList;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Double getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(Double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public List<Long> getClientClassifyId() {
        return clientClassifyId;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public Double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(Double contractAmt) {
        this.contractAmt = contractAmt;
    }
}
