/*
 * Carries the parameters for a paged inventory query. It extends PageParams for paging and adds
 * fuzzy and exact product-name filters, spec, colour and unit names, an availability switch, a
 * remark, sort entries, product type ids and names, label names, warehouse ids, display switches,
 * a BOM flag and inbound-order ids. Most filters are boxed types or lists, so null stands for "not
 * given".
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;

import java.util.List;

public class InventoryQueryVO extends PageParams {

    /**
     * Unlike InvLogQueryVO, id here is a Long, so an unset id stays null rather than becoming 0.
     */
    private Long id;
    /**
     * The created-date bounds are plain strings, with no format check in this class.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private String mobileSearch;
    /**
     * 产品名称搜索，模糊搜索
     */
    private String likeProdName;
    /**
     * 产品名称搜索，精确搜索
     */
    private String eqProdName;
    private String specName;
    private String colorName;
    private String unitName;
    /**
     * Three states: true, false, or null when the caller did not set it.
     */
    private Boolean prodAvailable;
    private String prodRemark;
    private List<QuerySortVO> sortList;
    /**
     * Type ids and type names are separate lists; nothing here keeps them aligned or requires
     * either one.
     */
    private List<Long> prodTypeIds;
    private List<String> prodTypeNames;
    private List<String> labelNames;
    private List<Long> prodWHIds;
    /**
     * showDetail is a primitive boolean that defaults to false, while the two quantity switches
     * below are Boolean and stay null until set.
     */
    private boolean showDetail;
    /**
     * The positive and zero-or-negative switches are independent, so both, one or neither may be
     * true; this class does not reject any combination.
     */
    private Boolean showPositiveQty;
    private Boolean showNegativeAndZeroQty;

    /*是否是bom*/
    private Boolean bomFlag;

    /*入库单明细*/
    private Long invId;
    /**
     * Both this and invId are Long, so either may be null when not given.
     */
    private Long invDetailId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public String getLikeProdName() {
        return likeProdName;
    }

    public void setLikeProdName(String likeProdName) {
        this.likeProdName = likeProdName;
    }

    public String getEqProdName() {
        return eqProdName;
    }

    public void setEqProdName(String eqProdName) {
        this.eqProdName = eqProdName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the Boolean field as it is, so the result can be null. A caller that uses it
     * directly in a condition unboxes it and gets a NullPointerException in that case.
     */
    public Boolean isProdAvailable() {
        return prodAvailable;
    }

    public void setProdAvailable(Boolean prodAvailable) {
        this.prodAvailable = prodAvailable;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public List<Long> getProdWHIds() {
        return prodWHIds;
    }

    public void setProdWHIds(List<Long> prodWHIds) {
        this.prodWHIds = prodWHIds;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public List<Long> getProdTypeIds() {
        return prodTypeIds;
    }

    public void setProdTypeIds(List<Long> prodTypeIds) {
        this.prodTypeIds = prodTypeIds;
    }

    public Boolean getShowPositiveQty() {
        return showPositiveQty;
    }

    public void setShowPositiveQty(Boolean showPositiveQty) {
        this.showPositiveQty = showPositiveQty;
    }

    public Boolean getShowNegativeAndZeroQty() {
        return showNegativeAndZeroQty;
    }

    public void setShowNegativeAndZeroQty(Boolean showNegativeAndZeroQty) {
        this.showNegativeAndZeroQty = showNegativeAndZeroQty;
    }

    /**
     * Returns null when the BOM flag was not set, so callers must check for null before unboxing.
     */
    public Boolean getBomFlag() {
        return bomFlag;
    }

    public void setBomFlag(Boolean bomFlag) {
        this.bomFlag = bomFlag;
    }

    public Long getInvId() {
        return invId;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public Long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public List<String> getProdTypeNames() {
        return prodTypeNames;
    }

    public void setProdTypeNames(List<String> prodTypeNames) {
        this.prodTypeNames = prodTypeNames;
    }
}
