/*
 * Holds one inventory batch as a nullable Long id and a string number, with plain accessors and no
 * checks.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class InventoryBatchVO implements Serializable {
    private Long id;
    private String number;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
