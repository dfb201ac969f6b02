/*
 * Holds one line of a post-sale order as a mutable data bean: the product it refers to,
 * quantities, prices, packaging measures, formula strings with their locally computed results, and
 * payment, stock and supplier figures. Each field is private and exposed only through a getter and
 * setter pair that stores the value unchanged, with no checks and no derived values. Every number
 * and flag is a boxed type, so an unset value is null rather than zero. The bean has only the
 * default constructor.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * Serializable lets the whole bean, product included, go through Java serialization, which
 * succeeds only if the referenced product object is serializable too. Cloneable permits
 * Object.clone, which copies fields one by one, so a clone shares the same product object rather
 * than a copy of it. No equals or hashCode is defined, so two beans with the same id stay distinct
 * in sets and maps.
 */
public class PostSalesOrderDetailBean implements Serializable,Cloneable {

    /**
     * The only field that points to another bean; the setter stores the reference as given, so
     * edits made through that object are seen by every holder of it.
     */
    private PostSalePurchaseProduct2 product;
    /** 新添加的产品 */
    private Boolean newFlag;
    /**
     * Unset Long ids stay null, and unboxing one, as in long x = getId(), throws
     * NullPointerException, so test for null before using an id as a primitive.
     */
    private Long id; // 销售单详细id
    private Long sequence; // 序列
    /**
     * Kept apart from trueDeliveiedQty and deliveryQtyNow; nothing here adds the current quantity
     * into a delivered total, so callers must update each field they rely on.
     */
    private Double deliveiedQty; // 已交货量
    private Double deliveryQtyNow; // 本次交货量
    private Double discount; // 折扣
    /**
     * priceBefore, discount and originalPrice are stored separately, and the bean never derives
     * one from the others.
     */
    private Double priceBefore; // 原单价
    private String unit; // 单位
    private Double weight; // 重量
    /**
     * totalCartons and eachCartons are independent; setting one leaves the other unchanged, so any
     * carton total is worked out by the caller.
     */
    private Double totalCartons; // 总箱数
    private Double eachCartons; // 每箱的个数
    private String prodSpecDescr; // 规格描述
    private String remark; // 备注
    /**
     * unitRate and basicUnit are not applied to unit or to any quantity inside the bean.
     */
    private Double unitRate; // 单位换算率
    private String basicUnit; // 基本单位
    /**
     * Stored as given and not computed from extent, breadth and altitude; setting the three sides
     * to 2, 3 and 4 leaves volume null until it is set itself.
     */
    private Double volume; // 体积
    private Double extent; // 长
    private Double breadth; // 宽
    private Double altitude; // 高
    /**
     * The two formula strings are never evaluated here; their results live in localFormulaAmount
     * and localFormulaInventoryQty, which a caller must set again whenever a formula or its inputs
     * change.
     */
    private String amountFormula; // 销售金额公式
    private String inventoryQtyFormula; // 库存数量公式
    private Double originalPrice; // 原价
    private String prodColourPhoto; //产品颜色图片
    private String prodColourDescr; //产品颜色描述
    private Long salesOrderDetailId; //销售单默认详细ID

    private String yards;// 码数
    private String printOfGoods;// 印品规格
    private Long prodSpecId;// 本地产品规格ID
    private Long prodColourId;// 本地产品颜色ID
    private Double localFormulaAmount; // 本地计算后销售总金额
    private Double localFormulaInventoryQty; // 本地计算后库存数量

    /**
     * A separate field from inventoryQty; writing one never changes the other.
     */
    private Double invertoryQty;//公式
    private Double localFormulaAmountDivideQty;//公式
    private Double localUseQty;//公式
    private Double localLostYardsQty;//公式

    /**
     * Independent of purchaseNumber, salesQty and the other quantity fields.
     */
    private Double qty;//赠送数量
    /**
     * The setter accepts any string without checking it against the values listed beside the
     * field.
     */
    private String operate;//空、"modify"
    private String privilege;//权限 "query"
    private Long clientInfoId;//客户ID

    /**
     * Money fields are binary Double values, so a sum such as 0.1 + 0.2 gives 0.30000000000000004;
     * round before display or comparison.
     */
    private Double duePayableAmt; // 应收应付
    private Double closeAmt; // 结算金额
    private Double orderAmt; // 金额
    private Double paidAmt; // 实收应付
    private Double payableAmt; // 待收
    private Double purchasedQty; // 已采购量
    private Double salesQty; // 已销售量
    private Double inventoryQty; // 库存量
    /**
     * Together with salesOrderId, salesOrderDetailId and orderDealId, these Long fields link the
     * line to other records by id only; no object is looked up here.
     */
    private Long purchaseOrderDetailId; // 售前采购单详细ID

    private Double reportQty; // 已申报
    private Double trueDeliveiedQty; // 已交货量(此单)
    private String suppliersName; // 供应商名
    private Long suppliersId; // 供应商
    private Long salesOrderId; // 销售单ID
    private Long orderDealId; // 成交ID

