/*
 * Carries the details for deleting stock entries: an id, an overallType flag and a prodWHId. All
 * three are boxed and returned as stored, so an unset value reads as null rather than 0 or false.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * 首页删除库存信息
 */

public class ProdInvDeleteVO implements Serializable {

    /**产品id*/
    private Long id;
    /** 整单出入库 */
    private Boolean overallType;
    /**批次id*/
    private Long prodWHId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getOverallType() {
        return overallType;
    }

    public void setOverallType(Boolean overallType) {
        this.overallType = overallType;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }
}
