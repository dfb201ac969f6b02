/*
 * Holds one line of an order document as a mutable, serializable bean. It carries quantities,
 * prices, dimensions, warehouse and product references, and links back to sales, purchase,
 * delivery, receive and refund orders and their detail rows. Many numeric and id getters do not
 * return the raw field: they pass it through DataUtil helpers or substitute explicit defaults,
 * while setters store whatever they receive, including null. The nested product and prodDimUnitVO
 * objects are created on first read, and decompdDetail lets a line hold child lines of the same
 * type. mergeColor and mergeSpec build string keys from raw fields for merging lines, and clone
 * returns a copy obtained through super.clone.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimWarehouseQtyVO;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Cloneable is the marker that Object.clone checks before copying, and the clone override at the
 * end of the class relies on it; Serializable makes every field type here part of the serialized
 * form of an instance.
 */
public class OrderDetailVO extends BaseVO implements Serializable,Cloneable {

    /**
     * Reads a primitive boolean field, so an instance that was never set reports false rather than
     * null, unlike the nullable isBom flag further down.
     */
    public boolean isBomPartModified() {
        return isBomPartModified;
    }

    public void setBomPartModified(boolean bomPartModified) {
        isBomPartModified = bomPartModified;
    }

    private Long salesRefundOrderDetailId;//对应的客户退货单行id
    private Long prodId;
    private Long specId;
    private Long colorId;
    private Long unitId;
    private Long destWHId;//目标仓库ID
    private Long srcWHId;//源仓库ID
    private Long prodWHId;
    private boolean prodWHAvailable;// 是否允许选择多仓库
    private String prodWHDescr;
    private Long clientId;//发货商Id
    private String clientSku;
    /**
     * qty and destQty share a declaration but are read differently: getQty substitutes
     * BigDecimal.ZERO inline, while getDestQty delegates to DataUtil.nullToZeroDecimal.
     */
    private BigDecimal qty, destQty;
    private BigDecimal pieceQty;
    private BigDecimal cartons;
    private BigDecimal displayQty;//总数
    private BigDecimal displayDeldQty;//已发货
    private BigDecimal displayDelyQtyNow;//发货数
    private BigDecimal displayDeldCartons;//已发货箱数
    private BigDecimal displayDelyCartonsNow;//发货箱数
    private BigDecimal originalPrice;
    private BigDecimal unitRate;
    private BigDecimal unitPrice;
    private BigDecimal discount;
    private BigDecimal processPrice;
    private BigDecimal extent;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal volume;
    private BigDecimal eachCarton;
    private BigDecimal weight;
    private BigDecimal localCost;//本地辅助——成本
    /**
     * Nothing in this class updates mergeCount or keeps it in step with haveMerges; both are set
     * only through their setters.
     */
    private int mergeCount;//本地辅助——统计合并次数
    private BigDecimal partRate;
    private String remark;
    private String yards;
    private BigDecimal inventoryQty;//库存量
    private Long sequence;
    private Long supplierId;//指定供应商
    private Long salesOrderId;
    private Long purOrderId;
    private Long deliveryOrderId;
    private Long receiveOrderId;
    private Long refundOrderId;
    private Long salesOrderDetailId;
    private Long purOrderDetailId;
    private String orderType;
    private boolean fastPurFlag;//快速销售单标志
    private List<ProdSpecVOSubmit> specList;//多规格对象List
    /**
     * Holds lines of this same type, so a line can carry a tree of component lines; the getter
     * hands out this list reference directly, so edits made by a caller change this object.
     */
    private List<OrderDetailVO> decompdDetail;//BOM包含明细
    private Long salesOrderDecompdDetailId;
    private Long relatedOrderDecompdDetailId; //关联订单分解明细Id
    private Long relatedOrderDetailId;//关联订单明细Id
    private Long salesRefundOrderDecompdDetailId;

