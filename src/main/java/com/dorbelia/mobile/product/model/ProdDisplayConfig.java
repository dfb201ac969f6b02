/*
 * Holds which fields the product entry screen shows and which actions the user's permissions
 * allow, as public booleans. Callers can read and write the fields directly or through the
 * accessors. The setters only store their argument, except setCanCreate, which also drives
 * copyAllowed.
 */
package com.dorbelia.mobile.product.model;

/**
 * 产品录入界面要显示的字段
 */
public class ProdDisplayConfig {

    public boolean showItemName = true;   // 产品名

    public boolean showSpec = true;   // 规格
    public boolean showColor = true;      // 颜色
    public boolean showSku = true;        // sku
    public boolean showImage = true;      // 图片

    public boolean showUnit = true;       // 单位
    public boolean showMeasure = true;    // 计量

    /**
     * This is the only display flag that starts false, so packaging stays hidden until
     * setShowBox(true) or a direct assignment.
     */
    public boolean showBox;        // 包装（默认false）

    /**
     * Unlike its siblings this field is protected, so code outside this package, other than
     * subclasses, must read it through isShowPrice().
     */
    protected boolean showPrice = true;  // 价格
    /**
     * showDiscount, showStock, showWarning and showRemark have setters but no getters, so they can
     * only be read through their public fields.
     */
    public boolean showDiscount = true; // 优惠率

    public boolean showStock = true;  // 库存
    public boolean showWarning = true;// 库存警告

    public boolean showRemark = true;   // 备注


    public boolean isShowSpec() {
        return showSpec;
    }

    public void setShowSpec(boolean showSpec) {
        this.showSpec = showSpec;
    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    public boolean isShowSku() {
        return showSku;
    }

    public void setShowSku(boolean showSku) {
        this.showSku = showSku;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowUnit() {
        return showUnit;
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public boolean isShowMeasure() {
        return showMeasure;
    }

    public void setShowMeasure(boolean showMeasure) {
        this.showMeasure = showMeasure;
    }

    public boolean isShowBox() {
        return showBox;
    }

    public void setShowBox(boolean showBox) {
        this.showBox = showBox;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isShowItemName() {
        return showItemName;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
    }

    public void setShowItemName(boolean showItemName) {
        this.showItemName = showItemName;
    }

    // 用户权限（产品录入界面按权限显示）
    public boolean copyAllowed = true;   // 复制新增（需新增权限）
    /**
     * Every permission starts true, so a fresh instance grants all actions until the setters below
     * narrow them.
     */
    public boolean canCreate = true;
    public boolean canUpdate = true;
    public boolean canUpdateSubProduct = true;
    public boolean canViewSubProduct = true;
    /**
     * View and update flags are separate fields. Nothing here forces an update flag to false when
     * the matching view flag is false.
     */
    public boolean canUpdatePurchasePrice = true;
    public boolean canViewPurchasePrice = true;
    public boolean canUpdateSalesPrice = true;
    public boolean canViewSalesPrice = true;
    public boolean canUpdateInitInventory = true;
    public boolean canUpdateDiscount = true;
    public boolean canViewDiscount = true;
    public boolean canUpdatePurchaseDiscount = true;
    public boolean canViewPurchaseDiscount = true;

    /**
     * Keeps copyAllowed equal to canCreate. setCanCreate(false) also turns off copying, and
     * setCanCreate(true) turns it back on even if copyAllowed had been cleared by direct
     * assignment earlier.
     */
    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
        this.copyAllowed = canCreate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCanUpdateSubProduct(boolean canUpdateSubProduct) {
        this.canUpdateSubProduct = canUpdateSubProduct;
    }

    public void setCanViewSubProduct(boolean canViewSubProduct) {
        this.canViewSubProduct = canViewSubProduct;
    }

    public void setCanUpdatePurchasePrice(boolean canUpdatePurchasePrice) {
        this.canUpdatePurchasePrice = canUpdatePurchasePrice;
    }

    public void setCanViewPurchasePrice(boolean canViewPurchasePrice) {
        this.canViewPurchasePrice = canViewPurchasePrice;
    }

    public void setCanUpdateSalesPrice(boolean canUpdateSalesPrice) {
        this.canUpdateSalesPrice = canUpdateSalesPrice;
    }

    public void setCanViewSalesPrice(boolean canViewSalesPrice) {
        this.canViewSalesPrice = canViewSalesPrice;
    }

    public void setCanUpdateInitInventory(boolean canUpdateInitInventory) {
        this.canUpdateInitInventory = canUpdateInitInventory;
    }

    public void setCanUpdateDiscount(boolean canUpdateDiscount) {
        this.canUpdateDiscount = canUpdateDiscount;
    }

    public void setCanViewDiscount(boolean canViewDiscount) {
        this.canViewDiscount = canViewDiscount;
    }

    public void setCanUpdatePurchaseDiscount(boolean canUpdatePurchaseDiscount) {
        this.canUpdatePurchaseDiscount = canUpdatePurchaseDiscount;
    }

    public void setCanViewPurchaseDiscount(boolean canViewPurchaseDiscount) {
        this.canViewPurchaseDiscount = canViewPurchaseDiscount;
    }

}
