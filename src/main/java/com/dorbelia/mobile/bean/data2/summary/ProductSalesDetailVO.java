/*
 * Holds one row of product sales statistics as a plain Serializable bean. It covers product,
 * colour and spec identity, carton and quantity figures, delivered, refunded and actual sales
 * quantities, cost and gross profit, warehouse, weight, unit and price data. It performs no
 * calculation: every getter returns exactly what the matching setter last stored, and nothing
 * checks that related figures agree with each other. ProductSalesSumVO reuses this type for its
 * total and for both of its row lists, so a field added here appears in all three.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;

/**
 * 产品销售统计
 */

public class ProductSalesDetailVO implements Serializable {

    /**
     * Most fields, like this one, have no access modifier, so classes in this package can read and
     * write them directly without going through the setters; prodTypeId and prodTypeName are the
     * only private exceptions.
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
     * Carton figures exist twice, as the doubles cartons and eachCarton here and as the Strings
     * dcartons and deachCarton further down; no setter copies or converts between the two, so
     * whoever fills one form must also fill the other if both are read.
     */
    double cartons;
    double eachCarton;

    /**
     * deldQty, refundQty, actualSalesQty and actualDeldQty are separate stored values and no
     * method here derives one from another; a row with deldQty 10 and refundQty 2 shows
     * actualSalesQty 8 only if the producer set it to 8.
     */
    double deldQty;
    double avgCostPrice;
    double rawGrossProfitAmt;
    /**
     * ratio is stored, not computed from the amounts around it; like every unset primitive here it
     * reads as 0.0 until setRatio is called, which cannot be told apart from a real zero ratio.
     */
    double ratio;


    String prodPhoto;
    double refundQty;
    double actualSalesQty;
    /**
     * refundRatio is likewise stored as given, with no link to refundQty or actualSalesQty in this
     * class.
     */
    double refundRatio;

    /**
     * The d-prefixed Strings that follow sit beside the numeric cartons, eachCarton and unitPrice
     * fields; nothing here converts between them, and they start as null rather than as empty
     * text.
     */
    double groupSalesQty;
    String dcartons;
    String deachCarton;
    String dunitPrice;

    String yards;
    /**
     * The piece counts are int, so they hold whole numbers within int range only;
     * SalesPerformanceDetailVO carries pieceQty and deldPieceQty as BigDecimal, so copying between
     * the two classes needs an explicit conversion such as intValue().
     */
    int pieceQty;
    int deldPieceQty;
    int actualSalesPieceQty;
    int actualDeldPieceQty;
    int refundPieceQty;
    private String prodTypeId;//产品类型id拼接
    private String prodTypeName;//产品类型名称拼接
    /**
     * prodWHId is the only boxed Long in this class, so it stays null until set and unboxing it
     * into a long throws NullPointerException; every other id field here is primitive and defaults
     * to zero.
     */
    Long prodWHId;//仓库ID
    String prodWHName;//仓库名称

    double selfExpensesAmt;//自己支出
    double weight;//重量
    String weightUnit;//重量单位
    String displayQty;//参与BOM计算成品的数量
    /**
     * unitId is declared double here but long in SalesPerformanceDetailVO, so copying from this
     * class into that one needs a cast, which drops any fractional part.
     */
    double unitId;//成品单位Id
    String unitName;//成品单位名称
    double unitPrice;//价格
    /**
     * rawTotalAmt is a String here, whereas rawDeldAmt and rawGrossProfitAmt are doubles and
     * SalesPerformanceDetailVO holds rawTotalAmt as a Double; any arithmetic on it needs parsing
     * first, and it is null until set.
     */
    String rawTotalAmt;//总金额(未抹零）
    long orderId;//订单id
    String fullProductName;//商品全名（商品+颜色+规格）
    double rawDeldAmt;//出货金额
    double actualDeldQty;//实际出货数
    String invBatchNumber;//批号

    /**
     * skuByOwnerItem is held apart from sku, and neither setter touches the other field.
     */
    String skuByOwnerItem;

    public double getGroupSalesQty() {
        return groupSalesQty;
    }

    /**
     * This setter, like every setter in the class, stores its argument as is without validation,
     * so negative, NaN or null values pass straight through to readers.
     */
    public void setGroupSalesQty(double groupSalesQty) {
        this.groupSalesQty = groupSalesQty;
    }

    public String getDcartons() {
        return dcartons;
    }

    public void setDcartons(String dcartons) {
        this.dcartons = dcartons;
    }

    public String getDeachCarton() {
        return deachCarton;
    }

    public void setDeachCarton(String deachCarton) {
        this.deachCarton = deachCarton;
    }

    public String getDunitPrice() {
        return dunitPrice;
    }

    public void setDunitPrice(String dunitPrice) {
        this.dunitPrice = dunitPrice;
    }

    public double getRefundRatio() {
        return refundRatio;
    }

    public void setRefundRatio(double refundRatio) {
        this.refundRatio = refundRatio;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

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

    public int getRefundPieceQty() {
        return refundPieceQty;
    }

    public void setRefundPieceQty(int refundPieceQty) {
        this.refundPieceQty = refundPieceQty;
    }

    public int getActualSalesPieceQty() {
        return actualSalesPieceQty;
    }

    public void setActualSalesPieceQty(int actualSalesPieceQty) {
        this.actualSalesPieceQty = actualSalesPieceQty;
    }

    public int getActualDeldPieceQty() {
        return actualDeldPieceQty;
    }

    public void setActualDeldPieceQty(int actualDeldPieceQty) {
        this.actualDeldPieceQty = actualDeldPieceQty;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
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

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public double getUnitId() {
        return unitId;
    }

    public void setUnitId(double unitId) {
        this.unitId = unitId;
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

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    public double getRawDeldAmt() {
        return rawDeldAmt;
    }

    public void setRawDeldAmt(double rawDeldAmt) {
        this.rawDeldAmt = rawDeldAmt;
    }

    public double getActualDeldQty() {
        return actualDeldQty;
    }

    public void setActualDeldQty(double actualDeldQty) {
        this.actualDeldQty = actualDeldQty;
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

    public double getCartons() {
        return cartons;
    }

    public void setCartons(double cartons) {
        this.cartons = cartons;
    }

    public double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(double eachCarton) {
        this.eachCarton = eachCarton;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public double getDeldQty() {
        return deldQty;
    }

    public void setDeldQty(double deldQty) {
        this.deldQty = deldQty;
    }

    public double getAvgCostPrice() {
        return avgCostPrice;
    }

    public void setAvgCostPrice(double avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }

    public double getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public void setRawGrossProfitAmt(double rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(double refundQty) {
        this.refundQty = refundQty;
    }

    public double getActualSalesQty() {
        return actualSalesQty;
    }

    public void setActualSalesQty(double actualSalesQty) {
        this.actualSalesQty = actualSalesQty;
    }
}