    private BigDecimal lossRate;//损耗率
    private List<OrderDetailYardsVO> detailYards;
    /**
     * Primitive, so it starts as false; its accessors are named isBomPartModified and
     * setBomPartModified, and the getter returns the field unchanged.
     */
    private boolean isBomPartModified;//是否修改了bom下的成分商品
    /********************* 退货使用字段 **********************/
    private String printColor;
    private BigDecimal localUseQty;//本地辅助——领用量
    private BigDecimal localFormulaAmount;//本地辅助——公式金额
    private BigDecimal localFormulaAmountDivideQty;//本地辅助——单位公式金额，公式金额除数量
    private BigDecimal localLostYardsQty;//本地辅助——退货码数
    private BigDecimal localFormulaInventoryQty;//本地辅助——公式换算后的库存量
    private Boolean localProductSelected;//辅助标识——是否已选择
    private String inventoryFormula;//库存量换算公式
    private String amountFormula;//金额换算公式
    private String inputBalanceSign;//期初余额的正负数
    private BigDecimal inputBalanceQty;//期初余额
    private BigDecimal balanceQty;
    private BigDecimal destPieceQty;
    private List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList;

    /**
     * Returns the raw field with no default, so callers must handle null here, unlike most other
     * BigDecimal getters in this class.
     */
    public BigDecimal getLocalTotalYardsQty() {
        return localTotalYardsQty;
    }

    public void setLocalTotalYardsQty(BigDecimal localTotalYardsQty) {
        this.localTotalYardsQty = localTotalYardsQty;
    }

    private BigDecimal localTotalYardsQty;//每行的码数总和
    private ProdDimAttrQueryVO prodDimUnitVO;//分单位
    private String localVolume;

    public String getAssistantUnit() {
        return assistantUnit;
    }

    public void setAssistantUnit(String assistantUnit) {
        this.assistantUnit = assistantUnit;
    }

