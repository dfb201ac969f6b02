/*
 * Holds one order line's product, quantity, packing, dimension and audit values as independent
 * fields, each with a plain getter and setter and no logic. Nothing is derived: totals, volume and
 * delivered quantities are kept exactly as set, so callers must keep related values consistent
 * themselves.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.ProductModel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because it implements Serializable, Java serialization of a line also needs its ProductModel to
 * be serializable; object fields start as null until set.
 */
public class SalesOrderData implements Serializable{


    /**
     * Audit values are Strings, kept as given with no date parsing.
     */
    private String createBy ;
    private String createDate ;
    private String lastUpdateBy ;
    private String lastUpdateDate ;

    private String basicUnit ;//商品“基础单位”
    private String unit ;// 计价单位

    private String prodColourPhoto ; //商品颜色图, 往下的都是新规格的名称
    private String prodColourDescr ;
    private String prodSpecDescr ;

    /**
     * As a Boolean wrapper this can be null as well as true or false. Unboxing null in a condition
     * throws NullPointerException, so use Boolean.TRUE.equals when the value may be unset.
     */
    private Boolean newFlag; // 新制单参数标识 是否为新增行，还是编辑已有的行
    private Boolean displayFlag;
    /**
     * Only cost uses Double; the quantities and price use BigDecimal, so mixing them needs a
     * conversion. BigDecimal.valueOf(0.1) gives 0.1, while new BigDecimal(0.1) carries the binary
     * rounding error of the double.
     */
    private Double cost;
    private BigDecimal purchaseNumber;
    /**
     * Quantity fields are BigDecimal and null until set; compare them with compareTo, since equals
     * also checks scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal reportQty ;
    /**
     * The rate is stored as is; nothing here applies it to qty, reportQty or any other quantity.
     */
    private BigDecimal unitRate ;
    /**
     * This is held separately from deliveiedQty and deliveryQtyNow, and no field here is computed
     * from the others.
     */
    private BigDecimal trueDeliveiedQty ;

    private Long prodSpecId ;// 采购规格Id
    private Long prodColourId ;// 采购颜色Id
    private BigDecimal purchasedQty; // 已经采购的数量总和
    private BigDecimal salesQty; //已销售数量总和
    private BigDecimal inventoryQty; //现在库存

    /**
     * Neither carton value is derived from qty: a line with qty 100 and eachCartons 20 keeps
     * whatever totalCartons was set, not 5.
     */
    private BigDecimal totalCartons;// 总箱数
    private BigDecimal eachCartons;// 每箱数量

    /**
     * volume below is not computed from these three lengths; setting extent 2, breadth 3 and
     * altitude 4 leaves volume untouched rather than making it 24.
     */
    private BigDecimal altitude; // 高
    private BigDecimal breadth; // 宽
    private BigDecimal extent; // 长

    private BigDecimal weight; // 重量
    private BigDecimal volume; // 体积

    /**
     * This is separate from id; the class neither links nor copies between the two identifiers.
     */
    private Long salesOrderDetailId;
    private String yards ;// 码数
    private String printOfGoods ;//打印商品名称
    private String remark ;
    private BigDecimal deliveiedQty ;
    private BigDecimal deliveryQtyNow ;
    /**
     * This is a boxed Long, so an unset line reports null rather than 0.
     */
    private Long id;
    private BigDecimal priceBefore ;
    /**
     * The product is held by reference, so changes made to that ProductModel after setProduct show
     * through getProduct.
     */
    private ProductModel product ;
    private BigDecimal qty ;
    /**
     * This is a boxed Long; nothing in this class assigns it or orders lines by it.
     */
    private Long sequence ;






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

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getProdSpecDescr() {
        return prodSpecDescr;
    }

    public void setProdSpecDescr(String prodSpecDescr) {
        this.prodSpecDescr = prodSpecDescr;
    }

    public Boolean getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(Boolean newFlag) {
        this.newFlag = newFlag;
    }

    public Boolean getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(Boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    public Double getCost() {
        return cost;
    }

    /**
     * Accepts null, so getCost may return null, and unboxing that to a double throws
     * NullPointerException.
     */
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

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public BigDecimal getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(BigDecimal trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public Long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(Long prodColourId) {
        this.prodColourId = prodColourId;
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

    public BigDecimal getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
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

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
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

    public BigDecimal getDeliveiedQty() {
        return deliveiedQty;
    }

    public void setDeliveiedQty(BigDecimal deliveiedQty) {
        this.deliveiedQty = deliveiedQty;
    }

    public BigDecimal getDeliveryQtyNow() {
        return deliveryQtyNow;
    }

    public void setDeliveryQtyNow(BigDecimal deliveryQtyNow) {
        this.deliveryQtyNow = deliveryQtyNow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(BigDecimal priceBefore) {
        this.priceBefore = priceBefore;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Stores the quantity as given; packing, delivery and stock fields are not adjusted to match.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }
}
