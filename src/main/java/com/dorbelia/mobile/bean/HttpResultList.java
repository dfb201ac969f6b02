/*
 * Generic serializable holder for one page of results; the list is null until set.
 */
package com.dorbelia.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list payload: the rows of one page in list.
 */
public class HttpResultList<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
