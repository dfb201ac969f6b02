/*
 * Holds a groupName, a name and the paging values pageNum and pageSize as a serializable bean. The
 * paging fields are boxed Integers, so they stay null unless set, and a reader must handle null
 * before unboxing them.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdUnitQueryVO implements Serializable {
    private String groupName;
    private String name;
    private Integer pageNum;
    private Integer pageSize;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

}
