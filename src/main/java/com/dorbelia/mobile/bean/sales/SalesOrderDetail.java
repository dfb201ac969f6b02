/*
 * Describes one line of a sales order: product, colour and spec ids, ordered, delivered, stocked
 * and purchased quantities, carton counts and dimensions, money amounts, audit text and two
 * formula strings. Most numbers are BigDecimal or Long wrappers, so unset values are null. newFlag
 * and localSalesProductAmt are primitives defaulting to false and 0, and cost, discount and
 * originalPrice are Double. Apart from clone, every method only reads or stores one field; nothing
 * computes totals, validates ranges or keeps related fields consistent. clone makes a
 * field-by-field copy that shares the same object references as the source, product included.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.ProductModel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 实体类 销售单详細表
 * */
public class SalesOrderDetail implements Serializable, Cloneable {
	/**
	 * 主键ID
	 */
	private String id;
	/**
	 * 销售订单ID
	 */
	private Long salesOrderId;
	/**
	 * 颜色ID
	 */
	private Long prodColourId;
	/**
	 * 规格ID
	 */
	private Long prodSpecId;
	/**
	 * 采购订单明细ID
	 */
	private Long purchaseOrderDetailId;

	/**
	 * 是否新产品
	 */
	private boolean newFlag;

	/**
	 * 是否显示
	 */
	private Boolean displayFlag;

	/**
	 * priceBefore has no description; as a BigDecimal it is null until set.
	 */
	private BigDecimal priceBefore;
	/**
	 * 颜色描述
	 */
	private String prodColourDescr;
	/**
	 * 规格描述
	 */
	private String prodSpecDescr;
	/**
	 * 赠送数量
	 */
	private BigDecimal reportQty;
	/**
	 * 真实交货数量
	 */
	private BigDecimal trueDeliveiedQty;

	/**
	 * salesQty is null until set, unlike the primitive field of the same name in SalesOrderData2,
	 * which reads 0.
	 */
	private BigDecimal salesQty;
	/**
	 * 订货数量
	 */
	private BigDecimal qty;
	/**
	 * 订货单位
	 */
	private String unit;
	/**
	 * 基本单位
	 */
	private String basicUnit;
	/**
	 * 基本单位和订货单位换算率
	 */
	private BigDecimal unitRate;
	/**
	 * 已交货数量
	 */
	private BigDecimal deliveiedQty;
	/**
	 * 总箱数
	 */
	private BigDecimal totalCartons;
	/**
	 * 每箱
	 */
	private BigDecimal eachCartons;
	/**
	 * 高
	 */
	private BigDecimal altitude;
	/**
	 * 宽
	 */
	private BigDecimal breadth;
	/**
	 * 长
	 */
	private BigDecimal extent;
	/**
	 * 重量
	 */
	private BigDecimal weight;
	/**
	 * 体积
	 */
	private BigDecimal volume;
	/**
	 * 本次交货数量
	 */
	private BigDecimal deliveryQtyNow;
	/**
	 * 码数
	 */
	private String yards;
	/**
	 * 产品名称
	 */
	private String printOfGoods;
	/**
	 * 产品对象实体类
	 */
	private ProductModel product;
	/**
	 * 排序列
	 */
	private Long sequence;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 成本单价
	 */
	private Double cost;
	/**
	 * 采购数量
	 */
	private BigDecimal purchaseNumber;
	/**
	 * 现欠金额
	 */
	private BigDecimal orderAmt;
	/**
	 * 应付金额
	 */
	private BigDecimal payableAmt;
	/**
	 * 应付尾款
	 */
	private BigDecimal duePayableAmt;
	/**
	 * 结算金额
	 */
	private BigDecimal closeAmt;
	/**
	 * 供应商明细
	 */
	private Long clientInfoId;
	/**
	 * 实付订单
	 */
	private BigDecimal paidAmt;
	/**
	 * 创建人的ID
	 */
	private String createBy;
	/**
	 * 创建时间
	 */
	private String createDate;
	/**
	 * 更改人的ID
	 */
	private String lastUpdateBy;
	/**
	 * 更改时间
	 */

	private String lastUpdateDate;
	/**
	 * 用户操作
	 */
	private String operate;
	/**
	 * 用户权限
	 */
	private String privilege;
	/**
	 * 销售单明细
	 */
	private String salesOrderDetailId;
	/**
	 * 历史折扣
	 */
	private Double discount;
	/**
	 * 历史报价
	 */
	private Double originalPrice;
	/**
	 * 库存数量
	 */
	private BigDecimal inventoryQty;
	/**
	 * 采购数量
	 */
	private BigDecimal purchasedQty;
	/**
	 * 图片
	 */
	private String prodColourPhoto;
	/**
	 * 供应商名称
	 */
	private String suppliersName;
	/**
	 * 供应商ID
	 */
	private Long suppliersId;
	/**
	 * 每项总金额产品单价*订货数量
	 */
	private double localSalesProductAmt;
	/**
	 * 应付定金金额
	 */
	private String amountFormula;
	/**
	 * 库存数量的公式
	 */
	private String inventoryQtyFormula;

