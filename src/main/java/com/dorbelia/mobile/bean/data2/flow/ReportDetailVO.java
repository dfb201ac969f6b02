/*
 * Stores one report detail row as a mutable bean: product, colour and spec identity, batch and
 * piece counts, carton and unit pricing, warehouse, weight and combo-item data. Most fields have a
 * getter and setter that only read or assign the field, with no validation, conversion or derived
 * value. Nothing is computed here, so calls may come in any order. Fields are package-private
 * unless marked private, so classes in the same package can also read and write them directly,
 * bypassing the setters.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes the id from the
 * class shape. Adding, removing or retyping a field therefore makes previously serialized
 * instances fail to deserialize.
 */
public class ReportDetailVO implements Serializable {

    private String fullProductName;
    String invBatchNumber; //批号
    String yards;//入库总码数
    /**
     * Piece counts are int while the matching yard total is kept as a String, so yards gets no
     * numeric check and a caller must parse it before doing arithmetic.
     */
    int pieceQty;//入库总匹数
    int deldPieceQty;//已出库匹数
    /**
     * Primitive ids and amounts default to 0 and cannot be null, so an unset id cannot be told
     * apart from an id of 0.
     */
    long id;
    long productId;
    String productName;
    String sku;
    long prodColourId;
    String prodColourName;
    long prodSpecId;
    String prodSpecName;
    /**
     * Cartons is a BigDecimal here and starts as null, unlike the primitive quantity fields, so
     * getCartons() returns null until setCartons is called; the sales detail bean holds the same
     * value as a double.
     */
    BigDecimal cartons;
    double eachCarton;

    //通用信息
    long orderId;//订单id
    String displayQty;
    String unitName;
    double unitPrice;//采购价
    String rawTotalAmt;

    /**
     * The warehouse id is a primitive long here, so getProdWHId() returns 0 when it was never set;
     * the sales detail bean uses a boxed Long for the same field.
     */
    long prodWHId;
    String prodWHName;
    private long unitId;
    String skuByOwnerItem;
    String deachCarton;
    String dcartons;
    String dunitPrice;
    //物流
    private double weight;
    private String weightUnit;

    double selfExpensesAmt;

    //组合商品
    private boolean isBom;
    /**
     * Boxed Long, so it stays null until set; unboxing it, as in long d = vo.getOrderDetailId(),
     * throws NullPointerException on a bean where it was never set.
     */
    private Long orderDetailId;

    public int getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(int deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public String getProdColourName() {
        return prodColourName;
    }

    public void setProdColourName(String prodColourName) {
        this.prodColourName = prodColourName;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(double eachCarton) {
        this.eachCarton = eachCarton;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    /**
     * Under JavaBeans naming this getter and setBom define a boolean property called bom, not
     * isBom, because the is prefix is stripped from the accessor name.
     */
    public boolean isBom() {
        return isBom;
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
