/*
 * Holds one product row of a packaging result: the product id and name, the id of its photo, a
 * planned quantity, a loss rate and a process price. The three numeric values are BigDecimal, so
 * exact decimal digits are kept. Every field is null until its setter runs.
 */
package com.dorbelia.mobile.bean.process;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdPackageResultVO implements Serializable {
    private Long prodId;
    private String prodName;
    /**
     * Only a numeric image id is kept here, not the picture itself.
     */
    private Long photo;//产品图片id
    private BigDecimal planDeldQty;//包材数
    private BigDecimal lossRate;
    private BigDecimal processPrice;

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Long getPhoto() {
        return photo;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public BigDecimal getPlanDeldQty() {
        return planDeldQty;
    }

    public void setPlanDeldQty(BigDecimal planDeldQty) {
        this.planDeldQty = planDeldQty;
    }

    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public BigDecimal getProcessPrice() {
        return processPrice;
    }

    public void setProcessPrice(BigDecimal processPrice) {
        this.processPrice = processPrice;
    }
}
