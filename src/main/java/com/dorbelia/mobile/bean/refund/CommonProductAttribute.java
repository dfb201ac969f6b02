/*
 * Holds one product attribute entry (id, owner, description, photo, quantity, like flag and a
 * selection flag) and converts it to and from GrideBean. transferTo and transferFrom copy only the
 * fields both types share, so ownerId, likeFlag and the selection state are lost on a round trip.
 */
package com.dorbelia.mobile.bean.refund;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.GrideBean;

import java.math.BigDecimal;

public class CommonProductAttribute extends HttpResult {

    /**
     * Starts false and is copied by neither transfer method, so an object built by transferFrom
     * always begins unselected.
     */
    private boolean localSeleted = false;

    public boolean isLocalSeleted() {
        return localSeleted;
    }

    public void setLocalSeleted(boolean localSeleted) {
        this.localSeleted = localSeleted;
    }

    private long id;
    private long ownerId;
    private String descr;
    private String createBy;
    private boolean likeFlag;
    private double qty;
    private String photo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * descr fills both the name and the descr of the grid item. Quantity is written twice: as text
     * via String.valueOf, so 3 becomes "3.0", and as new BigDecimal(double), which keeps the exact
     * binary value, so 0.1 gains many digits.
     */
    public static GrideBean transferTo(CommonProductAttribute bean) {
        GrideBean grideBean = new GrideBean();
        grideBean.setName(bean.getDescr());
        grideBean.setDescr(bean.getDescr());
        grideBean.setCreateBy(bean.getCreateBy());
        grideBean.setId(bean.getId());
        grideBean.setPhoto(bean.getPhoto());
        grideBean.setQty(String.valueOf(bean.getQty()));
        grideBean.setInventoryQty(new BigDecimal(bean.getQty()));
        return grideBean;
    }

    public static CommonProductAttribute transferFrom(GrideBean grideBean) {
        CommonProductAttribute commonProductAttribute = new CommonProductAttribute();
        commonProductAttribute.setCreateBy(grideBean.getCreateBy());
        commonProductAttribute.setDescr(grideBean.getDescr());
        commonProductAttribute.setId(grideBean.getId());
        commonProductAttribute.setPhoto(grideBean.getPhoto());
        // Quantity is parsed only when the text is non-empty, and otherwise stays 0.0. Non-numeric
        // text makes parseDouble throw NumberFormatException. The "3.0" written by transferTo
        // parses back to 3.0.
        if (!TextUtils.isEmpty(grideBean.getQty()))
            commonProductAttribute.setQty(Double.parseDouble(grideBean.getQty()));
        return commonProductAttribute;
    }

}
