/*
 * Pairs a row number, a primitive long that reads 0 until set, with an id held as a boxed Long
 * that may be null.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdIdAndRowVO implements Serializable {
    private long row;
    private Long id;

    public long getRow() {
        return row;
    }

    public void setRow(long row) {
        this.row = row;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
