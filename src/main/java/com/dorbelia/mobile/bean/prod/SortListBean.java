/*
 * Pairs a sort column with a sort order, both strings, in a serializable bean. The two-argument
 * constructor sets both at once, and values are stored as given with no check on either.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class SortListBean implements Serializable {
    private String sortColumn;
    private String sortOrder;

    public SortListBean() {
    }

    public SortListBean(String sortColumn, String sortOrder) {
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
