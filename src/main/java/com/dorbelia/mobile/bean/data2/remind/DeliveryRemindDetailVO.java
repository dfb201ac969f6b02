/*
 * Carries one line of a delivery reminder: identifiers for the product, spec, colour, order and
 * warehouse, the quantities already taken, still open and taken now, their display strings, and
 * pricing and packing figures. It holds no logic, and each method only reads or writes one field,
 * so whoever fills or reads the object does any sum, conversion or formatting. Numeric fields mix
 * primitive longs and doubles, which read as 0 when never set, with BigDecimal and boxed Long
 * fields, which read as null.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Most fields have package access, so classes in this package can assign them directly and bypass
 * the setters. Only isBom and orderDetailId are private. The class is Serializable, so every value
 * it holds, including the elements of detailYards, must also be serializable or writing the object
 * fails.
 */
public class DeliveryRemindDetailVO implements Serializable {
    //商品名称
    String productName;
    //商品sku
    String sku;
    //规格名称
    String prodSpecName;
    //颜色名称
    String prodColourName;
    //订单已提货数量
    BigDecimal deldQty;
    /**
     * Second delivered count kept beside deldQty. No method derives one from the other, so a
     * caller that updates one must set the other itself.
     */
    BigDecimal deldPieceQty;

    //订单未提货数量
    BigDecimal noDeldQty;
    /**
     * Same pairing for the open side: noDeldPieceQty is independent of noDeldQty and stays null
     * unless set.
     */
    BigDecimal noDeldPieceQty;

    //本单提货数量
    BigDecimal delyQtyNow;
    /**
     * Kept apart from detailYards, and no method keeps the two in step.
     */
    String yards;
    //颜色Id
    long prodColourId;
    //规格ID
    long prodSpecId;
    /**
     * Primitive long, so an unset id reads 0 rather than null, and callers cannot tell a missing
     * id from an id of 0.
     */
    long id;
    //产品id
    long productId;
    String fullProductName;

    //重量
    double weight;

    /**
     * Free text paired with weight, and no unit conversion is done here.
     */
    String weightUnit;

    BigDecimal cartons;

    /**
     * A double, unlike the BigDecimal cartons, so multiplying the two needs a conversion such as
     * BigDecimal.valueOf(eachCarton). For 3 cartons and 12.5 that gives 37.5.
     */
    double eachCarton;

    /**
     * Text as set by the caller, and it is not recomputed when qty or cartons change.
     */
    String displayQty;

    long unitId;

    String unitName;

    double unitPrice;

    /**
     * Display text for the delivered side, stored apart from deldQty and never derived from it.
     */
    String displayDeldQty;
    /**
     * Delivered carton figure kept as a BigDecimal, although the display quantity beside it is
     * text.
     */
    BigDecimal displayDeldCartons;

    String displayNoDeldQty;
    /**
     * Counterpart of displayDeldCartons for the not-yet-delivered side, paired by name with
     * displayNoDeldQty.
     */
    BigDecimal noDisplayDeldCartons;


    /**
     * Stored as given. Nothing recomputes it from unitPrice and a quantity, so it can disagree
     * with their product if only one side is updated.
     */
    double rawTotalAmt;

    long orderId;

    /**
     * Unit label for the delivered figures, set on its own, so it can differ from unitName.
     */
    String deldUnitName;

    String noDdeldUnitName;

    String prodPhoto;

    String remark;

    /**
     * Text values kept beside the numeric cartons and eachCarton, with no conversion between them
     * in this class.
     */
    String dcartons;
    /**
     * Set independently of noDeldQty, and reads null until a caller sets it.
     */
    BigDecimal fastNoDeldQty;

    String deachCarton;

    String dunitPrice;
    String invBatchNumber;
    /**
     * The getter is isBom() and the setter is setBom, so JavaBeans introspection exposes this as a
     * property named bom, not isBom.
     */
    private boolean isBom;
    /**
     * Boxed Long, unlike the primitive id and orderId, so it reads null until set.
     */
    private Long orderDetailId;

    /**
     * No method relates these two to deldQty or noDeldQty, so keeping them consistent is up to the
     * caller.
     */
    BigDecimal pieceQty;
    BigDecimal qty;

    /**
     * Boxed, so a line with no warehouse can hold null instead of 0.
     */
    Long prodWHId;

    String prodWHName;

    /**
     * Declared ahead of its field, which Java allows because field names inside methods resolve
     * regardless of declaration order.
     */
    public BigDecimal getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    BigDecimal selfExpensesAmt;

    List<OrderDetailYardsVO> detailYards;

    String skuByOwnerItem;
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
    public BigDecimal getDisplayDeldCartons() {
        return displayDeldCartons;
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public BigDecimal getNoDisplayDeldCartons() {
        return noDisplayDeldCartons;
    }

    public void setNoDisplayDeldCartons(BigDecimal noDisplayDeldCartons) {
        this.noDisplayDeldCartons = noDisplayDeldCartons;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }
    public BigDecimal getNoDeldPieceQty() {
        return noDeldPieceQty;
    }

    public void setNoDeldPieceQty(BigDecimal noDeldPieceQty) {
        this.noDeldPieceQty = noDeldPieceQty;
    }
    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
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

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public String getDisplayNoDeldQty() {
        return displayNoDeldQty;
    }

    public void setDisplayNoDeldQty(String displayNoDeldQty) {
        this.displayNoDeldQty = displayNoDeldQty;
    }


    public BigDecimal getFastNoDeldQty() {
        return fastNoDeldQty;
    }

    public void setFastNoDeldQty(BigDecimal fastNoDeldQty) {
        this.fastNoDeldQty = fastNoDeldQty;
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

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(double rawTotalAmt) {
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

    public BigDecimal getDeldQty() {
        return deldQty;
    }

    public void setDeldQty(BigDecimal deldQty) {
        this.deldQty = deldQty;
    }

    public BigDecimal getNoDeldQty() {
        return noDeldQty;
    }

    public void setNoDeldQty(BigDecimal noDeldQty) {
        this.noDeldQty = noDeldQty;
    }

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }

    public String getDeldUnitName() {
        return deldUnitName;
    }

    public void setDeldUnitName(String deldUnitName) {
        this.deldUnitName = deldUnitName;
    }

    public String getNoDdeldUnitName() {
        return noDdeldUnitName;
    }

    public void setNoDdeldUnitName(String noDdeldUnitName) {
        this.noDdeldUnitName = noDdeldUnitName;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
