/*
 * Holds one batch detail line: ids, batch number, production date as a string, status, quantity,
 * linked detail quantity, cut quantity and an init marker. Getters and setters pass values through
 * unchanged. The int ids and the status read as 0 when unset and isInit reads as false, while the
 * BigDecimal quantities and the strings read as null.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 	批次产品详细，流水批次，批号批次　
 */
public class ProdInventoryBatchDetailVO implements Serializable {
    /**
     * 批次明细ID
     */
    private int id;

    /**
     * 库存ID
     */
    private int invId;

    /**
     * 批次号
     */
    private String number;

    /**
     * 生产日期
     */
    private String produceDate;

    /**
     * 批次状态
     */
    private int invStatus;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 关联流水批次明细数量
     */
    private BigDecimal detailQty;

    /**
     * 切箱数量
     */
    private BigDecimal cutQty;

    /**
     * 是否为初始化批号批次
     */
    private boolean isInit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvId() {
        return invId;
    }

    public void setInvId(int invId) {
        this.invId = invId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getDetailQty() {
        return detailQty;
    }

    public void setDetailQty(BigDecimal detailQty) {
        this.detailQty = detailQty;
    }

    public BigDecimal getCutQty() {
        return cutQty;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    /**
     * The field is named isInit, so the accessors are isIsInit and setIsInit, and bean tools that
     * derive property names from accessors see the property as isInit.
     */
    public boolean isIsInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
