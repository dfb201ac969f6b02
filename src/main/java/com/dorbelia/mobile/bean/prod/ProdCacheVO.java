/*
 * Holds the cached details of one product: id, several name strings, SKU, inventory and amount
 * formula strings, availability and multi-unit flags, and its unit list. It is a plain
 * serializable holder. Nothing here evaluates the formulas or keeps the name strings consistent
 * with each other.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class ProdCacheVO implements Serializable {

    private long id;
    private String name;
    private String nameV;
    private String namePinYin;
    private String namePY;
    private String sku;
    /**
     * The formulas are kept as raw strings; this class neither parses nor checks them.
     */
    private String inventoryFormula;
    private String amountFormula;
    /**
     * available and multiUnitFlag default to false, so a freshly created instance reads both flags
     * as false until they are set.
     */
    private boolean available;
    private boolean multiUnitFlag;
    private List<ProdDimensionUnitVO> unitList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameV() {
        return nameV;
    }

    public void setNameV(String nameV) {
        this.nameV = nameV;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public String getNamePY() {
        return namePY;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    /**
     * Returns the stored list reference, which is null until setUnitList is called; multiUnitFlag
     * is not derived from the list's size.
     */
    public List<ProdDimensionUnitVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProdDimensionUnitVO> unitList) {
        this.unitList = unitList;
    }
}
