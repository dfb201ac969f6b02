/*
 * Holds the parameters of an inventory batch query: paging, a create-date range, sort order, a
 * search keyword, and the warehouse, product, color and spec to filter by.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.DataUtil;

import java.util.List;

public class InventoryBatchQueryVO {
    private Long id; // 详情id
    private Long pageNum; // 页码
    private Long pageSize; // 页宽
    /**
     * Dates are kept as plain strings; nothing here parses them or checks that the begin date
     * comes before the end date.
     */
    private String beginCreateDate; // 出入库开始日期
    private String endCreateDate; // 出入库截止日期
    /**
     * Stored by reference: setSortList keeps the caller's list, so later changes to that list show
     * through this object.
     */
    private List<QuerySortVO> sortList; //排序用
    private String mobileSearch;  // 关键字
    private Long prodWHId; // 仓库id
    private Long prodId; // 产品id
    private Long colorId; // 颜色id
    private Long specId; // 规格id

    /**
     * Every Long getter here passes its field through DataUtil.nullToZeroLong instead of returning
     * it raw. The date, keyword and sort getters return their fields unchanged, null included.
     */
    public Long getId() {
        return DataUtil.nullToZeroLong(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPageNum() {
        return DataUtil.nullToZeroLong(pageNum);
    }

    public void setPageNum(Long pageNum) {
        this.pageNum = pageNum;
    }

    public Long getPageSize() {
        return DataUtil.nullToZeroLong(pageSize);
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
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

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public Long getProdWHId() {
        return DataUtil.nullToZeroLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public Long getProdId() {
        return DataUtil.nullToZeroLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getColorId() {
        return DataUtil.nullToZeroLong(colorId);
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getSpecId() {
        return DataUtil.nullToZeroLong(specId);
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }
}
