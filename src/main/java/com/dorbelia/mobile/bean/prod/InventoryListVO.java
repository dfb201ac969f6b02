/*
 * Represents one row of an inventory list. It joins product data (name, sku, unit, photo, remark),
 * colour and spec, warehouse, warning limits, stock quantities with display strings, carton
 * figures, and batch-level detail (detail id, status, batch id, number). It implements Cloneable
 * and exposes a public clone that copies the row field by field, so a caller can duplicate a row
 * and then change fields on the copy. Nested data is not copied: the dimension-unit list is shared
 * between the original and the copy.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class InventoryListVO implements Serializable, Cloneable {

    /**
     * Every id in this class is a primitive long, so an id that was never set reads 0, not null.
     */
    private long id;
    /**
     * The last update time is kept as a string; no parsing or format check happens here.
     */
    private String lastUpdateDate;
    private String prodName;
    private String sku;
    private long prodId;
    /**
     * Defaults to false when never set.
     */
    private boolean multiUnitFlag;
    private long prodPhoto;
    private long prodUnitId;
    private String prodUnitName;
    private String prodRemark;

    private String colorName;
    private long colorId;
    private long colorPhoto;

    private String specName;
    private long specId;

    private long prodWHId;

    /**
     * warnMinQty and warnMaxQty both default to 0. Nothing here checks that min does not exceed
     * max, or compares either limit with qty.
     */
    private double warnMinQty;

    private double qty;
    /**
     * showQty and showAvgCost are display strings set separately from the numbers. No numeric
     * average cost is held at all, and showQty is not derived from qty.
     */
    private String showQty;
    private String showAvgCost;

    /**
     * totalCartons is not computed from qty and eachCarton here: with qty 120 and eachCarton 12 it
     * stays at whatever was last set, not 10, until setTotalCartons is called.
     */
    private double eachCarton;
    private double totalCartons;

    private String createBy;

    private String prodWHName;

    /**
     * clone copies only this reference, so a clone and its original share the same list, and
     * changes made through one show up in the other.
     */
    private List<ProdDimensionUnitVO> prodDimensionUnitVOs;

    private String prodTypeName;

    /**
     * pieceQty and cutQty are doubles, so fractional amounts are binary approximations.
     */
    private double pieceQty;
    private double cutQty;
    private long invDetailId;
    /**
     * Status codes are not defined in this class; 0 is the default.
     */
    private int invStatus;
    private long invBatchId;
    private String number;

    private double warnMaxQty;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;

    }

    public long getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(long prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public long getProdUnitId() {
        return prodUnitId;
    }

    public void setProdUnitId(long prodUnitId) {
        this.prodUnitId = prodUnitId;
    }

    public String getProdUnitName() {
        return prodUnitName;
    }

    public void setProdUnitName(String prodUnitName) {
        this.prodUnitName = prodUnitName;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public long getColorPhoto() {
        return colorPhoto;
    }

    public void setColorPhoto(long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getShowQty() {
        return showQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    public String getShowAvgCost() {
        return showAvgCost;
    }

    public void setShowAvgCost(String showAvgCost) {
        this.showAvgCost = showAvgCost;
    }

    public double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(double eachCarton) {
        this.eachCarton = eachCarton;
    }

    public double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(double totalCartons) {
        this.totalCartons = totalCartons;
    }

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOs() {
        return prodDimensionUnitVOs;
    }

    public void setProdDimensionUnitVOs(List<ProdDimensionUnitVO> prodDimensionUnitVOs) {
        this.prodDimensionUnitVOs = prodDimensionUnitVOs;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public double getCutQty() {
        return cutQty;
    }

    public void setCutQty(double cutQty) {
        this.cutQty = cutQty;
    }

    public long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }

    public long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Object.clone makes a shallow copy: primitives are copied, and String and list fields point
     * to the same objects. Strings are immutable, so only the shared list matters. The declared
     * return type is Object, so callers must cast the result to InventoryListVO.
     */
    @Override
    public Object clone() {
        InventoryListVO inventoryListVO = null;
        try {
            // Since the class implements Cloneable, Object.clone does not throw here; if it did,
            // the catch would only print the stack trace and the method would return null.
            inventoryListVO = (InventoryListVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return inventoryListVO;
    }

    public double getWarnMaxQty() {
        return warnMaxQty;
    }

    public void setWarnMaxQty(double warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }
}
