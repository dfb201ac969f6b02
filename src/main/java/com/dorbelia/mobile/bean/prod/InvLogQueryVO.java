/*
 * Carries the parameters for a paged inventory log query. It extends PageParams for paging and
 * adds a created-date range, a free-text mobile search string, sort entries and two ids.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.util.List;

public class InvLogQueryVO extends PageParams {

    /**
     * id and invId are primitive long, so an unset value reads 0 instead of null and cannot be
     * told apart from an explicit 0.
     */
    private long id;
    /**
     * Both date bounds are plain strings; no format is checked here.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String mobileSearch;
    private List<QuerySortVO> sortList;
    private long invId;


    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

}
