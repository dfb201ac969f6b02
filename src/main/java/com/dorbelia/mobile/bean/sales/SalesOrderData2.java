/*
 * Holds one product row of a sales order as plain values, for a list whose entries are filled
 * through the setters and read back through the getters. Every number is a primitive double or
 * long and every flag a primitive boolean, so a field that was never set reads as 0 or false, not
 * null, and a real zero cannot be told apart from a missing value. SalesOrderDetail holds the same
 * quantities, sizes and ids as BigDecimal, Long and Boolean wrappers, and its id and
 * salesOrderDetailId are Strings, so any copy between the two types has to convert each field and
 * decide what a null becomes. No method computes or checks anything: each setter stores its
 * argument as given, including negative or NaN values.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.ProductModel;

import java.io.Serializable;

/**
 * 对应主题接口：List中的实体类
 * 销售管理-销售单-采购单参照弹出画面，右侧产品列表参照使用
 *
 */
public class SalesOrderData2 implements Serializable {

    /**
     * The four audit fields are Strings, so no date parsing or format check happens in this class;
     * a setter accepts any text, including null.
     */
    private String createBy;
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * Holds the same ProductModel as SalesOrderDetail (ProductModel2 was another name for it), so a row
     * and a detail share one product shape.
     */
    private ProductModel product;
    /**
     * basicUnit and unit name the two units that unitRate relates, but nothing here keeps them
     * consistent with that rate.
     */
    private String basicUnit;
    private String unit;
    private String prodColourPhoto;
    private String prodSpecDescr;
    private String prodColourDescr;
    /**
     * 是否新产品
     */
    private boolean newFlag;
    /**
     * 是否显示
     */
    private boolean displayFlag;
    /**
     * 成本单价
     */
    private double cost;
    /**
     * 采购数量
     */
    private double purchaseNumber;
    /**
     * 订货单位之最小包装
     */
    private double reportQty;
    /**
     * 基本单位和订货单位换算率
     */
    private double unitRate;
    /**
     * 真实交货数量
     */
    private double trueDeliveiedQty;
    /**
     * 已交货数量
     */
    private double deliveiedQty;
    /**
     * 采购数量
     */
    private double purchasedQty;
    /**
     * 销售数量
     */
    private double salesQty;
    /**
     * 库存数量
     */
    private double inventoryQty;
    /**
     * 总箱数
     */
    private double totalCartons;
    /**
     * 每箱
     */
    private double eachCartons;
    /**
     * 高
     */
    private double altitude;
    /**
     * 宽
     */
    private double breadth;
    /**
     * 长
     */
    private double extent;
    /**
     * 重量
     */
    private double weight;
    /**
     * 本次交货数量
     */
    private double deliveryQtyNow;
    /**
     * 体积
     */
    private double volume;
    /**
     * id
     */
    private long id;
    /**
     * 销售订单明细id
     */
    private long salesOrderDetailId;
    /**
     * priceBefore has no description; like the other doubles it reads 0 when the row is built
     * without it.
     */
    private double priceBefore;
    /**
     * 订货数量
     */
    private double qty;
    /**
     * 颜色ID
     */
    private long prodColourId;
    /**
     * 规格ID
     */
    private long prodSpecId;

    /**
     * sequence is a primitive long, so every row that never received a position reports 0.
     */
    private long sequence;
    /**
     * 码数
     */
    private String yards;
    /**
     * 产品名称
     */
    private String printOfGoods;
    /**
     * 备注
     */
    private String remark;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * isDisplayFlag returns false when the flag was never set, while the matching getter on
     * SalesOrderDetail returns a Boolean that can be null.
     */
    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    /**
     * cost is a double here but a Double in SalesOrderDetail, so a null cost there has no direct
     * value in this field and needs an explicit default when copied.
     */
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

    public double getReportQty() {
        return reportQty;
    }

    public void setReportQty(double reportQty) {
        this.reportQty = reportQty;
    }

    /**
     * unitRate is only stored; no quantity in this class is converted with it, so qty and the
     * other amounts stay in whichever unit the caller used.
     */
    public double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(double unitRate) {
        this.unitRate = unitRate;
    }

    /**
     * trueDeliveiedQty and deliveiedQty are separate fields, and no relation between them is
     * enforced here.
     */
    public double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public double getDeliveiedQty() {
        return deliveiedQty;
    }

    public void setDeliveiedQty(double deliveiedQty) {
        this.deliveiedQty = deliveiedQty;
    }

    public double getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(double purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(double salesQty) {
        this.salesQty = salesQty;
    }

    public double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    /**
     * totalCartons and eachCartons are independent; nothing here multiplies or divides one by the
     * other.
     */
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

    /**
     * altitude, breadth and extent are stored apart from volume, which is not derived from them
     * here; setting them to 2, 3 and 4 leaves volume at whatever was last set, 0 by default.
     */
    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getBreadth() {
        return breadth;
    }

    public void setBreadth(double breadth) {
        this.breadth = breadth;
    }

    public double getExtent() {
        return extent;
    }

    public void setExtent(double extent) {
        this.extent = extent;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(double deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * id is a long here but a String in SalesOrderDetail, so moving it between the two needs
     * formatting or parsing.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * salesOrderDetailId is a long here and a String in SalesOrderDetail.
     */
    public long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public double getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(double priceBefore) {
        this.priceBefore = priceBefore;
    }

    /**
     * getProduct returns the stored reference itself, so changes made through it show in this row;
     * it is null until setProduct is called, and serializing a row with a product set requires
     * ProductModel to be serializable as well.
     */
    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * yards is text, not a number, so sizes pass through unchanged and are never compared
     * numerically here.
     */
    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
    }

    /**
     * remark, like the other String fields, starts as null, not as an empty string.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
