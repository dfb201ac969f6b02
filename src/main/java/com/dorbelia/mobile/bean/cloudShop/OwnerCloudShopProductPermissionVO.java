/*
 * Serializable set of product-detail visibility switches for a cloud shop, with one boolean per
 * attribute such as colour, SKU, barcode, the four sales-price tiers and inventory data. Every
 * switch is a primitive boolean that defaults to false, so a newly built object hides everything
 * until setters turn attributes on. Each switch has a plain is/set pair with no logic linking
 * fields, so turning one on never changes another.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class OwnerCloudShopProductPermissionVO implements Serializable {
    /**
     * Unlike the other fields, id has no private modifier, so code in the same package can read or
     * assign it directly without going through setId.
     */
    Long id; //id
    private boolean viewProductColor; //显示商品颜色
    private boolean viewProductSpec; //显示商品规格
    private boolean viewProductUnit; //显示商品单位
    private boolean viewProductMeas; //显示商品大小
    private boolean viewProductClassify; //显示商品分类
    private boolean viewProductSku; //显示商品SKU
    private boolean viewProductBarcode; //显示商品条码
    private boolean viewProductPhoto; //显示照片
    /**
     * The four sales-price switches are independent: showing price 2 does not require price 1, and
     * any combination of the four can be true at once.
     */
    private boolean viewProductSalesPriceOne; //显示商品售价
    private boolean viewProductSalesPriceTwo; //显示商品售价2
    private boolean viewProductSalesPriceThree; //显示商品售价3
    private boolean viewProductSalesPriceFour; //显示商品售价4
    private boolean viewProductLabel; //显示商品标签
    private boolean viewProductRemark; //显示商品备注;
    /**
     * Stock status and stock quantity are separate switches, so a caller can show the status while
     * keeping the quantity hidden, or the reverse.
     */
    private boolean viewProductInInventory; //显示商品库存状态
    private boolean viewProductInventoryQty; //显示商品库存数量

    public Long getId() {
        return id;
    }

    /**
     * setId accepts null, which leaves the object without an identifier; nothing here validates
     * the value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public boolean isViewProductColor() {
        return viewProductColor;
    }

    public void setViewProductColor(boolean viewProductColor) {
        this.viewProductColor = viewProductColor;
    }

    public boolean isViewProductSpec() {
        return viewProductSpec;
    }

    public void setViewProductSpec(boolean viewProductSpec) {
        this.viewProductSpec = viewProductSpec;
    }

    public boolean isViewProductUnit() {
        return viewProductUnit;
    }

    public void setViewProductUnit(boolean viewProductUnit) {
        this.viewProductUnit = viewProductUnit;
    }

    public boolean isViewProductMeas() {
        return viewProductMeas;
    }

    public void setViewProductMeas(boolean viewProductMeas) {
        this.viewProductMeas = viewProductMeas;
    }

    public boolean isViewProductClassify() {
        return viewProductClassify;
    }

    public void setViewProductClassify(boolean viewProductClassify) {
        this.viewProductClassify = viewProductClassify;
    }

    public boolean isViewProductSku() {
        return viewProductSku;
    }

    public void setViewProductSku(boolean viewProductSku) {
        this.viewProductSku = viewProductSku;
    }

    public boolean isViewProductBarcode() {
        return viewProductBarcode;
    }

    public void setViewProductBarcode(boolean viewProductBarcode) {
        this.viewProductBarcode = viewProductBarcode;
    }

    public boolean isViewProductPhoto() {
        return viewProductPhoto;
    }

    public void setViewProductPhoto(boolean viewProductPhoto) {
        this.viewProductPhoto = viewProductPhoto;
    }

    /**
     * Property names spell the price tiers as the words One to Four, so any code that looks these
     * properties up by name must use the words, not digits.
     */
    public boolean isViewProductSalesPriceOne() {
        return viewProductSalesPriceOne;
    }

    public void setViewProductSalesPriceOne(boolean viewProductSalesPriceOne) {
        this.viewProductSalesPriceOne = viewProductSalesPriceOne;
    }

    public boolean isViewProductSalesPriceTwo() {
        return viewProductSalesPriceTwo;
    }

    public void setViewProductSalesPriceTwo(boolean viewProductSalesPriceTwo) {
        this.viewProductSalesPriceTwo = viewProductSalesPriceTwo;
    }

    public boolean isViewProductSalesPriceThree() {
        return viewProductSalesPriceThree;
    }

    public void setViewProductSalesPriceThree(boolean viewProductSalesPriceThree) {
        this.viewProductSalesPriceThree = viewProductSalesPriceThree;
    }

    public boolean isViewProductSalesPriceFour() {
        return viewProductSalesPriceFour;
    }

    public void setViewProductSalesPriceFour(boolean viewProductSalesPriceFour) {
        this.viewProductSalesPriceFour = viewProductSalesPriceFour;
    }

    public boolean isViewProductLabel() {
        return viewProductLabel;
    }

    public void setViewProductLabel(boolean viewProductLabel) {
        this.viewProductLabel = viewProductLabel;
    }

    public boolean isViewProductRemark() {
        return viewProductRemark;
    }

    public void setViewProductRemark(boolean viewProductRemark) {
        this.viewProductRemark = viewProductRemark;
    }

    /**
     * Reads the stock-status switch. Its name uses InInventory, while the quantity switch further
     * down uses InventoryQty, so the two are easy to confuse.
     */
    public boolean isViewProductInInventory() {
        return viewProductInInventory;
    }

    public void setViewProductInInventory(boolean viewProductInInventory) {
        this.viewProductInInventory = viewProductInInventory;
    }

    public boolean isViewProductInventoryQty() {
        return viewProductInventoryQty;
    }

    public void setViewProductInventoryQty(boolean viewProductInventoryQty) {
        this.viewProductInventoryQty = viewProductInventoryQty;
    }
}
