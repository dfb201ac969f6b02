/*
 * Gathers the filters for a product type query on top of PageParams' paging: an id, a parent id, a
 * creation date range as text, free search text, a sort list and three Boolean filters. Apart from
 * getParentId, every getter returns its field as stored, so a filter that was never set comes back
 * as null, and the Boolean getters hand that null straight to callers. getParentId is the only
 * getter that passes its field through DataUtil.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.util.List;

public class ProdTypeQueryVO extends PageParams{
    private Long id;
    /**
     * Held as a wrapper, but setParentId takes a primitive int, so once it is set it cannot go
     * back to null.
     */
    private Integer parentId;
    private String beginCreateDate;
    private String endCreateDate;
    private String mobileSearch;
    private List<QuerySortVO> sortList;
    private Boolean canSale;
    private Boolean canPurchase;
    private Boolean showDefaultType;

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

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    /**
     * Returns the wrapper, so unboxing an unset value in a caller throws NullPointerException; the
     * same holds for isCanPurchase and getShowDefaultType.
     */
    public Boolean isCanSale() {
        return canSale;
    }

    public void setCanSale(Boolean canSale) {
        this.canSale = canSale;
    }

    public Boolean isCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public Boolean getShowDefaultType() {
        return showDefaultType;
    }

    public void setShowDefaultType(Boolean showDefaultType) {
        this.showDefaultType = showDefaultType;
    }

    /**
     * Reads 0 until setParentId has been called.
     */
    public int getParentId() {
        return DataUtil.nullToZeroInt(parentId);
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
