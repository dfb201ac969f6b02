/*
 * A generic page wrapper that holds only the row list; the caller fixes the element type T.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a pageList answer: the rows in list.
 */
public class PageVO<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