	/**
	 * discount and originalPrice are Double wrappers, so a caller that unboxes them into double
	 * gets a NullPointerException when they were never set.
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

	/**
	 * localSalesProductAmt is only stored: no method here multiplies priceBefore or any other
	 * price by qty, so it stays 0 until a caller sets it.
	 */
	public double getLocalSalesProductAmt() {
		return localSalesProductAmt;
	}

	public void setLocalSalesProductAmt(double localSalesProductAmt) {
		this.localSalesProductAmt = localSalesProductAmt;
	}

	/**
	 * amountFormula and inventoryQtyFormula are plain strings that nothing in this class evaluates
	 * or checks.
	 */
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

	public String getSuppliersName() {
		return suppliersName;
	}

	public void setSuppliersName(String suppliersName) {
		this.suppliersName = suppliersName;
	}

	/**
	 * suppliersId is a Long and may be null, while suppliersName is stored separately; nothing
	 * ties the name to the id.
	 */
	public Long getSuppliersId() {
		return suppliersId;
	}

	public void setSuppliersId(Long suppliersId) {
		this.suppliersId = suppliersId;
	}

	public Long getSalesOrderId() {
		return salesOrderId;
	}

	public void setSalesOrderId(Long salesOrderId) {
		this.salesOrderId = salesOrderId;
	}

	public String getProdColourPhoto() {
		return prodColourPhoto;
	}

	public void setProdColourPhoto(String prodColourPhoto) {
		this.prodColourPhoto = prodColourPhoto;
	}

	/**
	 * cost is held as a Double rather than a BigDecimal, so a value such as 0.1 is stored
	 * approximately, while priceBefore and the amounts keep exact decimals.
	 */
	public Double getCost() {
		return cost;
	}

	public void setCost(Double cost) {
		this.cost = cost;
	}

	public BigDecimal getPurchaseNumber() {
		return purchaseNumber;
	}

	public void setPurchaseNumber(BigDecimal purchaseNumber) {
		this.purchaseNumber = purchaseNumber;
	}

	public BigDecimal getReportQty() {
		return reportQty;
	}

	public void setReportQty(BigDecimal reportQty) {
		this.reportQty = reportQty;
	}

	public BigDecimal getTrueDeliveiedQty() {
		return trueDeliveiedQty;
	}

