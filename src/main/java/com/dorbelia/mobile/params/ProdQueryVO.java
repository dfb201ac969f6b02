/*
 * Paged query parameters for a product list. It extends PageParams with purchase, BOM and
 * availability flags, an excluded id, label and type filters, a search text, sort rules and a
 * warehouse id.
 */
package com.dorbelia.mobile.params;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.io.Serializable;
import java.util.List;

/**
 * As with any Serializable subclass, PageParams's fields are written by Java serialization only if
 * PageParams is Serializable too.
 */
public class ProdQueryVO extends PageParams implements Serializable {
    /**
     * buyFlag and available are primitives, so they are false until set and can never be null;
     * bomFlag is a Boolean and stays null until set, which gives it three states.
     */
    private boolean buyFlag;
    private Boolean bomFlag;
    private String orderType;
    private boolean available;
    /**
     * Null until set.
     */
    private Long excludeProdId;
    private List<String> labelNameList;
    private String nameSkuRemLab;
    /**
     * Type ids are Integers, while excludeProdId is a Long and warehouseId a String.
     */
    private List<Integer> prodTypeIdList;
    private List<QuerySortVO> sortList;
    private String warehouseId;

    /**
     * The primitive flags use is-getters, so bean tools see the properties buyFlag and available.
     */
    public boolean isBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        this.buyFlag = buyFlag;
    }

    public Boolean getBomFlag() {
        return bomFlag;
    }

    public void setBomFlag(Boolean bomFlag) {
        this.bomFlag = bomFlag;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Long getExcludeProdId() {
        return excludeProdId;
    }

    public void setExcludeProdId(Long excludeProdId) {
        this.excludeProdId = excludeProdId;
    }

    public List<String> getLabelNameList() {
        return labelNameList;
    }

    public void setLabelNameList(List<String> labelNameList) {
        this.labelNameList = labelNameList;
    }

    public String getNameSkuRemLab() {
        return nameSkuRemLab;
    }

    public void setNameSkuRemLab(String nameSkuRemLab) {
        this.nameSkuRemLab = nameSkuRemLab;
    }

    public List<Integer> getProdTypeIdList() {
        return prodTypeIdList;
    }

    public void setProdTypeIdList(List<Integer> prodTypeIdList) {
        this.prodTypeIdList = prodTypeIdList;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

}
