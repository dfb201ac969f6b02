/*
 * Holds one product's list fields as a serializable bean: id, name, availability, creator, sale
 * price, sku, unit and two photo values. Only id is a boxed Long. photo and prodPhoto are
 * primitive longs and read 0 when never set. salePrice is a double, so amounts go through binary
 * floating point with its rounding; for example, 0.1 plus 0.2 is not exactly 0.3.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdListVO implements Serializable {
    private Long id;
    /**
     * photo and prodPhoto are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private long photo;
    private String name;
    private boolean available;
    private String createBy;
    private long prodPhoto;
    private double salePrice;
    private String sku;
    private String unit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPhoto() {
        return photo;
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(long prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
