/*
 * Describes one sales order line for delivery and purchasing as a serializable, mutable bean. It
 * holds audit strings, ordered and delivered quantities, prices, carton counts, formula texts and
 * a nested ProductBean. Each member only stores or returns a field, so totals, formulas and flags
 * hold whatever the caller last set and nothing is recomputed when a related field changes.
 * ProductBean is used without an import, so it resolves to a class in this same package.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class SalesOrderDetailsBean implements Serializable {
    private String createBy; //创建者
    private String createDate; //创建时间
    private String lastUpdateBy; //更新者
    private String lastUpdateDate; //更新时间
    /**
     * An int here, while SalesOrderDetail2 keeps sequence as a long. Copying from that class needs
     * a narrowing cast, which silently wraps any value above 2147483647.
     */
    private int sequence;
    private double qty;//数量
    private double deliveiedQty;
    private double deliveryQtyNow;//当前送货数量
    private double inventoryQty; //库存现量
    private double priceBefore;
    /**
     * Serialized along with the line, so a non-null product must itself be serializable or writing
     * fails with NotSerializableException.
     */
    private ProductBean product;
    private String unit;//单位
    private double weight;
    private double volume; //体积(立方)
    private String printOfGoods; //印刷
    /**
     * Both carton fields are stored independently of qty, and nothing here checks that
     * totalCartons times eachCartons matches it.
     */
    private double totalCartons;//总箱数
    private double eachCartons;//每箱数量
    private boolean displayFlag;
    private String prodColourDescr; // 颜色描述
    private String prodSpecDescr; // 规格描述
    private String remark;
    /**
     * An int here, while SalesOrderDetail2 holds salesOrderDetailId as a String, so values moving
     * between the two need an explicit conversion.
     */
    private int salesOrderDetailId;
    private boolean newFlag;
    private String yards;
    private String basicUnit;
    private double unitRate;
    private double reportQty;
    /**
     * Stored, not derived. Setting qty or priceBefore leaves total unchanged, so a caller who
     * edits either must set total again itself.
     */
    private double total;
    private double inventoryReducere;
    /**
     * Both formula fields are plain text. Nothing in this class parses or evaluates them, so they
     * can disagree with inventoryQty and total.
     */
    private String inventoryQtyFormula;
    private String amountFormula;
    /**
     * Separate from deliveiedQty and trueDeliveiedQty. Each has its own setter and no method keeps
     * the three consistent.
     */
    private double alreadyDeliverQty;
    private double alreadyDeliverAmt;
    private double trueDeliveiedQty;//今次送货数量
    private double cost; //采购价
    private double purchaseNumber;//本次采购量
    /**
     * An int while purchaseNumber is a double, so folding a fractional purchaseNumber into it
     * needs a cast that truncates. For example, (int) 2.7 gives 2.
     */
    private int purchaseNumberSum;//累计采购量
    /**
     * Defaults to false until setBuyFlag(true) is called. Nothing in this class sets it from the
     * other fields.
     */
    private boolean buyFlag; // 是否能够采购

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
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

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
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

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
    }

    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public int getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(int salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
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

    public double getReportQty() {
        return reportQty;
    }

    public void setReportQty(double reportQty) {
        this.reportQty = reportQty;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getInventoryReducere() {
        return inventoryReducere;
    }

    public void setInventoryReducere(double inventoryReducere) {
        this.inventoryReducere = inventoryReducere;
    }

    public String getInventoryQtyFormula() {
        return inventoryQtyFormula;
    }

    public void setInventoryQtyFormula(String inventoryQtyFormula) {
        this.inventoryQtyFormula = inventoryQtyFormula;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public double getAlreadyDeliverQty() {
        return alreadyDeliverQty;
    }

    public void setAlreadyDeliverQty(double alreadyDeliverQty) {
        this.alreadyDeliverQty = alreadyDeliverQty;
    }

    public double getAlreadyDeliverAmt() {
        return alreadyDeliverAmt;
    }

    public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
        this.alreadyDeliverAmt = alreadyDeliverAmt;
    }

    public double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public int getPurchaseNumberSum() {
        return purchaseNumberSum;
    }

    public void setPurchaseNumberSum(int purchaseNumberSum) {
        this.purchaseNumberSum = purchaseNumberSum;
    }

    public boolean isBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        this.buyFlag = buyFlag;
    }
}
