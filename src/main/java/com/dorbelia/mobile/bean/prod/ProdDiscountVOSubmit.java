/*
 * A discount row for a product, with a BigDecimal rate, a description, ids and a client type. The
 * static getDiscount builds a new row from a ClientClassifyVO.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdDiscountVOSubmit implements Serializable {
    /**
     * rate is a nullable BigDecimal, and getDiscount leaves it null.
     */
    private BigDecimal rate;
    private String desc;
    private Long id;
    private Long prodId;
    private Long clientClassifyId;
    private String clientType;

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getClientClassifyId() {
        return clientClassifyId;
    }

    public void setClientClassifyId(Long clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * A new, rate-less discount row for one client classify: it shows the classify's name and
     * keeps its id and the client type.
     */
    public static ProdDiscountVOSubmit getDiscount(ClientClassifyVO classify, String clientType) {
        ProdDiscountVOSubmit discount = new ProdDiscountVOSubmit();
        // desc takes the classify's getClientClassify value and the classify id comes from getId;
        // a null classify throws a NullPointerException here.
        discount.setDesc(classify.getClientClassify());
        discount.setClientClassifyId(classify.getId());
        discount.setClientType(clientType);
        // id and prodId are still null on the returned row, so the caller must set them.
        return discount;
    }
}
