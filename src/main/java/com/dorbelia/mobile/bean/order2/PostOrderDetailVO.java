/*
 * Carries one order line in a save request: product, unit, size and packing data, prices and
 * quantities, links to related order and line ids, and nested component lines through
 * decompdDetail. Every accessor reads or writes its field directly, with no parsing, validation or
 * defaults, so unset fields stay null. Many numeric values, such as prices, quantities, cartons
 * and discount, are kept as String, while a few delivery and rate figures are BigDecimal, so the
 * same kind of value can arrive as text in one field and as a number in another.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 内容：保存请求的OrderDetailVO
 */

public class PostOrderDetailVO implements Serializable {
    /**
     * All id fields are boxed Long and start as null, so code reading them must check for null
     * before unboxing.
     */
    private Long prodId;
    private String remark;
    private Long id;
    private Long salesOrderId;
    private Long purOrderId;
    private Long deliveryOrderId;
    private Long receiveOrderId;
    /**
     * Quantity as text; nothing here parses it, so an empty or non-numeric string passes through
     * to whoever converts it.
     */
    private String displayQty;
    //尺码列表
    private List<OrderDetailYardsVO> detailYards;
    /**
     * Prices here are strings; converting them with new BigDecimal(String) keeps exact decimals,
     * whereas going through double would add binary rounding.
     */
    private String unitPrice;
    private Long supplierId;
    private String originalPrice;
    private String clientSku;

    private String amountFormula;  //含税/未税
    private String inventoryFormula;//库存增加/减少
    private String purchasePrice;//采购单价
    private String purchaseQty;//采购数量
    private Long unitId;//单位
    private String unitRate;//单位拆分情况
    private String extent;
    private Long colorId;//颜色ID
    private String width;
    private String height;
    private Long specId; //规格
    /**
     * Held as text like the prices, with no range check here.
     */
    private String discount;
    private String eachCarton;
    private String weight;
    private String volume; //体积
    private String yards;

    /**
     * Holds lines of this same type, so one line can carry a tree of lines to any depth; code
     * walking it needs recursion and a null check at each level, since the list is null unless
     * set.
     */
    private List<PostOrderDetailVO> decompdDetail;//组合产品明细
    private Long salesOrderDetailId;//销售订单明细id
    private Long purOrderDetailId;//采购订单明细
    private String cartons;
    private String prodWHDescr;
    private Long prodWHId;
    private Long sequence;
    private String invBatchDescr;
    private Long invBatchId;
    /**
     * Boolean wrapper with three states; using it directly in a condition unboxes it and throws
     * NullPointerException when null. The same applies to isBom and isBomPartModified.
     */
    private Boolean fastPurFlag;

    /**
     * Cartons here are BigDecimal while the matching displayDeldQty is String, and the same split
     * holds for displayDelyCartonsNow and displayDelyQtyNow.
     */
    private BigDecimal displayDeldCartons;
    private String displayDeldQty;
    private BigDecimal displayDelyCartonsNow;
    private String displayDelyQtyNow;

    private Long salesRefundOrderDetailId;//退货
    private Long refundOrderId;

    /**
     * The field is named isBom but its accessors are getBom and setBom, so anything that maps by
     * accessor name sees the property bom.
     */
    private Boolean isBom;
    private Long relatedOrderDetailId;
    private Long salesOrderDecompdDetailId;
    /**
     * partRate, processPrice and lossRate are neither computed nor range-checked here.
     */
    private BigDecimal partRate;
    private BigDecimal processPrice;
    private BigDecimal lossRate;

    private Long salesRefundOrderDecompdDetailId;
    private Long relatedOrderDecompdDetailId;

    //修改销售订单组装辅助字段
    private Boolean isBomPartModified;

    //录入余数相关字段
    private String inputBalanceSign;

    //表示录入了多少余数（数量,可以为小数），录入状态则存在，正常生成出库不存在该值
    private BigDecimal inputBalanceQty;


