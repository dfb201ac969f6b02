/*
 * Carries one grid row: an id, text for description, photo, name and creator, and two quantities.
 * Nothing is computed, and each setter stores its argument as given.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;
import java.math.BigDecimal;

public class GrideBean implements Serializable {
    private String descr;
    /**
     * id is a primitive long, so a bean never given an id reports 0 rather than null.
     */
    private long id;
    private String photo;
    private String name;
    /**
     * qty is text while inventoryQty is a BigDecimal; this class never converts one into the other
     * or keeps them in step.
     */
    private String qty;
    private String createBy;
    private BigDecimal inventoryQty;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public BigDecimal getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

}
