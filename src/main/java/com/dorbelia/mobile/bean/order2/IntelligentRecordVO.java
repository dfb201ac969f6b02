/*
 * Describes one item choice for an order: the order type, the client, the product with its color,
 * spec and unit ids, flags for custom digits and fast purchase, and a sequence number. Fields are
 * set and read through plain accessors, with no validation and no derived values.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.me.CustomDigitsVO;

import java.io.Serializable;

public class IntelligentRecordVO implements Serializable {
    private String orderType;
    /**
     * The client, color, spec and unit ids are boxed Longs and can be null when absent.
     */
    private Long clientId;
    private Long colorId;
    /**
     * customDigitsFlag and customDigitsVO are stored separately, and nothing here keeps them in
     * step, so a true flag can sit next to a null customDigitsVO.
     */
    private boolean customDigitsFlag;
    private CustomDigitsVO customDigitsVO;
    private boolean fastPurchaseFlag;
    /**
     * prodId and sequence are primitive longs, so when unset they read as 0, not null.
     */
    private long prodId;
    private Long specId;
    private Long unitId;
    private long sequence;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public boolean isCustomDigitsFlag() {
        return customDigitsFlag;
    }

    public void setCustomDigitsFlag(boolean customDigitsFlag) {
        this.customDigitsFlag = customDigitsFlag;
    }

    public CustomDigitsVO getCustomDigitsVO() {
        return customDigitsVO;
    }

    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

}
