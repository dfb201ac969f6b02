/*
 * Holds one line item of a combined sales and purchase record: quantities, prices, sizes, carton
 * counts, product identifiers and display flags. It also inherits whatever HttpResult defines, so
 * it can stand as a response object. Every member is a private field with a plain getter and
 * setter, and nothing is computed, checked or converted, so a value read back is exactly what was
 * last set. All numeric and flag fields are boxed types, so an unset value is null rather than 0
 * or false, and callers must check for null before doing arithmetic or branching on them.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;

/**
 * Implements Serializable on top of HttpResult, so every field type placed here, including the
 * nested product, must itself be serializable for the whole object to serialize without an
 * exception.
 */
public class SalesPurchaseDetail extends HttpResult implements Serializable{

    /**
     * Null means no discount was supplied. The class does not apply it to originalPrice or
     * priceBefore, so any discounted price has to be worked out by the caller.
     */
    private Double discount;

    private Double originalPrice;

    private Double altitude;

    /**
     * Formula fields are kept as raw text alongside the numeric amounts, and nothing here
     * evaluates them or keeps them in step with qty or inventoryQty.
     */
    private String amountFormula;

    private String basicUnit;

    private Double breadth;

    private Double cost;

    /**
     * The field, getter and setter share this spelling. Bean-style property names come from the
     * accessor names, so renaming one of the three without the others splits the property.
     */
    private Double deliveiedQty;

    private Double deliveryQtyNow;

    /**
     * Boxed Boolean: code such as if (detail.getDisplayFlag()) throws NullPointerException when
     * the flag was never set, so compare with Boolean.TRUE.
     */
    private Boolean displayFlag;

    private Double eachCartons;

    private Double extent;

    /**
     * Identifiers use mixed types: id and salesOrderDetailId are Strings, while
     * purchaseOrderDetailId, prodColourId, prodSpecId and sequence are Longs. Matching them
     * against each other needs an explicit conversion, for example Long.parseLong on the string
     * side.
     */
    private String id;

    private Double inventoryQty;

    private String inventoryQtyFormula;

    private Boolean newFlag;

    private Double priceBefore;

    private String printOfGoods;

    private String prodColourDescr;

    private String prodSpecDescr;

    private Long prodColourId;

    private Long prodSpecId;

    /**
     * Holds a reference to the nested product object. setProduct stores the passed instance
     * itself, so later changes made through the caller's reference are visible through getProduct.
     */
    private PostSalePurchaseProduct product;

    private Double purchaseNumber;

    private Long purchaseOrderDetailId;

    private Double purchasedQty;

    /**
     * qty, salesQty, purchasedQty, deliveiedQty and deliveryQtyNow are independent values, and no
     * setter updates any other. A remainder such as 10 sold minus 4 delivered leaving 6 must be
     * computed by the caller.
     */
    private Double qty;

    private String remark;

    private String salesOrderDetailId;

    private Double salesQty;

    private Long sequence;

    private Double totalCartons;

    private String unit;

    /**
     * Stored as given; the class does not multiply qty by it or convert between unit and
     * basicUnit.
     */
    private Double unitRate;

    private Double volume;

    private Double weight;

    /**
     * Unlike the other measurements, yards is text, so it cannot be summed with breadth or extent
     * without parsing.
     */
    private String yards;

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public Double getBreadth() {
        return breadth;
    }

    public void setBreadth(Double breadth) {
        this.breadth = breadth;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Double getDeliveiedQty() {
        return deliveiedQty;
    }

    public void setDeliveiedQty(Double deliveiedQty) {
        this.deliveiedQty = deliveiedQty;
    }

    public Double getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(Double deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    public Boolean getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(Boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    public Double getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(Double eachCartons) {
        this.eachCartons = eachCartons;
    }

    public Double getExtent() {
        return extent;
    }

    public void setExtent(Double extent) {
        this.extent = extent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(Double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getInventoryQtyFormula() {
        return inventoryQtyFormula;
    }

    public void setInventoryQtyFormula(String inventoryQtyFormula) {
        this.inventoryQtyFormula = inventoryQtyFormula;
    }

    public Boolean getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(Boolean newFlag) {
        this.newFlag = newFlag;
    }

    public Double getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(Double priceBefore) {
        this.priceBefore = priceBefore;
    }

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
    }

    public String getProdColourDescr() {
        return prodColourDescr;
    }

    public void setProdColourDescr(String prodColourDescr) {
        this.prodColourDescr = prodColourDescr;
    }

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public Long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(Long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public PostSalePurchaseProduct getProduct() {
        return product;
    }

    public void setProduct(PostSalePurchaseProduct product) {
        this.product = product;
    }

    public Double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(Double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public Long getPurchaseOrderDetailId() {
        return purchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId(Long purchaseOrderDetailId) {
        this.purchaseOrderDetailId = purchaseOrderDetailId;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(String salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public Double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(Double totalCartons) {
        this.totalCartons = totalCartons;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public Double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(Double unitRate) {
        this.unitRate = unitRate;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(Double purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

}
