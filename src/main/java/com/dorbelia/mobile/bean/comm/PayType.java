/*
 * Payment-method entry built on GrideBean. It adds a usage count kept as a String, a favourite
 * flag and a flag for selection on the order header.
 */
package com.dorbelia.mobile.bean.comm;

/**
 * 收款方式
 */

public class PayType extends GrideBean {
    /**
     * 使用次数
     */
    private String count;
    /**
     * 设为最常用
     */
    private Boolean likeFlag = false;

    /**
     * 单据头对应收款方式是否选中
     */
    private Boolean orderFlag =false;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Both Boolean flags start as false, so their getters return non-null values unless a setter
     * is given null.
     */
    public Boolean getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }
}
