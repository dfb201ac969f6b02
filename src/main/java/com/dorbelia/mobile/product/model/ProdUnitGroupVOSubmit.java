/*
 * Serializable bean describing one unit group: its id, creator, name, parent id, several flags and
 * the list of units it holds. All of these are exposed through plain getters and setters.
 */
package com.dorbelia.mobile.product.model;

import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;

import java.io.Serializable;
import java.util.List;

/**
 * 配置中多单位组对象
 */
public class ProdUnitGroupVOSubmit implements Serializable {

    private Long id;

    private String createBy;

    private boolean single;

    private String unitGroupName;

    /**
     * parentId is a primitive long, so an unset parent reads as 0, while id is a boxed Long that
     * reads null until set.
     */
    private long parentId;

    /**
     * These Boolean fields are boxed, so getCanOperate() and getBizFlag() return null when unset.
     * Unboxing either result into a boolean would then throw a NullPointerException.
     */
    private Boolean canOperate;

    private Boolean bizFlag;

    private List<ProdUnitVOSubmit> unitGroup;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getUnitGroupName() {
        return unitGroupName;
    }

    public void setUnitGroupName(String unitGroupName) {
        this.unitGroupName = unitGroupName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public Boolean getCanOperate() {
        return canOperate;
    }

    public void setCanOperate(Boolean canOperate) {
        this.canOperate = canOperate;
    }

    public Boolean getBizFlag() {
        return bizFlag;
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public List<ProdUnitVOSubmit> getUnitGroup() {
        return unitGroup;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getUnitGroup().
     */
    public void setUnitGroup(List<ProdUnitVOSubmit> unitGroup) {
        this.unitGroup = unitGroup;
    }
}