	public void setTrueDeliveiedQty(BigDecimal trueDeliveiedQty) {
		this.trueDeliveiedQty = trueDeliveiedQty;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(String lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * operate and privilege are stored as free text; this class neither interprets nor checks
	 * them.
	 */
	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	public Long getClientInfoId() {
		return clientInfoId;
	}

	public void setClientInfoId(Long clientInfoId) {
		this.clientInfoId = clientInfoId;
	}

	/**
	 * The amounts are BigDecimal and may be null, so arithmetic on them must test for null first.
	 * Comparing them with equals treats 1.0 and 1.00 as different, whereas compareTo treats them
	 * as equal.
	 */
	public BigDecimal getDuePayableAmt() {
		return duePayableAmt;
	}

	public void setDuePayableAmt(BigDecimal duePayableAmt) {
		this.duePayableAmt = duePayableAmt;
	}

	public BigDecimal getCloseAmt() {
		return closeAmt;
	}

	public void setCloseAmt(BigDecimal closeAmt) {
		this.closeAmt = closeAmt;
	}

	public BigDecimal getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(BigDecimal orderAmt) {
		this.orderAmt = orderAmt;
	}

	public BigDecimal getPaidAmt() {
		return paidAmt;
	}

	public void setPaidAmt(BigDecimal paidAmt) {
		this.paidAmt = paidAmt;
	}

	public BigDecimal getPayableAmt() {
		return payableAmt;
	}

	public void setPayableAmt(BigDecimal payableAmt) {
		this.payableAmt = payableAmt;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * unitRate is stored only; no quantity is converted with it here, so qty and deliveiedQty stay
	 * in whatever unit the caller put them in.
	 */
	public BigDecimal getUnitRate() {
		return unitRate;
	}

	public void setUnitRate(BigDecimal unitRate) {
		this.unitRate = unitRate;
	}

	public String getBasicUnit() {
		return basicUnit;
	}

	public void setBasicUnit(String basicUnit) {
		this.basicUnit = basicUnit;
	}

	public Long getPurchaseOrderDetailId() {
		return purchaseOrderDetailId;
	}

	public void setPurchaseOrderDetailId(Long purchaseOrderDetailId) {
		this.purchaseOrderDetailId = purchaseOrderDetailId;
	}

	public BigDecimal getAltitude() {
		return altitude;
	}

	public void setAltitude(BigDecimal altitude) {
		this.altitude = altitude;
	}

	public BigDecimal getBreadth() {
		return breadth;
	}

	public void setBreadth(BigDecimal breadth) {
		this.breadth = breadth;
	}

	public BigDecimal getExtent() {
		return extent;
	}

	public void setExtent(BigDecimal extent) {
		this.extent = extent;
	}

	public String getYards() {
		return yards;
	}

	public void setYards(String yards) {
		this.yards = yards;
	}

	/**
	 * volume is not derived from altitude, breadth and extent; setting those to 2, 3 and 4 leaves
	 * volume null until setVolume is called.
	 */
	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getProdSpecDescr() {
		return prodSpecDescr;
	}

	public void setProdSpecDescr(String prodSpecDescr) {
		this.prodSpecDescr = prodSpecDescr;
	}

	public String getProdColourDescr() {
		return prodColourDescr;
	}

	public void setProdColourDescr(String prodColourDescr) {
		this.prodColourDescr = prodColourDescr;
	}

	/**
	 * Object.clone copies each field, so the copy's product refers to the same ProductModel as the
	 * source, and a change made through either is seen by both. The BigDecimal, String and wrapper
	 * fields share references too, but those types cannot be changed in place.
	 */
	@Override
	public Object clone() {
		SalesOrderDetail det = null;
		// Because the class implements Cloneable, super.clone does not throw here; the catch
		// exists only because the exception is checked, and if it were reached it would print the
		// trace and the method would return null.
		try {
			det = (SalesOrderDetail) super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return det;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public void setNewFlag(boolean newFlag) {
		this.newFlag = newFlag;
	}

	public String getSalesOrderDetailId() {
		return salesOrderDetailId;
	}

	public void setSalesOrderDetailId(String salesOrderDetailId) {
		this.salesOrderDetailId = salesOrderDetailId;
	}

	public BigDecimal getInventoryQty() {
		return inventoryQty;
	}

	public void setInventoryQty(BigDecimal inventoryQty) {
		this.inventoryQty = inventoryQty;
	}

	public BigDecimal getPurchasedQty() {
		return purchasedQty;
	}

	public void setPurchasedQty(BigDecimal purchasedQty) {
		this.purchasedQty = purchasedQty;
	}

	public BigDecimal getSalesQty() {
		return salesQty;
	}

	public void setSalesQty(BigDecimal salesQty) {
		this.salesQty = salesQty;
	}

	public String getPrintOfGoods() {
		return printOfGoods;
	}

	public void setPrintOfGoods(String printOfGoods) {
		this.printOfGoods = printOfGoods;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public BigDecimal getDeliveryQtyNow() {
		return deliveryQtyNow;
	}

	public void setDeliveryQtyNow(BigDecimal deliveryQtyNow) {
		this.deliveryQtyNow = deliveryQtyNow;
	}

	/**
	 * getDisplayFlag returns a Boolean that is null until set, so an if test on it unboxes and
	 * throws a NullPointerException in that case. isNewFlag cannot return null because newFlag is
	 * primitive.
	 */
	public Boolean getDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(Boolean displayFlag) {
		this.displayFlag = displayFlag;
	}

	/**
	 * id is a String here, while SalesOrderData2 uses a long, so moving an id between them needs
	 * parsing or formatting.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * sequence is a Long and is null until set, so code sorting by it has to decide where null
	 * entries go.
	 */
	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getDeliveiedQty() {
		return deliveiedQty;
	}

	public void setDeliveiedQty(BigDecimal deliveiedQty) {
		this.deliveiedQty = deliveiedQty;
	}

	public BigDecimal getPriceBefore() {
		return priceBefore;
	}

	public void setPriceBefore(BigDecimal priceBefore) {
		this.priceBefore = priceBefore;
	}

	/**
	 * getProduct returns the stored ProductModel itself, not a copy, and that same object is
	 * shared with any clone made of this detail.
	 */
	public ProductModel getProduct() {
		return product;
	}

	public void setProduct(ProductModel product) {
		this.product = product;
	}

	public BigDecimal getTotalCartons() {
		return totalCartons;
	}

	public void setTotalCartons(BigDecimal totalCartons) {
		this.totalCartons = totalCartons;
	}

	public BigDecimal getEachCartons() {
		return eachCartons;
	}

	public void setEachCartons(BigDecimal eachCartons) {
		this.eachCartons = eachCartons;
	}

	public Long getProdSpecId() {
		return prodSpecId;
	}

	public void setProdSpecId(Long prodSpecId) {
		this.prodSpecId = prodSpecId;
	}

	/**
	 * prodColourId and prodSpecId are Long and may be null, while SalesOrderData2 holds them as
	 * long values that read 0 when unset.
	 */
	public Long getProdColourId() {
		return prodColourId;
	}

	public void setProdColourId(Long prodColourId) {
		this.prodColourId = prodColourId;
	}
}
