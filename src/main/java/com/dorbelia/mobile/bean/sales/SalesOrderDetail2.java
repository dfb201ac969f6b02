/*
 * Holds one sales order line as a plain mutable record: ids, audit strings, quantities, money
 * amounts, carton counts, product dimensions and supplier data. Each field is read and written
 * only through its own getter and setter, with no checks and no derived values. Every field keeps
 * exactly what the last setter stored, or the Java default (0, 0.0, false or null) if none was
 * called. clone gives a field-by-field copy so a line can be duplicated and then edited.
 * Serializable lets the whole record, together with its ProductModel, be written out as one object
 * graph.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.ProductModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to read back with InvalidClassException.
 */
public class SalesOrderDetail2 implements Serializable, Cloneable {

    /**
     * Kept as a String, unlike the long ids further down, so it is null rather than 0 before setId
     * is called.
     */
    private String id;
    private String createBy; //创建者
    /**
     * Stored as text and never parsed here, so its format is whatever the caller supplies. Sorting
     * these strings orders dates correctly only if that format does.
     */
    private String createDate; //创建时间
    private String lastUpdateBy; //更新者
    private String lastUpdateDate; //更新时间
    private String operate;
    private String privilege;
    private long sequence;
    private long clientInfoId;
    /**
     * Quantities and amounts are binary doubles, so sums built from them can carry rounding error.
     * For example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double qty;//数量
    /**
     * The five amount fields are independent and no setter updates another. Keeping, say,
     * payableAmt consistent with orderAmt and paidAmt is left entirely to the caller.
     */
    private double duePayableAmt;
    private double closeAmt;
    private double orderAmt;
    private double paidAmt;
    private double payableAmt;
    private double deliveiedQty;
    private double deliveryQtyNow;
    private double purchasedQty;
    private double salesQty;
    private double inventoryQty;
    private double priceBefore;
    /**
     * Null until setProduct is called. Serialization writes it out with the line, so a non-null
     * product must be serializable or writeObject throws NotSerializableException.
     */
    private ProductModel product;
    /**
     * Separate from purchasedQty above. Each has its own setter and nothing here relates the two
     * values.
     */
    private double purchaseNumber;//采购量
    /**
     * Stored independently of qty. No code here multiplies totalCartons by eachCartons or checks
     * the result against qty.
     */
    private double totalCartons;
    private double eachCartons;
    /**
     * The ids are set apart from the descriptive strings prodSpecDescr and prodColourDescr, and
     * nothing keeps the id and its text in step.
     */
    private long prodSpecId;
    private long prodColourId;
    private boolean displayFlag;
    private double weight;
    /**
     * The dimension fields are plain values. volume and extent are not computed from altitude,
     * breadth or weight here, so each must be set on its own.
     */
    private double altitude; //高度
    private double breadth; //宽度(宽)
    private double volume; //体积(立方)
    private double extent; //面积(平方)
    private String printOfGoods; //印刷
    private String remark;
    /**
     * Held as a String here, while SalesOrderDetailsBean in this package keeps salesOrderDetailId
     * as an int. Moving a value between the two needs an explicit parse or conversion.
     */
    private String salesOrderDetailId;
    private boolean newFlag;
    private String prodSpecDescr; // 规格描述
    private String prodColourDescr; // 颜色描述
    private long purchaseOrderDetailId;
    private String yards;
    private String unit;
    /**
     * Reads 0.0 until set. Dividing by it then yields Infinity, or NaN for 0.0 / 0.0, rather than
     * throwing, so callers that divide must handle zero themselves.
     */
    private double unitRate;
    private double reportQty;
    private double trueDeliveiedQty;
    private String basicUnit;
    private String prodColourPhoto; //产品颜色的图片
    private String suppliersName;
    private long suppliersId;
    private long salesOrderId;
    private double cost;

    /**
     * The copy is shallow. Primitive and String fields are independent afterwards, but the clone
     * shares the same ProductModel instance, so editing the product through the copy also changes
     * the original.
     */
    @Override
    public Object clone() {
        // Starts as null so the variable is definitely assigned on the catch path. Because the
        // class implements Cloneable, Object.clone does not throw here and the copy is what gets
        // returned.
        SalesOrderDetail2 o = null;
        try {
            // Object.clone copies every field value, so the duplicate also keeps id,
            // salesOrderDetailId, sequence and newFlag from the source. Any of these that must
            // differ on the copy have to be set after cloning.
            o = (SalesOrderDetail2) super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if Cloneable were dropped from the class declaration. The trace is
            // printed and the method then returns null instead of throwing.
            e.printStackTrace();
        }
        return o;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(long clientInfoId) {
        this.clientInfoId = clientInfoId;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Stores the value as given. Negative, zero and NaN quantities are all accepted, because every
     * setter in this class is a bare assignment with no range check.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getDuePayableAmt() {
        return duePayableAmt;
    }

    public void setDuePayableAmt(double duePayableAmt) {
        this.duePayableAmt = duePayableAmt;
    }

    public double getCloseAmt() {
        return closeAmt;
    }

    public void setCloseAmt(double closeAmt) {
        this.closeAmt = closeAmt;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public double getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(double payableAmt) {
        this.payableAmt = payableAmt;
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

    public double getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(double priceBefore) {
        this.priceBefore = priceBefore;
    }

    /**
     * Returns the stored reference itself, not a copy, so edits made through the returned object
     * change the product this line holds.
     */
    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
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

    /**
     * Uses the JavaBeans is prefix, so introspection-based tools see a boolean property named
     * displayFlag.
     */
    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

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

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getExtent() {
        return extent;
    }

    public void setExtent(double extent) {
        this.extent = extent;
    }

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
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

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public String getProdColourDescr() {
        return prodColourDescr;
    }

    public void setProdColourDescr(String prodColourDescr) {
        this.prodColourDescr = prodColourDescr;
    }

    public long getPurchaseOrderDetailId() {
        return purchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId(long purchaseOrderDetailId) {
        this.purchaseOrderDetailId = purchaseOrderDetailId;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(double unitRate) {
        this.unitRate = unitRate;
    }

    public double getReportQty() {
        return reportQty;
    }

    public void setReportQty(double reportQty) {
        this.reportQty = reportQty;
    }

    public double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public String getProdColourPhoto() {
        return prodColourPhoto;
    }

    public void setProdColourPhoto(String prodColourPhoto) {
        this.prodColourPhoto = prodColourPhoto;
    }

    public String getSuppliersName() {
        return suppliersName;
    }

    public void setSuppliersName(String suppliersName) {
        this.suppliersName = suppliersName;
    }

    public long getSuppliersId() {
        return suppliersId;
    }

    public void setSuppliersId(long suppliersId) {
        this.suppliersId = suppliersId;
    }

    public long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(long salesOrderId) {
        this.salesOrderId = salesOrderId;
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
}
