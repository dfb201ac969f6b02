/*
 * Holds an enterprise id and name, a minimum cost, a top flag and a list of
 * EnterpriseSpeciallineUnloadVO entries. EnterpriseVO keeps a list of these objects, which makes a
 * two-level tree. The unload list is stored by reference and is null until set.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EnterpriseSpeciallineVO implements Serializable {
    private List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList;
    private Long enterpriseId;
    private String enterpriseName;
    /**
     * A BigDecimal kept as given; nothing here derives it from the unload entries.
     */
    private BigDecimal minCost;
    /**
     * A primitive, so it is false until set.
     */
    private boolean top;

    public List<EnterpriseSpeciallineUnloadVO> getEnterpriseSpeciallineUnloadVOList() {
        return enterpriseSpeciallineUnloadVOList;
    }

    public void setEnterpriseSpeciallineUnloadVOList(List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList) {
        this.enterpriseSpeciallineUnloadVOList = enterpriseSpeciallineUnloadVOList;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public BigDecimal getMinCost() {
        return minCost;
    }

    public void setMinCost(BigDecimal minCost) {
        this.minCost = minCost;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

}
