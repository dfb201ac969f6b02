/*
 * Describes one refund-flow line: product, colour, spec, warehouse, unit, batch and photo
 * descriptors, with piece, display and carton quantities, price, totals and amounts, as plain
 * getters and setters with no logic. RefundFlowVO holds one instance as its total, next to its
 * date entries. Types differ from StatementDetailVO for the same names: piece counts are
 * BigDecimal, unitPrice and weight are double, and cartons, eachCarton and rawTotalAmt are
 * strings, so code moving values between the two must convert each one.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

public class RefundFlowDetailVO implements Serializable {
    /**
     * Primitive long ids read as 0 when never set, while orderDetailId is a boxed Long that reads
     * as null.
     */
    private long id;
    private long orderId;
    private long productId;
    private String productName;
    private String cartons;
    /**
     * pieceQty, yards, deldPieceQty, invBatchNumber, selfExpensesAmt, prodWHId and prodWHName have
     * package access, so classes in this package can write them without the setters; the rest are
     * private.
     */
    BigDecimal pieceQty;
    private String eachCarton;
    private String sku;
    private long prodColourId;
    private String prodColourName;
    private long prodSpecId;
    private String prodSpecName;
    private String displayQty;
    private long unitId;
    private String unitName;
    String yards; // 米数
    /**
     * unitPrice is double and rawTotalAmt is text, and nothing multiplies one by a quantity, so a
     * price of 3.0 with a pieceQty of 4 leaves rawTotalAmt at whatever string was set, not 12.
     */
    private double unitPrice;
    private String rawTotalAmt;

    /**
     * deldPieceQty is BigDecimal like pieceQty and starts null, so arithmetic on an unset value
     * throws NullPointerException.
     */
    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    BigDecimal deldPieceQty;
    /**
     * The backing invBatchNumber field is declared on the same line as this setter's closing
     * brace, with package access.
     */
    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }            String invBatchNumber;

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    /**
     * selfExpensesAmt is text while refundAmt is double, so adding them together needs parsing
     * first.
     */
    public String getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(String selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    private String fullProductName;
    private double weight;
    private String weightUnit;
    /**
     * The field isBom with isBom()/setBom() gives bean tools a property named bom, while
     * field-based mapping uses isBom.
     */
    private boolean isBom;
    private Long orderDetailId;
    private double refundAmt;



    String selfExpensesAmt;

    /**
     * The warehouse id is a primitive long here, so an unset id reads as 0, whereas
     * StatementDetailVO uses a nullable Long.
     */
    long prodWHId;
    String prodWHName;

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

    /**
     * prodPhoto is stored as a plain string and is not resolved or loaded here.
     */
    private String prodPhoto;
    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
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

    public String getCartons() {
        return cartons;
    }

    public void setCartons(String cartons) {
        this.cartons = cartons;
    }

    public String getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(String eachCarton) {
        this.eachCarton = eachCarton;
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

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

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
