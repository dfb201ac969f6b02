/*
 * Holds one line of a personal sales performance result: client, product identity, warehouse,
 * quantities, price and total, purchase price, gross profit, batch and BOM data.
 * SalesPerformanceOrderVO keeps a list of these as its detailVOs. Accessors only store and return
 * fields, with no computation or checks. Compared with ProductSalesDetailVO, several matching
 * fields use other types here, such as BigDecimal piece counts, boxed Double amounts and String
 * product and order ids.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 个人销售业绩
 */

public class SalesPerformanceDetailVO implements Serializable {
    /**
     * Apart from isBom and orderDetailId, fields have package access, so code in this package can
     * set them without the setters.
     */
    long id;
    /**
     * Piece counts are BigDecimal, so they keep fractions exactly and start as null; compare them
     * with compareTo, because equals also checks scale and treats 1.0 and 1.00 as different.
     */
    BigDecimal deldPieceQty;
    BigDecimal pieceQty;
    Long prodWHId;//仓库ID
    String prodWHName;//仓库名称
    double selfExpensesAmt;//自己支出
    long clientId;
    String clientName;
    /**
     * The boxed Double fields (weight, cartons, eachCarton, unitPrice, rawTotalAmt, purchasePrice,
     * rawGrossProfitAmt) are null until set, so auto-unboxing any of them into a double throws
     * NullPointerException unless null is checked first.
     */
    Double weight;
    String weightUnit;
    /**
     * productId is a String here but a long in ProductSalesDetailVO, so matching rows across the
     * two classes needs a conversion, and Long.parseLong fails on null or non-numeric text.
     */
    String productId;
    Double cartons;
    Double eachCarton;
    String displayQty;
    /**
     * unitId is a primitive long defaulting to 0, unlike the double unitId of
     * ProductSalesDetailVO.
     */
    long unitId;
    String unitName;
    Double unitPrice;
    Double rawTotalAmt;
    /**
     * orderId and soId are Strings that start as null, while SalesPerformanceOrderVO holds its
     * orderId as a primitive long.
     */
    String orderId;
    String fullProductName;
    String prodPhoto;
    long prodColourId;
    String prodColourName;
    long prodSpecId;
    String prodSpecName;
    String productName;
    String sku;


    Double purchasePrice; //采购价
    /**
     * rawGrossProfitAmt is stored as given and not derived from unitPrice, purchasePrice or the
     * quantities; no method here ties these values together.
     */
    Double rawGrossProfitAmt; //毛利
    String invBatchNumber;//批号
    String yards;//层/格
    String soId;

    /**
     * Primitive boolean, so it reads false until setBom is called.
     */
    private boolean isBom; // 是否是BOM商品

    //支持BOM 点击查看外加的订单详情
    private Long orderDetailId;



    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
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

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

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

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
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

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Double getCartons() {
        return cartons;
    }

    public void setCartons(Double cartons) {
        this.cartons = cartons;
    }

    public Double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(Double eachCarton) {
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

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(Double rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Double getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public void setRawGrossProfitAmt(Double rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public String getSoId() {
        return soId;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    /**
     * The field is named isBom, but the accessor pair isBom() and setBom() forms a JavaBeans
     * property named bom, so tools that read fields and tools that read accessors see different
     * names.
     */
    public boolean isBom() {
        return isBom;
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    /**
     * orderDetailId is a boxed Long and returns null when no detail id has been set.
     */
    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
