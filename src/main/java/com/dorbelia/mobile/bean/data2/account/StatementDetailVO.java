/*
 * Carries one line of an account statement: product, colour, spec, warehouse, unit and batch
 * descriptors, quantities, prices and amounts, each with a plain getter and setter and no logic of
 * its own. Values go in through setters or through direct field writes from the same package, and
 * they come out unchanged, so any total or formatting is the caller's job. Because it implements
 * Serializable, Java serialization can carry instances, and every field type here (String,
 * BigDecimal, boxed and primitive types) is serializable too.
 */
package com.dorbelia.mobile.bean.data2.account;

import java.io.Serializable;
import java.math.BigDecimal;

public class StatementDetailVO implements Serializable {
    /**
     * Only id, clientSku, remark, orderDetailId and isBom are private; the other fields have
     * package access, so classes in this package can read or write them without the accessors.
     */
    private long id;
    private String clientSku;
    private String remark;
    /**
     * Boxed Long, so an unset detail id reads as null, while the primitive ids (id, orderId,
     * productId, prodColourId, prodSpecId, unitId) read as 0 when never set.
     */
    private Long orderDetailId;
    /**
     * cheapAmt and taxAmt are double, while unitPrice, rawTotalAmt, weight, cartons and eachCarton
     * are BigDecimal, so combining them needs an explicit conversion such as
     * BigDecimal.valueOf(double).
     */
    double cheapAmt;
    double taxAmt;
    long orderId;
    long productId;
    String productName;
    String fullProductName;
    String sku;
    long prodColourId;
    String prodColourName;
    long prodSpecId;
    String prodSpecName;
    /**
     * BigDecimal fields stay null until set, so calling add or multiply on an unset one throws
     * NullPointerException.
     */
    BigDecimal weight;
    String weightUnit;
    BigDecimal unitPrice;
    BigDecimal cartons;
    BigDecimal eachCarton;
    /**
     * This quantity text is not derived from cartons or eachCarton, so it keeps whatever string
     * was last set.
     */
    String displayQty;
    long unitId;
    String unitName;
    String invBatchNumber;

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    String yards; // 米数

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }
    /**
     * Piece counts are int, so they default to 0 and cannot hold fractional quantities, unlike the
     * BigDecimal carton fields.
     */
    int pieceQty;

    public int getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    int deldPieceQty;

    public int getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(int deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    /**
     * The warehouse id is a boxed Long, so null means none was set; the name is independent text
     * and is not looked up from the id.
     */
    Long prodWHId;
    String prodWHName;

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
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

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }


    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * rawTotalAmt is stored as given, and no getter multiplies unitPrice by a quantity, so a price
     * of 2.50 with 4 cartons still yields whatever total was set, not 10.00.
     */
    BigDecimal rawTotalAmt;
    String displayDeldQty;
    /**
     * delyDate is plain text, so any date parsing or ordering is left to the caller; soId is also
     * text, while orderId above is a numeric long.
     */
    String delyDate;
    String soId;


    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getSoId() {
        return soId;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    /**
     * The field isBom with accessors isBom()/setBom() gives bean-convention tools a property named
     * bom, while field-based mapping sees the name isBom.
     */
    private boolean isBom;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }
}
