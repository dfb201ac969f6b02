/*
 * Extends the paging request with a free-text like string and a list of sort entries. It inherits
 * pageNum, pageSize and the report filters from PageParams. The sort list is kept by reference.
 */
package com.dorbelia.mobile.bean.email;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

public class MailQueryVO extends PageParams implements Serializable {
    private List<QuerySortVO> sortList;
    private String like;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

}
