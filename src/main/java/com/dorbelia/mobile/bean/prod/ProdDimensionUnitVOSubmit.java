/*
 * Describes one unit of a product dimension: its ids, average cost, name and group, conversion
 * rate to the main unit, parent unit, flags for common, main and available, and the sale and
 * purchase price lists for the unit. Fields are boxed so they may be null. isCommonFlag,
 * getDimUnitAvailable and getUnitAvailable pass their flag through DataUtil.nullToFalse, while
 * getMainUnitFlag, the ids, avgCost, rate and both price lists are returned exactly as stored.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdDimensionUnitVOSubmit implements Serializable {
    private Long id;
    private Long prodId;
    private Long prodDimId;
    private Long unitId;
    /**
     * avgCost is returned as stored and may be null.
     */
    private BigDecimal avgCost;
    private Boolean commonFlag; // 是否通用单位
    private String name;// 名称
    private String groupName; // 分组名称
    /**
     * Conversion to the main unit, returned as stored with no default. A null rate must be handled
     * before any arithmetic, since calling a BigDecimal method on null throws.
     */
    private BigDecimal rate;//与主单位的换算
    private Long parentId;// 上级id
    private Boolean dimUnitAvailable;//多单位启用状态
    private Boolean mainUnitFlag; //主单位标记

    //是否可用（是否从产品多单位新增过来的）
    private Boolean unitAvailable;

    //产品销售多单位价格
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;

    //产品采购多单位价格
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public BigDecimal getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(BigDecimal avgCost) {
        this.avgCost = avgCost;
    }

    public Boolean isCommonFlag() {
        return DataUtil.nullToFalse(commonFlag);
    }

    public void setCommonFlag(Boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Boolean getDimUnitAvailable() {
        return DataUtil.nullToFalse(dimUnitAvailable);
    }

    public void setDimUnitAvailable(Boolean dimUnitAvailable) {
        this.dimUnitAvailable = dimUnitAvailable;
    }

    /**
     * Unlike the other flags, mainUnitFlag is returned raw, so an unset value comes back null, and
     * unboxing it into a boolean would throw a NullPointerException.
     */
    public Boolean getMainUnitFlag() {
        return mainUnitFlag;
    }

    public void setMainUnitFlag(Boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }

    public Boolean getUnitAvailable() {
        return DataUtil.nullToFalse(unitAvailable);
    }

    public void setUnitAvailable(Boolean unitAvailable) {
        this.unitAvailable = unitAvailable;
    }

    /**
     * Returns the same list reference that was set, so edits through it change this bean.
     */
    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }
}
