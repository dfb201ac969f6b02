/*
 * Boxing data for one product dimension: units per carton, height, length, width and volume as
 * BigDecimals, plus an id and a prodDimId.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdDimensionBoxingVOSubmit implements Serializable {
    private BigDecimal eachCarton;
    private BigDecimal height;
    private BigDecimal length;
    /**
     * Volume is stored on its own and is not worked out from length, width and height here, so
     * callers keep it in line themselves.
     */
    private BigDecimal volume;
    private BigDecimal width;
    /**
     * Both ids are nullable Longs.
     */
    private Long id;
    private Long prodDimId;

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

}
