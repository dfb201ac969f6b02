/*
 * Carries a purchased product's id, purchase time and code. The id is held by BaseVO, so the
 * three-argument constructor stores it through setId. The no-argument constructor leaves every
 * field at its default so that setters can fill them later.
 */
package com.dorbelia.mobile.bean.bss;

import com.dorbelia.mobile.bean.http.BaseVO;

/**
 * 套餐、售卖产品详情
 */

public class AccountProductDetailVO extends BaseVO {
    private String buyTime;
    private String productCode;

    public AccountProductDetailVO() {
    }

    public AccountProductDetailVO(Long id, String buyTime, String productCode) {
        this.setId(id);
        this.buyTime = buyTime;
        this.productCode = productCode;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
