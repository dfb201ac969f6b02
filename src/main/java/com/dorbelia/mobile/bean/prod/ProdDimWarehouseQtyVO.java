/*
 * Records the quantity of one product dimension at one storage location, keyed by its own id, the
 * dimension id, the location id and a stock sequence id. It can be cloned to make a separate copy
 * to edit. getQty passes the stored amount through DataUtil.nullToZeroDecimal rather than
 * returning it raw.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 自定义维度的数量VO
 */
public class ProdDimWarehouseQtyVO implements Serializable,Cloneable{

    /**
     * ID
     */
    private Long id;

    /**
     * 自定义维度ID
     */
    private Long prodDimId;

    /**
     * 库位ID
     */
    private Long prodWHId;

    /**
     *自定义维度假多单位序号id
     */
    private Long prodDimStkId;

    /**
     * 自定义维度数量
     */
    private BigDecimal qty;

    /**
     * Object.clone copies each field by reference. Every field is an immutable Long or BigDecimal,
     * so setters on the copy can change it without touching the original. The class implements
     * Cloneable, so super.clone does not throw here.
     */
    @Override
    public Object clone() {
        ProdDimWarehouseQtyVO prodDimWarehouseQtyVO = null;
        try{
            prodDimWarehouseQtyVO = (ProdDimWarehouseQtyVO)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return prodDimWarehouseQtyVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public Long getProdDimStkId() {
        return prodDimStkId;
    }

    public void setProdDimStkId(Long prodDimStkId) {
        this.prodDimStkId = prodDimStkId;
    }

    public BigDecimal getQty(){
        return DataUtil.nullToZeroDecimal(qty);
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
