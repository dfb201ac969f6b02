/*
 * Holds two strings, set either at construction or through the setters.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * One sort entry of a list query: the column and "asc" or "desc".
 */
public class QuerySortVO implements Serializable {
    private String sortColumn;
    private String sortOrder;

    /**
     * Leaves both fields null, for code that fills them later through the setters.
     */
    public QuerySortVO() {
    }

    /**
     * Stores both values as given, with no check that the order is asc or desc.
     */
    public QuerySortVO(String sortColumn, String sortOrder) {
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
