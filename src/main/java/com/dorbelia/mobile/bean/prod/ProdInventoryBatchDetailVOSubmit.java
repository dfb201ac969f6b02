/*
 * Holds one batch line of an inventory record: the batch number, production date as text, and
 * several quantities, plus a status and an init flag. Only getInvStatus and getDetailQty route
 * their fields through DataUtil helpers; every other getter returns the field exactly as stored,
 * null included. clone gives a shallow copy that shares each field reference with the source.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdInventoryBatchDetailVOSubmit implements Serializable, Cloneable {

    private Long id;
    private Long invId;
    private String number;
    private String produceDate;
    private BigDecimal qty;

    /**
     * Stored as a wrapper so it can arrive unset; the getter passes it through
     * DataUtil.nullToZeroInt instead of returning it directly.
     */
    private Integer invStatus;

    private BigDecimal detailQty;
    private BigDecimal cutQty;
    private Boolean isInit;

    @Override
    public ProdInventoryBatchDetailVOSubmit clone() {
        ProdInventoryBatchDetailVOSubmit inventoryBatchDetailVO = null;

        try {
            inventoryBatchDetailVO = (ProdInventoryBatchDetailVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return inventoryBatchDetailVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvId() {
        return invId;
    }

    public void setInvId(Long invId) {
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public Integer getInvStatus() {
        return DataUtil.nullToZeroInt(invStatus);
    }

    public void setInvStatus(Integer invStatus) {
        this.invStatus = invStatus;
    }

    public BigDecimal getDetailQty() {
        return DataUtil.nullToZeroDecimal(detailQty);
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
     * Returns the wrapper itself, so an unset flag comes back as null and unboxing it in a caller
     * throws NullPointerException.
     */
    public Boolean isIsInit() {
        return isInit;
    }

    public void setIsInit(Boolean init) {
        isInit = init;
    }

}
