/*
 * Carries a product type's values as a serializable bean: four boolean switches (canPurchase,
 * canSale, canShopDisplay, usedFlag), an id, a parentId, a name and a remark. The switches and ids
 * are primitives, so an unset value reads false or 0 rather than null.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdTypeVOSubmit implements Serializable {
    private boolean canPurchase;
    private boolean canSale;
    private long id;
    private String name;
    private String remark;
    private boolean canShopDisplay;
    /**
     * parentId is an int while id is a long. Copying an id into parentId therefore needs a
     * narrowing cast, which keeps only the low 32 bits of an id above Integer.MAX_VALUE.
     */
    private int parentId;
    private boolean usedFlag;

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCanShopDisplay() {
        return canShopDisplay;
    }

    public void setCanShopDisplay(boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

}
