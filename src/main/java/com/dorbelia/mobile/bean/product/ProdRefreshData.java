/*
 * Needs both position and value at construction, and the setters can replace either later.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

/**
 * A change made on a sub screen of the product editor, sent back over RxBus: the list position it
 * concerns and the new value (a name, a color...).
 */
public class ProdRefreshData<T> implements Serializable {
    private int position;
    /**
     * data is serializable only if T is, so serializing an instance whose value is not
     * serializable fails at run time.
     */
    private T data;

    public ProdRefreshData(int position, T data) {
        this.position = position;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
