/*
 * Holds one product report row as plain serializable data: product, label, colour, spec, warehouse
 * and order identifiers, quantities and prices held as numbers or text, and a set of BigDecimal
 * inventory and sales figures. Every field is read and written through a matching getter and
 * setter with no calculation, validation or cross-field update. Any relation between the figures
 * therefore comes from whoever fills the object.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Text fields start as "" and numeric primitives as 0, so an unset row shows empty text and zero
 * rather than null. The BigDecimal figures are the exception and start as null.
 */
public class PSIReportVO implements Serializable {

    /****
     * 单id
     ***/
    private long id = 0;
    /***
     * <产品照片>
     ***/
    private String prodPhoto = "";
    /***
     * <产品id>
     ***/
    private long productId = 0;
    /***
     * <产品名称>
     ***/
    private String productName = "";
    /***
     * <标签id>
     ***/
    private String prodLabelId = "";
    /***
     * <标签名>
     ***/
    private String prodLabelName = "";
    /***
     * <MZ编码>
     ***/
    private String sku = "";
    /***
     * <skuName>
     ***/
    private String clientSku = "";
    /***
     * <颜色id>
     ***/
    private long prodColourId = 0;
    /***
     * <颜色名称>
     ***/
    private String prodColourName = "";
    /**
     * <规格id>
     **/
    private long prodSpecId = 0;
    /***
     * <规格名称>
     ***/
    private String prodSpecName = "";
    /***
     * <单位>
     ***/
    private String unitName = "";
    /***
     * <重量>
     ***/
    private double weight = 0;
    /***
     * <重量单位>
     ***/
    private String weightUnit = "";
    /***
     * <箱数>
     ***/
    private long cartons = 0;
    /***
     * <每箱数>
     ***/
    private double eachCarton = 0;
    /***
     * <数量>
     ***/
    private String displayQty = "";
    /***
     * <单价>
     ***/
    private double unitPrice = 0;
    /***
     * <金额>
     ***/
    private String rawTotalAmt = "";
    /***
     * <MZ单号>
     ***/
    private String orderId = "";

    /**
     * 仓库id
     */
    private long prodWHId = 0;
    /**
     * 仓库名称
     */
    private String prodWHName = "";

    /**
     * 自制费用
     */
    private double selfExpensesAmt = 0;

    /**
     * 颗数
     */
    private String pieceQty = "";
    /**
     * 已交货颗数
     */
    private int deldPieceQty = 0;
    /***
     * <批次>
     **/
    private String invBatchNumber = "";
    /**
     * 米数
     */
    private String yards = "";


    /**
     * The field is named isBom, but its accessors are isBom() and setBom(boolean), so JavaBeans
     * introspection reports a property named bom. Anything that reads fields directly sees the
     * name isBom instead.
     */
    private boolean isBom = false;

    /**
     * 单据详情ID
     */
    private long orderDetailId = 0;


    /**
     * These three text fields are separate from the numeric cartons, eachCarton and unitPrice
     * fields. Setting one form does not change the other, so a caller that reads both has to set
     * both.
     */
    private String dcartons = "";
    private String deachCarton = "";
    private String dunitPrice = "";

    /**
     * The eighteen BigDecimal figures start as null rather than BigDecimal.ZERO, so each getter
     * returns null until its setter runs. Calling add or multiply on such a result throws
     * NullPointerException, so code that sums rows needs a null check first.
     */
    private BigDecimal invQtyBegin = null;
    /**
     * Average and total prices are stored as given. A quantity of 4 with a total price of 100 does
     * not produce an average of 25 in this class.
     */
    private BigDecimal invAvePriceBegin = null;
    private BigDecimal invTotalPriceBegin = null;
    /**
     * The end figures are stored separately from the begin figures and from invInQty and
     * invOutQty. Nothing here checks that, for example, a begin of 10 plus 5 in minus 3 out equals
     * an end of 12.
     */
    private BigDecimal invQtyEnd = null;
    private BigDecimal invAvePriceEnd = null;
    private BigDecimal invTotalPriceEnd = null;
    private BigDecimal invInQty = null;
    private BigDecimal invInAmt = null;
    private BigDecimal invInPrice = null;
    private BigDecimal invOutQty = null;
    private BigDecimal salesQty = null;
    private BigDecimal salesAmt = null;
    /**
     * Sales cost, profit and average price are independent stored values; salesProfits is not
     * computed as salesAmt minus salesCost.
     */
    private BigDecimal salesCost = null;
    private BigDecimal salesProfits = null;
    private BigDecimal salesAvePrice = null;
    private BigDecimal profitsQty = null;
    private BigDecimal lossQty = null;
    private BigDecimal lossAmt = null;

    /**
     * The accessors below return and store values unchanged. The setters accept null for String
     * and BigDecimal fields, which replaces the "" or null default.
     */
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

    public String getProdLabelId() {
        return prodLabelId;
    }

    public void setProdLabelId(String prodLabelId) {
        this.prodLabelId = prodLabelId;
    }

    public String getProdLabelName() {
        return prodLabelName;
    }

