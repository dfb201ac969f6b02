/*
 * Carries an integer id with two separate lists of OwnerPriceVO entries, one for sales prices and
 * one for purchase prices.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class OwnerPriceBaseVO implements Serializable {

    private int id;
    private List<OwnerPriceVO> salesPriceList;
    private List<OwnerPriceVO> purchasePriceList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, or null when none was set, since nothing creates the lists
     * by default; a caller that edits the list edits this object's data.
     */
    public List<OwnerPriceVO> getSalesPriceList() {
        return salesPriceList;
    }

    public void setSalesPriceList(List<OwnerPriceVO> salesPriceList) {
        this.salesPriceList = salesPriceList;
    }

    public List<OwnerPriceVO> getPurchasePriceList() {
        return purchasePriceList;
    }

    public void setPurchasePriceList(List<OwnerPriceVO> purchasePriceList) {
        this.purchasePriceList = purchasePriceList;
    }

}
