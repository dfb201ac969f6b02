/*
 * Pairs a barcode string with a nullable product id. It has no logic beyond its accessors.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class CheckBarcodeExistVO implements Serializable {
    private Long prodId;
    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }
}
