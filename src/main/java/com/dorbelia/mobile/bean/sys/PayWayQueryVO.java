/*
 * Holds pay way search criteria on top of the paging fields inherited from PageParams: an account
 * list, a sort list, an id, mobileSearch text, a remark, a create date range, an availability
 * filter and measureAmtFlag. Every field is independent and unchecked here, so beginCreateDate may
 * come after endCreateDate.
 */
package com.dorbelia.mobile.bean.sys;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

public class PayWayQueryVO extends PageParams implements Serializable {
    /**
     * The setter keeps the caller's list and the getter returns it, so changes through either
     * reference are shared; null stays null.
     */
    private List<String> accounts;
    private List<QuerySortVO> sortList;
    /**
     * Kept as a string, not a number.
     */
    private String id;
    private String mobileSearch;
    private String remark;
    /**
     * Both dates are plain strings; no format is parsed or checked here.
     */
    private String beginCreateDate;
    private String endCreateDate;
    /**
     * Boxed Boolean, so null stays distinct from true and false, whereas measureAmtFlag is
     * primitive and reads false when unset.
     */
    private Boolean available;
    private boolean measureAmtFlag;

    public boolean isMeasureAmtFlag() {
        return measureAmtFlag;
    }

    public void setMeasureAmtFlag(boolean measureAmtFlag) {
        this.measureAmtFlag = measureAmtFlag;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }
}
