/*
 * Holds one sales detail line as a mutable bean: product identity, ordered and delivered
 * quantities, selling and purchase prices, discount, tax, totals, warehouse, batch, delivery date,
 * remark and combo-item data. Every field has a getter and setter that only read or assign it.
 * Amounts such as the totals and profit are stored as given rather than computed, so keeping them
 * consistent with each other is up to the code that fills the bean. No call order is required and
 * no state is shared beyond the fields themselves.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;

/**
 * Like the report detail bean, it is Serializable with no declared serialVersionUID, so changing
 * the field set changes the computed id and breaks reading older serialized copies.
 */
public class SalesFlowDetailVO implements Serializable {

    long id;
    long productId;
    String productName;
    String sku;
    long prodColourId;
    String prodColourName;
    long prodSpecId;
    String prodSpecName;
    /**
     * Cartons is a primitive double here, defaulting to 0.0, while the report detail bean stores
     * cartons as a nullable BigDecimal, so copying between them needs a conversion and a null
     * check.
     */
    double cartons;
    double eachCarton;
    String displayQty;
    String unitName;
    double unitPrice;//销售单价
    /**
     * This amount is numeric, but its display quantity and unit are separate Strings. Updating
     * deldAmt does not refresh displayDeldQty or deldUnitName, so each needs its own setter call.
     */
    double deldAmt;//已出库
    String deldUnitName; //已出库单位
    String displayDeldQty; //已出库
    double cheapAmt;//优惠金额
    /**
     * The three total fields are Strings, so they are kept exactly as formatted by the caller and
     * cannot be summed here without parsing.
     */
    String rawTotalAmt;
    String fullRawTotalAmt;
    String fullRawTotalAmtNoSelf;
    long orderId;
    double selfExpensesAmt;
    String yards;//入库总码数
    /**
     * pieceQty and deldPieceQty are private while most neighbouring fields are package-private, so
     * same-package code must go through their accessors.
     */
    private int pieceQty;
    private int deldPieceQty;
    /**
     * Boxed Long, so an unset warehouse id is null rather than 0; long w = vo.getProdWHId() on a
     * fresh bean throws NullPointerException during unboxing.
     */
    Long prodWHId;
    String prodWHName;
    double purchasePrice; //采购价
    /**
     * Set directly rather than derived: with unitPrice 10.0 and purchasePrice 7.5, this field
     * still reads 0.0 until setRawGrossProfitAmt is called.
     */
    private double rawGrossProfitAmt; //毛利
    String dcartons;
    String dunitPrice;

    double taxAmt; //税额
    /**
     * The delivery date is an unparsed String, so any format the caller supplies is kept and
     * returned unchanged.
     */
    String delyDate; //交货日期
    String remark; //备注

    String invBatchNumber; //批号
    /**
     * A primitive boolean, so a fresh bean reports false and has no way to express an unknown
     * state.
     */
    boolean logisticsOrderFlag;
    String skuByOwnerItem;
    String deachCarton;

    //组合商品
    private boolean isBom;
    /**
     * Nullable like prodWHId, so getOrderDetailId() returns null until set and callers must check
     * for null before unboxing.
     */
    private Long orderDetailId;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isLogisticsOrderFlag() {
        return logisticsOrderFlag;
    }

    public void setLogisticsOrderFlag(boolean logisticsOrderFlag) {
        this.logisticsOrderFlag = logisticsOrderFlag;
    }

    public String getFullRawTotalAmt() {
        return fullRawTotalAmt;
    }

    public void setFullRawTotalAmt(String fullRawTotalAmt) {
        this.fullRawTotalAmt = fullRawTotalAmt;
    }

    public String getFullRawTotalAmtNoSelf() {
        return fullRawTotalAmtNoSelf;
    }

    public void setFullRawTotalAmtNoSelf(String fullRawTotalAmtNoSelf) {
        this.fullRawTotalAmtNoSelf = fullRawTotalAmtNoSelf;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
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

    public int getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(int deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(int pieceQty) {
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

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public void setRawGrossProfitAmt(double rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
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

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public double getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public String getDeldUnitName() {
        return deldUnitName;
    }

    public void setDeldUnitName(String deldUnitName) {
        this.deldUnitName = deldUnitName;
    }

    /**
     * The accessor pair isBom and setBom forms a JavaBeans boolean property named bom; the field
     * name isBom is not the property name.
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
