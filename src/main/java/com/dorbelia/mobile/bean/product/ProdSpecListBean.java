/*
 * Serializable row for one spec entry, holding an id, a description, flags and quantities. Every
 * field uses a wrapper type, so an unset value is null rather than zero or false.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class ProdSpecListBean implements Serializable {
    private String id;
    private String descr;
    private Boolean orderFlag;
    private Double qty;
    private Double count;
    private Boolean likeFlag;
    private Double inventoryQty;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Returns the Boolean wrapper, so assigning the result to a primitive boolean unboxes it and
     * throws NullPointerException while the flag is unset.
     */
    public Boolean isOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public Boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public Double getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(Double inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Builds a new row from a CommonSpe: typeValue becomes descr, remark is set to the empty
     * string and qty to 0. The CommonSpe id is not copied, so id and all remaining fields stay
     * null. A null spe throws NullPointerException at the first getter call.
     */
    public static ProdSpecListBean transferTo(CommonSpe spe) {
        ProdSpecListBean specListBean = new ProdSpecListBean();
        specListBean.setDescr(spe.getTypeValue());
        specListBean.setRemark("");
        specListBean.setQty(new Double(0));
        return specListBean;
    }
}
