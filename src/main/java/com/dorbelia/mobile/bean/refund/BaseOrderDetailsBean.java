/*
 * Holds one line of an order's details as a mutable bean: the product, quantities, prices and
 * discount, packing figures such as weight, volume, cartons and dimensions, colour and spec
 * descriptions, formula strings with their stored results, and audit fields. Every member except
 * clone is a plain getter or setter with no checks or computation, so whatever a caller stores
 * comes back unchanged. Being Serializable lets instances be passed whole. clone gives a copy
 * whose product is cloned separately, while all other fields are copied as they are.
 */
package com.dorbelia.mobile.bean.refund;

import com.dorbelia.mobile.bean.delivery.ProductBean;

import java.io.Serializable;

/**
 * Primitive fields start at 0, 0.0 or false, so a detail whose id, sequence or salesOrderDetailId
 * was never set reads as 0 and cannot be told apart from one explicitly set to 0; object fields
 * start as null.
 */
public class BaseOrderDetailsBean implements Serializable, Cloneable {

    private long id;
    private long sequence;
    /**
     * Quantities are doubles, so fractional amounts are kept exactly as given; nothing in this
     * class relates deliveiedQty, deliveryQty and deliveryQtyNow to one another, and keeping them
     * consistent is left to callers.
     */
    private double deliveiedQty;
    private double deliveryQty;
    private double deliveryQtyNow;
    /**
     * Price before discount, discount and original price are stored independently; the bean never
     * derives one from the others, so changing one leaves the rest as they were.
     */
    private double priceBefore;
    private double discount;
    private double originalPrice;
    /**
     * This is the only field clone copies separately; every other object reference ends up shared
     * between the original and the copy.
     */
    private ProductBean product;
    private String prodColourPhoto;
    private String prodColourDescr;
    private String prodSpecDescr;
    private String createDate;
    private String createBy;
    private String lastUpdateDate;
    private String lastUpdateBy;
    private String unit;
    private double weight;
    private double totalCartons;
    private double eachCartons;
    private boolean displayFlag;
    private long salesOrderDetailId;
    private String remark;
    private String basicUnit;
    private boolean newFlag;
    private double unitRate;
    /**
     * The formula is kept only as text; the results of evaluating formulas live in the
     * localFormula fields below, and nothing here refreshes those results when a formula string
     * changes.
     */
    private String inventoryQtyFormula;

    private long prodSpecId;
    private long prodColourId;
    private double volume;

    private String printOfGoods;

    /**
     * These dimensions are held apart from volume and weight, and setting them does not recompute
     * either one.
     */
    private double extent;
    private double breadth;
    private double altitude;
    private String amountFormula;
    /**
     * Unlike the other measures, yards is held as text, so any arithmetic on it needs parsing by
     * the caller.
     */
    private String yards;
    /**
     * Held by reference only; after clone, the original and the copy point at the same
     * OrderProductFlags object.
     */
    private OrderProductFlags localOrderProductFlags;

    private double localLostYardsQty;
    private double qty;
    private String productName;

    /**
     * Plain holders with no link to the formula results below; setting one does not update any
     * other field.
     */
    private double localUseQty;
    private double invertoryQty;


    private double localFormulaAmount;//金额算法计算结果
    private double localFormulaInventoryQty;//库存算法计算结果
    private double localFormulaAmountDivideQty;//金额页面计算 金额 /数量

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getLocalLostYardsQty() {
        return localLostYardsQty;
    }

    public void setLocalLostYardsQty(double localLostYardsQty) {
        this.localLostYardsQty = localLostYardsQty;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public OrderProductFlags getLocalOrderProductFlags() {
        return localOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        this.localOrderProductFlags = localOrderProductFlags;
    }

    public double getLocalUseQty() {
        return localUseQty;
    }

    public void setLocalUseQty(double localUseQty) {
        this.localUseQty = localUseQty;
    }

    public double getInvertoryQty() {
        return invertoryQty;
    }

    public void setInvertoryQty(double invertoryQty) {
        this.invertoryQty = invertoryQty;
    }

    public double getLocalFormulaAmountDivideQty() {
        return localFormulaAmountDivideQty;
    }

    public void setLocalFormulaAmountDivideQty(double localFormulaAmountDivideQty) {
        this.localFormulaAmountDivideQty = localFormulaAmountDivideQty;
    }

    public double getLocalFormulaAmount() {
        return localFormulaAmount;
    }

    public void setLocalFormulaAmount(double localFormulaAmount) {
        this.localFormulaAmount = localFormulaAmount;
    }

    public double getLocalFormulaInventoryQty() {
        return localFormulaInventoryQty;
    }

    public void setLocalFormulaInventoryQty(double localFormulaInventoryQty) {
        this.localFormulaInventoryQty = localFormulaInventoryQty;
    }

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }


    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProdColourPhoto() {
        return prodColourPhoto;
    }

    public void setProdColourPhoto(String prodColourPhoto) {
        this.prodColourPhoto = prodColourPhoto;
    }

    public String getProdColourDescr() {
        return prodColourDescr;
    }

    public void setProdColourDescr(String prodColourDescr) {
        this.prodColourDescr = prodColourDescr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public double getDeliveiedQty() {
        return deliveiedQty;
    }

    public void setDeliveiedQty(double deliveiedQty) {
        this.deliveiedQty = deliveiedQty;
    }

    public double getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(double deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    public double getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(double priceBefore) {
        this.priceBefore = priceBefore;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(double totalCartons) {
        this.totalCartons = totalCartons;
    }

    public double getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(double eachCartons) {
        this.eachCartons = eachCartons;
    }

    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(double unitRate) {
        this.unitRate = unitRate;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public double getExtent() {
        return extent;
    }

    public void setExtent(double extent) {
        this.extent = extent;
    }

    public double getBreadth() {
        return breadth;
    }

    public void setBreadth(double breadth) {
        this.breadth = breadth;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getInventoryQtyFormula() {
        return inventoryQtyFormula;
    }

    public void setInventoryQtyFormula(String inventoryQtyFormula) {
        this.inventoryQtyFormula = inventoryQtyFormula;
    }

    /**
     * Object.clone copies every field as it is, and because the class implements Cloneable that
     * call succeeds. Afterwards the copy's product is replaced by whatever product.clone() returns
     * instead of the original's reference. All other references, including localOrderProductFlags,
     * remain shared.
     */
    @Override
    public BaseOrderDetailsBean clone() throws CloneNotSupportedException {
        BaseOrderDetailsBean baseOrderDetailsBean = null;
        try {
            baseOrderDetailsBean = (BaseOrderDetailsBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

        }

        // The guard is needed because calling clone on a null product would throw
        // NullPointerException; when product is null the copy keeps null as well.
        if (product != null) {
            baseOrderDetailsBean.product = product.clone();
        }
        return baseOrderDetailsBean;
    }
}