    /**
     * Accessor name drops the is prefix, so the exposed property is bomPartModified; returns the
     * wrapper, which may be null.
     */
    public Boolean getBomPartModified() {
        return isBomPartModified;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setBomPartModified(Boolean bomPartModified) {
        isBomPartModified = bomPartModified;
    }

    public Long getRelatedOrderDecompdDetailId() {
        return relatedOrderDecompdDetailId;
    }

    public void setRelatedOrderDecompdDetailId(Long relatedOrderDecompdDetailId) {
        this.relatedOrderDecompdDetailId = relatedOrderDecompdDetailId;
    }

    public Long getRelatedOrderDetailId() {
        return relatedOrderDetailId;
    }

    public void setRelatedOrderDetailId(Long relatedOrderDetailId) {
        this.relatedOrderDetailId = relatedOrderDetailId;
    }

    public Long getSalesRefundOrderDecompdDetailId() {
        return salesRefundOrderDecompdDetailId;
    }

    public void setSalesRefundOrderDecompdDetailId(Long salesRefundOrderDecompdDetailId) {
        this.salesRefundOrderDecompdDetailId = salesRefundOrderDecompdDetailId;
    }

    /**
     * Returns the wrapper as stored, possibly null.
     */
    public Boolean getBom() {
        return isBom;
    }

    public void setBom(Boolean bom) {
        isBom = bom;
    }

    public BigDecimal getPartRate() {
        return partRate;
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    public BigDecimal getProcessPrice() {
        return processPrice;
    }

    public void setProcessPrice(BigDecimal processPrice) {
        this.processPrice = processPrice;
    }

    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public Long getSalesOrderDecompdDetailId() {
        return salesOrderDecompdDetailId;
    }

    public void setSalesOrderDecompdDetailId(Long salesOrderDecompdDetailId) {
        this.salesOrderDecompdDetailId = salesOrderDecompdDetailId;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's nested lines.
     */
    public List<PostOrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    /**
     * Keeps the caller's list by reference; a list that contains this same object would send any
     * recursive walk into an endless loop.
     */
    public void setDecompdDetail(List<PostOrderDetailVO> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public String getInvBatchDescr() {
        return invBatchDescr;
    }

    public void setInvBatchDescr(String invBatchDescr) {
        this.invBatchDescr = invBatchDescr;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public BigDecimal getDisplayDeldCartons() {
        return displayDeldCartons;
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return displayDelyCartonsNow;
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    /**
     * Returns the stored list itself, not a copy; null when never set.
     */
    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public Long getSalesRefundOrderDetailId() {
        return salesRefundOrderDetailId;
    }

    public void setSalesRefundOrderDetailId(Long salesRefundOrderDetailId) {
        this.salesRefundOrderDetailId = salesRefundOrderDetailId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public Long getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public Long getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(Long deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public Long getReceiveOrderId() {
        return receiveOrderId;
    }

    public void setReceiveOrderId(Long receiveOrderId) {
        this.receiveOrderId = receiveOrderId;
    }

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public Long getPurOrderDetailId() {
        return purOrderDetailId;
    }

    public void setPurOrderDetailId(Long purOrderDetailId) {
        this.purOrderDetailId = purOrderDetailId;
    }

    /**
     * Nothing here keeps sequence values unique or sorted.
     */
    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    /**
     * Kept as one string apart from the detailYards list; nothing here keeps the two in step.
     */
    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    /**
     * Text, unlike the BigDecimal displayDeldCartons.
     */
    public String getCartons() {
        return cartons;
    }

    public void setCartons(String cartons) {
        this.cartons = cartons;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public String getDisplayDelyQtyNow() {
        return displayDelyQtyNow;
    }

    public void setDisplayDelyQtyNow(String displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    /**
     * Returned as the wrapper, so a caller testing it in a condition must handle null.
     */
    public Boolean getFastPurFlag() {
        return fastPurFlag;
    }

    public void setFastPurFlag(Boolean fastPurFlag) {
        this.fastPurFlag = fastPurFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(String unitRate) {
        this.unitRate = unitRate;
    }

    /**
     * Returns the text as set; callers converting it must handle null and non-numeric input.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(String eachCarton) {
        this.eachCarton = eachCarton;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Plain string; no fixed set of values is enforced here.
     */
    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    /**
     * Null unless set, which lets callers tell a line with an entered balance from one without.
     */
    public BigDecimal getInputBalanceQty() {
        return inputBalanceQty;
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }
}
