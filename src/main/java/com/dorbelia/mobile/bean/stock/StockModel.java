/*
 * Represents one row of a stock list: a product's colour and spec, quantity, carton counts, cost
 * figures, warning level and audit fields, plus a list of CostList entries. Almost every amount is
 * a String, so values arrive and leave already formatted and must be parsed before any arithmetic.
 * Each getter returns its field and each setter overwrites it. There are no derived values, so
 * paired fields such as qty and showQty, or createBy and showCreateBy, are set separately and can
 * disagree.
 */
package com.dorbelia.mobile.bean.stock;

import java.io.Serializable;
import java.util.List;

/**
 * 库存列表对象
 */
public class StockModel implements Serializable{
    /**
     * avgCostPrice                平均成本价
     * eachCartons                 箱内数
     * prodColorId                 颜色id
     * prodColor                   颜色名：
     * prodPhoto                   图：
     * prodId                      货品id：
     * prodName                    货品名称：
     * prodSpec                    规格
     * prodSpecId                  规格id：
     * qty                         库存数量：
     * sku                         sku编号：
     * totalCartons                整箱数
     * warnMinimum                 库存预警
     * id                          库存id：
     */
    private  String avgCostPrice;
    /**
     * As text, "12" and "12.0" are different values. Parsing a blank or non-numeric string with
     * Double.parseDouble throws NumberFormatException, so callers that compute with these fields
     * need a guard.
     */
    private  String eachCartons;
    private  String totalCartons;
    private  String warnMinimum;
    private  Long id;
    private  String prodName;
    private  String qty;
    private  String prodSpec;
    private  String sku;
    private  String prodPhoto;
    /**
     * Colour, spec and product ids are boxed Longs, so an unset id stays null rather than 0.
     */
    private  Long prodColorId;
    private  Long  prodSpecId;
    private String prodColor;
    /**
     * totalCostPrice and avgCostPrice are separate strings and nothing here derives one from the
     * other; a qty of 100 with avgCostPrice 2.5 does not fill in 250.
     */
    private  String totalCostPrice ;
    private  String totalNum;
    private  String showQty;
    private  String remark;
    private  String unit;
    /**
     * lastUpdateDate  最后修改日期
     * createBy        创建人
     */
    private String lastUpdateDate;
    private String createBy;
    /**
     * Display variant of createBy, held independently; setting createBy leaves it unchanged.
     */
    private String showCreateBy;
    //平均成本单价
    private String avgCostPriceStr;

    /**
     * A double carton total kept apart from the String totalCartons field. The two are not
     * synchronized, and this one reads 0.0 when unset while totalCartons reads null.
     */
    private double totalCarton;
    /**
     * The list reference is stored and returned as is, and is null when never set.
     */
    private List<CostList> costList;

    public List<CostList> getCostList() {
        return costList;
    }

    public void setCostList(List<CostList> costList) {
        this.costList = costList;
    }

    public String getAvgCostPriceStr() {
        return avgCostPriceStr;
    }

    public void setAvgCostPriceStr(String avgCostPriceStr) {
        this.avgCostPriceStr = avgCostPriceStr;
    }

    public double getTotalCarton() {
        return totalCarton;
    }

    public void setTotalCarton(double totalCarton) {
        this.totalCarton = totalCarton;
    }

    public String getProdColor() {
        return prodColor;
    }
    public void setProColor(String prodColor) {
        this.prodColor = prodColor;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getShowCreateBy() {
        return showCreateBy;
    }

    public void setShowCreateBy(String showCreateBy) {
        this.showCreateBy = showCreateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    /**
     * Declared after the accessors that use it. Java fields belong to the whole class regardless
     * of position, so the getter and setter above still read and write it.
     */
    private Long  prodId;

    public String getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(String totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getShowQty() {
        return showQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvgCostPrice() {
        return avgCostPrice;
    }

      public void setAvgCostPrice(String avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }

    public String getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(String warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public String getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(String eachCartons) {
        this.eachCartons = eachCartons;
    }

    public String getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(String totalCartons) {
        this.totalCartons = totalCartons;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProdSpec() {
        return prodSpec;
    }

    public void setProdSpec(String prodSpec) {
        this.prodSpec = prodSpec;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }
}