    /**
     * purchaseNumber and purchasedQty are distinct fields with their own setters.
     */
    private Double purchaseNumber;//采购量
    private Double cost;//成本价
    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }
    public Double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(Double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public Long getOrderDealId() {
        return orderDealId;
    }

    public void setOrderDealId(Long orderDealId) {
        this.orderDealId = orderDealId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public Long getSuppliersId() {
        return suppliersId;
    }

    public void setSuppliersId(Long suppliersId) {
        this.suppliersId = suppliersId;
    }

    public String getSuppliersName() {
        return suppliersName;
    }

    public void setSuppliersName(String suppliersName) {
        this.suppliersName = suppliersName;
    }

    public Double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(Double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public Double getReportQty() {
        return reportQty;
    }

    public void setReportQty(Double reportQty) {
        this.reportQty = reportQty;
    }

    public Long getPurchaseOrderDetailId() {
        return purchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId(Long purchaseOrderDetailId) {
        this.purchaseOrderDetailId = purchaseOrderDetailId;
    }

    public Double getDuePayableAmt() {
        return duePayableAmt;
    }

    public void setDuePayableAmt(Double duePayableAmt) {
        this.duePayableAmt = duePayableAmt;
    }

    public Double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(Double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public Double getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(Double purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public Double getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(Double payableAmt) {
        this.payableAmt = payableAmt;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(Double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public Double getCloseAmt() {
        return closeAmt;
    }

    public void setCloseAmt(Double closeAmt) {
        this.closeAmt = closeAmt;
    }

    public Long getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(Long clientInfoId) {
        this.clientInfoId = clientInfoId;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getLocalFormulaAmount() {
        return localFormulaAmount;
    }

    public void setLocalFormulaAmount(Double localFormulaAmount) {
        this.localFormulaAmount = localFormulaAmount;
    }

    public Double getLocalFormulaInventoryQty() {
        return localFormulaInventoryQty;
    }

    public void setLocalFormulaInventoryQty(Double localFormulaInventoryQty) {
        this.localFormulaInventoryQty = localFormulaInventoryQty;
    }

    public Double getInvertoryQty() {
        return invertoryQty;
    }

    public void setInvertoryQty(Double invertoryQty) {
        this.invertoryQty = invertoryQty;
    }

    public Double getLocalFormulaAmountDivideQty() {
        return localFormulaAmountDivideQty;
    }

    public void setLocalFormulaAmountDivideQty(Double localFormulaAmountDivideQty) {
        this.localFormulaAmountDivideQty = localFormulaAmountDivideQty;
    }

    public Double getLocalUseQty() {
        return localUseQty;
    }

    public void setLocalUseQty(Double localUseQty) {
        this.localUseQty = localUseQty;
    }

    public Double getLocalLostYardsQty() {
        return localLostYardsQty;
    }

    public void setLocalLostYardsQty(Double localLostYardsQty) {
        this.localLostYardsQty = localLostYardsQty;
    }

    public Long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(Long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getPrintOfGoods() {
        return printOfGoods;
    }

    public void setPrintOfGoods(String printOfGoods) {
        this.printOfGoods = printOfGoods;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public PostSalePurchaseProduct2 getProduct() {
        return product;
    }

    /**
     * Passing null clears the product link, after which getProduct returns null.
     */
    public void setProduct(PostSalePurchaseProduct2 product) {
        this.product = product;
    }

    public Boolean getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(Boolean newFlag) {
        this.newFlag = newFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns null, not 0, until a value is set, so a total built from this getter must treat null
     * as zero or skip the line.
     */
    public Double getDeliveiedQty() {
        return deliveiedQty;
    }

    public void setDeliveiedQty(Double deliveiedQty) {
        this.deliveiedQty = deliveiedQty;
    }

    public Double getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(Double deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    public Double getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(Double priceBefore) {
        this.priceBefore = priceBefore;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(Double totalCartons) {
        this.totalCartons = totalCartons;
    }

    public Double getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(Double eachCartons) {
        this.eachCartons = eachCartons;
    }

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(Double unitRate) {
        this.unitRate = unitRate;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getExtent() {
        return extent;
    }

    public void setExtent(Double extent) {
        this.extent = extent;
    }

    public Double getBreadth() {
        return breadth;
    }

    public void setBreadth(Double breadth) {
        this.breadth = breadth;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getInventoryQtyFormula() {
        return inventoryQtyFormula;
    }

    public void setInventoryQtyFormula(String inventoryQtyFormula) {
        this.inventoryQtyFormula = inventoryQtyFormula;
    }

    /**
     * Returns the discount exactly as stored; the bean never applies it to priceBefore or to any
     * amount.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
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

    /**
     * Distinct from id; both can be set on the same bean and neither is filled from the other.
     */
    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }
}
