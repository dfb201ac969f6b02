/*
 * Carries a name, an id and a product id as a serializable bean. Both ids are boxed Longs, so
 * either may stay null when left unset.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdLabelVOSubmit implements Serializable {
    private String name;
    private Long id;
    private Long prodId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

}
