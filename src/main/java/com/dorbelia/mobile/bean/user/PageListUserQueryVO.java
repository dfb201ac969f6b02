/*
 * Holds user search criteria, a username, mobileSearch text and a sort list, on top of the paging
 * fields inherited from PageParams.
 */
package com.dorbelia.mobile.bean.user;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

public class PageListUserQueryVO extends PageParams implements Serializable {
    private String username;
    /**
     * The setter keeps the caller's list and the getter returns it, so both sides share later
     * changes.
     */
    private List<QuerySortVO> sortList;

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Declared below the other members, which Java allows; its placement does not change how the
     * field behaves.
     */
    private String mobileSearch;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }
}
