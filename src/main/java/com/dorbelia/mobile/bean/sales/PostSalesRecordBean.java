/*
 * Groups a customer id, product, spec and colour ids and a unit name, all as strings, with a
 * fast-purchase flag, on top of the fields inherited from HttpResult.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;

public class PostSalesRecordBean extends HttpResult implements Serializable {
    /**
     * Ids are Strings here, unlike the Long ids of the order detail bean, so they must be parsed
     * before numeric use; Long.parseLong on null or non-numeric text throws NumberFormatException.
     */
    private String clientInfoId;//客户ID
    private String productId;//产品ID
    private String specId;//规格ID
    private String colorId;//颜色ID
    private String unit;//单位Name
    /**
     * A primitive boolean, so it starts false and can never be null.
     */
    private boolean fastPurchaseFlag;

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(String clientInfoId) {
        this.clientInfoId = clientInfoId;
    }
}