    public void setProdLabelName(String prodLabelName) {
        this.prodLabelName = prodLabelName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Declared among the accessors but behaves like the other fields: it is set to "" when the
     * object is constructed and is read through getSkuByOwnerItem near the end of the class.
     */
    private String skuByOwnerItem = "";

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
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

    public long getCartons() {
        return cartons;
    }

    public void setCartons(long cartons) {
        this.cartons = cartons;
    }

    public double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(double eachCarton) {
        this.eachCarton = eachCarton;
    }

    /**
     * displayQty is text and is not recomputed from cartons and eachCarton. For example, setting 3
     * cartons of 12 each leaves displayQty at whatever was last set, not 36.
     */
    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * rawTotalAmt is text and is not derived from unitPrice and a quantity. A unit price of 2.5 on
     * 4 units leaves it unchanged rather than "10.0".
     */
    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * prodWHId defaults to 0 and prodWHName to "". The class does not look up one from the other,
     * so both must be set.
     */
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

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public String getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(String pieceQty) {
        this.pieceQty = pieceQty;
    }

    /**
     * deldPieceQty is an int while pieceQty is text, so comparing delivered pieces against total
     * pieces means parsing pieceQty first. The default "" makes Integer.parseInt throw
     * NumberFormatException.
     */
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

    public boolean isBom() {
        return isBom;
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    /**
     * orderDetailId is a long kept apart from the text orderId and the row id; the three are set
     * independently.
     */
    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getDcartons() {
        return dcartons;
    }

    /**
     * Stores text only; cartons keeps its previous numeric value.
     */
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

    /**
     * Returns null when no begin quantity was set, unlike getCartons, which returns 0 by default.
     */
    public BigDecimal getInvQtyBegin() {
        return invQtyBegin;
    }

    public void setInvQtyBegin(BigDecimal invQtyBegin) {
        this.invQtyBegin = invQtyBegin;
    }

    public BigDecimal getInvAvePriceBegin() {
        return invAvePriceBegin;
    }

    public void setInvAvePriceBegin(BigDecimal invAvePriceBegin) {
        this.invAvePriceBegin = invAvePriceBegin;
    }

    public BigDecimal getInvTotalPriceBegin() {
        return invTotalPriceBegin;
    }

    public void setInvTotalPriceBegin(BigDecimal invTotalPriceBegin) {
        this.invTotalPriceBegin = invTotalPriceBegin;
    }

    public BigDecimal getInvQtyEnd() {
        return invQtyEnd;
    }

    public void setInvQtyEnd(BigDecimal invQtyEnd) {
        this.invQtyEnd = invQtyEnd;
    }

    public BigDecimal getInvAvePriceEnd() {
        return invAvePriceEnd;
    }

    public void setInvAvePriceEnd(BigDecimal invAvePriceEnd) {
        this.invAvePriceEnd = invAvePriceEnd;
    }

    public BigDecimal getInvTotalPriceEnd() {
        return invTotalPriceEnd;
    }

    public void setInvTotalPriceEnd(BigDecimal invTotalPriceEnd) {
        this.invTotalPriceEnd = invTotalPriceEnd;
    }

    public BigDecimal getInvInQty() {
        return invInQty;
    }

    public void setInvInQty(BigDecimal invInQty) {
        this.invInQty = invInQty;
    }

    public BigDecimal getInvInAmt() {
        return invInAmt;
    }

    public void setInvInAmt(BigDecimal invInAmt) {
        this.invInAmt = invInAmt;
    }

    public BigDecimal getInvInPrice() {
        return invInPrice;
    }

    public void setInvInPrice(BigDecimal invInPrice) {
        this.invInPrice = invInPrice;
    }

    public BigDecimal getInvOutQty() {
        return invOutQty;
    }

    public void setInvOutQty(BigDecimal invOutQty) {
        this.invOutQty = invOutQty;
    }

    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    public BigDecimal getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(BigDecimal salesAmt) {
        this.salesAmt = salesAmt;
    }

    public BigDecimal getSalesCost() {
        return salesCost;
    }

    public void setSalesCost(BigDecimal salesCost) {
        this.salesCost = salesCost;
    }

    public BigDecimal getSalesProfits() {
        return salesProfits;
    }

    public void setSalesProfits(BigDecimal salesProfits) {
        this.salesProfits = salesProfits;
    }

    public BigDecimal getSalesAvePrice() {
        return salesAvePrice;
    }

    public void setSalesAvePrice(BigDecimal salesAvePrice) {
        this.salesAvePrice = salesAvePrice;
    }

    public BigDecimal getProfitsQty() {
        return profitsQty;
    }

    public void setProfitsQty(BigDecimal profitsQty) {
        this.profitsQty = profitsQty;
    }

    public BigDecimal getLossQty() {
        return lossQty;
    }

    public void setLossQty(BigDecimal lossQty) {
        this.lossQty = lossQty;
    }

    public BigDecimal getLossAmt() {
        return lossAmt;
    }

    /**
     * lossAmt is not derived from lossQty and a price. Both are stored as given, and both start as
     * null.
     */
    public void setLossAmt(BigDecimal lossAmt) {
        this.lossAmt = lossAmt;
    }

    /**
     * Returns "" by default, like the other text fields, not null.
     */
    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }
}