    private String assistantUnit;//辅助单位
    public BigDecimal getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(BigDecimal purchasedQty) {
        this.purchasedQty = purchasedQty;
    }
    private BigDecimal purchasedQty;//已采购数量

    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    private BigDecimal salesQty;//已销售数量

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    /**
     * Despite the name, this is a list of price objects and not a JSON string; the getter and
     * setter pass the list reference straight through.
     */
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;//历史采购价

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdSpecVOSubmit> colorList) {
        this.colorList = colorList;
    }

    private List<ProdSpecVOSubmit> colorList;//多颜色对象List

    private BigDecimal purchasePrice;
    private BigDecimal purchaseQty;
    /**
     * Both amounts are stored as preformatted strings; getRawTotalAmt falls back to "0.00" when
     * unset, while getRawDeldAmt returns null when unset.
     */
    private String rawTotalAmt;//原始总金额，格式化好的字符串
    private String rawDeldAmt;//原始已发金额，格式化好的字符串
    private Long invBatchId;//批次明细id
    private String invBatchDescr;//本地辅助——显示批次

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
    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    /**
     * Unlike the raw destQty field, the value comes through DataUtil.nullToZeroDecimal, the same
     * helper most quantity getters below use.
     */
    public BigDecimal getDestQty() {
        return DataUtil.nullToZeroDecimal(destQty);
    }

    public void setDestQty(BigDecimal destQty) {
        this.destQty = destQty;
    }

    /**
     * Returns a boxed Boolean yet never null: a null field gives false, and otherwise the stored
     * value is returned, so a field set to true gives true.
     */
    public Boolean isLocalProductSelected() {
        return localProductSelected == null ? false : localProductSelected;
    }

    public void setLocalProductSelected(Boolean localProductSelected) {
        this.localProductSelected = localProductSelected;
    }

    public BigDecimal getInventoryQty() {
        return DataUtil.nullToZeroDecimal(inventoryQty);
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /**
     * orderProductFlags and LocalOrderProductFlags are two separate fields of the same type;
     * setting one through its setter leaves the other unchanged.
     */
    private OrderProductFlags orderProductFlags;
    public OrderProductFlags getOrderProductFlags() {
        return orderProductFlags;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The Boolean field is passed through DataUtil.nullToFalse rather than returned raw, so the
     * return differs from the stored field when setBom was never called or was given null.
     */
    public Boolean getBom() {
        return DataUtil.nullToFalse(isBom);
    }

    public void setBom(Boolean bom) {
        isBom = bom;
    }

    /**
     * Nullable, unlike isBomPartModified, so three states can be stored even though getBom does
     * not return the field directly.
     */
    private Boolean isBom;//是否为组装商品

    public BigDecimal getPartRate() {
        return DataUtil.nullToZeroDecimal(partRate);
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
        return DataUtil.nullToZeroDecimal(lossRate);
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

    public List<OrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    public void setDecompdDetail(List<OrderDetailVO> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    /**
     * Substitutes BigDecimal.ZERO when qty is null, so arithmetic on the result does not need a
     * null check; setQty(null) is still accepted and stored.
     */
    public BigDecimal getQty() {
        return qty == null ? BigDecimal.ZERO : qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getRawDeldAmt() {
        return rawDeldAmt;
    }

    public void setRawDeldAmt(String rawDeldAmt) {
        this.rawDeldAmt = rawDeldAmt;
    }

    /**
     * An unset total reads as "0.00", while setRawTotalAmt stores any string, including an empty
     * one, unchanged.
     */
    public String getRawTotalAmt() {
        return rawTotalAmt == null ? "0.00" : rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getPrintColor() {
        return printColor;
    }

    public void setPrintColor(String printColor) {
        this.printColor = printColor;
    }

    public boolean isHaveMerges() {
        return haveMerges;
    }

    public void setHaveMerges(boolean haveMerges) {
        this.haveMerges = haveMerges;
    }

    /**
     * Set only through setHaveMerges; no method here derives it from mergeCount.
     */
    private boolean haveMerges;

    public int getMergeCount() {
        return mergeCount;
    }

    public void setMergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    public String getPrintSpec() {
        return printSpec;
    }

    public void setPrintSpec(String printSpec) {
        this.printSpec = printSpec;
    }

    private String printSpec;//打印包含款式

    public BigDecimal getBalanceQty() {
        return DataUtil.nullToZeroDecimal(balanceQty);
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    /**
     * Returns the empty string for a null description, so string concatenation of the result never
     * shows "null".
     */
    public String getInvBatchDescr() {
        return invBatchDescr == null ? "" : invBatchDescr;
    }

    public void setInvBatchDescr(String invBatchDescr) {
        this.invBatchDescr = invBatchDescr;
    }

    public BigDecimal getExpectedOutboundQty() {
        return DataUtil.nullToZeroDecimal(expectedOutboundQty);
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    /**
     * Unlike most other Long id getters here, this one passes through DataUtil.nullToZeroLong
     * instead of returning the field directly.
     */
    public Long getInvBatchId() {
        return DataUtil.nullToZeroLong(invBatchId);
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public BigDecimal getPieceQty() {
        return DataUtil.nullToZeroDecimal(pieceQty);
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }
    public BigDecimal getDisplayDeldCartons() {
        return DataUtil.nullToZeroDecimal(displayDeldCartons);
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return DataUtil.nullToZeroDecimal(displayDelyCartonsNow);
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public BigDecimal getCartons() {
        return DataUtil.nullToZeroDecimal(cartons);
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public BigDecimal getDisplayQty() {
        return DataUtil.nullToZeroDecimal(displayQty);
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getDisplayDeldQty() {
        return DataUtil.nullToZeroDecimal(displayDeldQty);
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public BigDecimal getDisplayDelyQtyNow() {
        return DataUtil.nullToZeroDecimal(displayDelyQtyNow);
    }

    public void setDisplayDelyQtyNow(BigDecimal displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
    }

    public BigDecimal getOriginalPrice() {
        return DataUtil.nullToZeroDecimal(originalPrice);
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getPurchasePrice() {
        return DataUtil.nullToZeroDecimal(purchasePrice);
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getPurchaseQty() {
        return DataUtil.nullToZeroDecimal(purchaseQty);
    }

    public void setPurchaseQty(BigDecimal purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    /**
     * Treats both null and any zero value as a rate of one, because compareTo ignores scale, so 0
     * and 0.00 both give 1, while 2.5 is returned as 2.5. Callers that multiply or divide by this
     * rate therefore never get zero or null from here, but the raw field may still hold them.
     */
    public BigDecimal getUnitRate() {
        return unitRate == null || unitRate.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : unitRate;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public BigDecimal getUnitPrice() {
        return DataUtil.nullToZeroDecimal(unitPrice);
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getExtent() {
        return DataUtil.nullToZeroDecimal(extent);
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public BigDecimal getWidth() {
        return DataUtil.nullToZeroDecimal(width);
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return DataUtil.nullToZeroDecimal(height);
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getVolume() {
        return DataUtil.nullToZeroDecimal(volume);
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getEachCarton() {
        return DataUtil.nullToZeroDecimal(eachCarton);
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getWeight() {
        return DataUtil.nullToZeroDecimal(weight);
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getDiscount() {
        return DataUtil.nullToZeroDecimal(discount);
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getLocalUseQty() {
        return DataUtil.nullToZeroDecimal(localUseQty);
    }

    public void setLocalUseQty(BigDecimal localUseQty) {
        this.localUseQty = localUseQty;
    }

    public BigDecimal getLocalFormulaAmountDivideQty() {
        return DataUtil.nullToZeroDecimal(localFormulaAmountDivideQty);
    }

    public void setLocalFormulaAmountDivideQty(BigDecimal localFormulaAmountDivideQty) {
        this.localFormulaAmountDivideQty = localFormulaAmountDivideQty;
    }

    public BigDecimal getLocalLostYardsQty() {
        return DataUtil.nullToZeroDecimal(localLostYardsQty);
    }

    public void setLocalLostYardsQty(BigDecimal localLostYardsQty) {
        this.localLostYardsQty = localLostYardsQty;
    }

    public BigDecimal getLocalFormulaAmount() {
        return DataUtil.nullToZeroDecimal(localFormulaAmount);
    }

    public void setLocalFormulaAmount(BigDecimal localFormulaAmount) {
        this.localFormulaAmount = localFormulaAmount;
    }

    public BigDecimal getLocalFormulaInventoryQty() {
        return DataUtil.nullToZeroDecimal(localFormulaInventoryQty);
    }

    public void setLocalFormulaInventoryQty(BigDecimal localFormulaInventoryQty) {
        this.localFormulaInventoryQty = localFormulaInventoryQty;
    }

    public BigDecimal getLocalCost() {
        return DataUtil.nullToZeroDecimal(localCost);
    }

    public void setLocalCost(BigDecimal localCost) {
        this.localCost = localCost;
    }

    public Long getSalesRefundOrderDetailId() {
        return salesRefundOrderDetailId;
    }

    public void setSalesRefundOrderDetailId(Long salesRefundOrderDetailId) {
        this.salesRefundOrderDetailId = salesRefundOrderDetailId;
    }

    public String getLocalVolume() {
        return localVolume;
    }

    public void setLocalVolume(String localVolume) {
        this.localVolume = localVolume;
    }

    public OrderProductFlags getLocalOrderProductFlags() {
        return LocalOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        LocalOrderProductFlags = localOrderProductFlags;
    }

    private OrderProductFlags LocalOrderProductFlags;

    /**
     * Creates an empty ProdVO on first read and stores it, so later calls return the same instance
     * and a caller can fill it in place; after setProduct(null), the next read creates a fresh
     * empty one.
     */
    public ProdVO getProduct() {
        if (product == null) {
            product = new ProdVO();
        }
        return product;
    }

    public void setProduct(ProdVO product) {
        this.product = product;
    }

    private ProdVO product;


    /**
     * Same lazy pattern as getProduct: the first read stores a new empty ProdDimAttrQueryVO, which
     * later reads and in-place edits then share.
     */
    public ProdDimAttrQueryVO getProdDimUnitVO() {
        if (prodDimUnitVO == null) {
            prodDimUnitVO = new ProdDimAttrQueryVO();
        }

        return prodDimUnitVO;
    }

    /**
     * Stores the argument unchanged, including null, which makes the next getProdDimUnitVO call
     * create a new empty object.
     */
    public void setProdDimUnitVO(ProdDimAttrQueryVO dimUintVO) {
        this.prodDimUnitVO = dimUintVO;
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

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public boolean isFastPurFlag() {
        return fastPurFlag;
    }

    public void setFastPurFlag(boolean fastPurFlag) {
        this.fastPurFlag = fastPurFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns primitive long, so it can never return null even though setProdId accepts a nullable
     * Long; specId, colorId, unitId and prodWHId follow the same pattern.
     */
    public long getProdId() {
        return DataUtil.nullToZeroLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public long getSpecId() {
        return DataUtil.nullToZeroLong(specId);
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public long getColorId() {
        return DataUtil.nullToZeroLong(colorId);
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

    public long getUnitId() {
        return DataUtil.nullToZeroLong(unitId);
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public long getProdWHId() {
        return DataUtil.nullToZeroLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    /**
     * Primitive flag, so it defaults to false until setProdWHAvailable is called.
     */
    public boolean isProdWHAvailable() {
        return prodWHAvailable;
    }

    public void setProdWHAvailable(boolean prodWHAvailable) {
        this.prodWHAvailable = prodWHAvailable;
    }

    public BigDecimal getDestPieceQty() {
        return DataUtil.nullToZeroDecimal(destPieceQty);
    }

    public void setDestPieceQty(BigDecimal destPieceQty) {
        this.destPieceQty = destPieceQty;
    }

    public List<ProdDimWarehouseQtyVO> getProdDimWarehouseQtyVOList() {
        return prodDimWarehouseQtyVOList;
    }

    public void setProdDimWarehouseQtyVOList(List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList) {
        this.prodDimWarehouseQtyVOList = prodDimWarehouseQtyVOList;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public BigDecimal getInputBalanceQty() {
        return DataUtil.nullToZeroDecimal(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }


    /**
     * Recomputes numberMark from displayQty on every call and writes it back into the field, so
     * any value passed to setNumberMark is replaced the next time this runs.
     */
    public String getNumberMark() {
        // BigDecimal.compareTo returns exactly -1, 0 or 1, so comparing with -1 picks negatives: a
        // displayQty of -3 gives "-".
        if (displayQty != null && (displayQty.compareTo(BigDecimal.ZERO) == -1)) {
            numberMark = "-";
        } else if (displayQty != null && (displayQty.compareTo(BigDecimal.ZERO) != 1)) {
            numberMark = "+";
        } else {
            // Reached for a positive displayQty such as 5 and for a null displayQty, and both give
            // the empty string.
            numberMark = "";
        }
        return numberMark;
    }

    /**
     * The stored value lasts only until the next getNumberMark call, which recomputes and
     * overwrites it; mergeColor and mergeSpec both make that call.
     */
    public void setNumberMark(String numberMark) {
        this.numberMark = numberMark;
    }

    private String numberMark;

    /**
     * Read through DataUtil.nullToZeroDecimal in getExpectedOutboundQty rather than returned raw.
     */
    private BigDecimal expectedOutboundQty;//期望出库量
    public String mergeColor() {//根据不同类型重写不同的标识，合并使用
        // Called for its side effect: it refreshes numberMark from displayQty so the key below
        // contains the current sign mark and not a stale or hand-set one.
        getNumberMark();
        // The key concatenates raw fields, not getters, so an unset unitRate appears as
        // "unitRate=null" although getUnitRate would return 1, and null and zero values give
        // different keys. It includes specId and numberMark but not colorId, so lines that differ
        // only in colorId produce the same key. Some labels lack "=", giving text such as
        // "partRate0.5".
        return "OrderDetailVO [clientSku=" + clientSku + ", originalPrice=" + originalPrice
                + ", prodId=" + prodId + ", specId=" + specId + ", unitId=" + unitId + ", unitRate=" + unitRate
                + ", unitPrice=" + unitPrice + ", extent=" + extent + ", width=" + width + ", height=" + height
                + ", volume=" + volume + ", eachCarton=" + eachCarton + ", weight=" + weight + ", discount="
                + discount + ", partRate" + partRate + ", numberMark" + numberMark + ", lossRate" + lossRate + ", prodWHId=" + prodWHId + "]";
    }

    public String mergeSpec() {//根据不同类型重写不同的标识，合并使用
        // Refreshes numberMark through the same side effect as in mergeColor, although the key
        // built below does not include numberMark.
        getNumberMark();
        // Mirrors the mergeColor key but swaps specId for colorId and leaves out numberMark, so
        // lines that differ only in specId or in the sign of displayQty produce the same key. Raw
        // fields are used here too, so null and zero still differ.
        return "OrderDetailVO [clientSku=" + clientSku + ", originalPrice=" + originalPrice
                + ", prodId=" + prodId + ", colorId=" + colorId + ", unitId=" + unitId + ", unitRate=" + unitRate
                + ", unitPrice=" + unitPrice + ", extent=" + extent + ", width=" + width + ", height=" + height
                + ", volume=" + volume + ", eachCarton=" + eachCarton + ", weight=" + weight + ", discount="
                + discount + ", partRate" + partRate + ", lossRate" + lossRate + ", prodWHId=" + prodWHId + "]";
    }


    /**
     * Callers must cast the Object result back to OrderDetailVO, and they receive null if copying
     * fails.
     */
    @Override
    public Object clone() {
        OrderDetailVO stu = null;
        try {
            // This method copies nothing itself, so whether lists such as decompdDetail and
            // specList or the product object are shared with the original depends entirely on
            // super.clone.
            stu = (OrderDetailVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is printed and swallowed instead of rethrown, so control falls through
            // and stu stays null.
            e.printStackTrace();
        }
        // Returns the copy, or null when super.clone threw.
        return stu;
    }
}
