/*
 * Carries the stock detail of one product dimension for a query result: the nested dimension
 * attributes, the stock row id, the conversion unit with its quantity and main-unit quantity,
 * piece quantities, the minimum-stock warning level, and source and destination warehouse and
 * batch ids. It is a plain serializable bean with getters and setters. Two getters add defaults so
 * that callers reading a fresh or partly filled instance do not get null: getProdDimAttrVO creates
 * an empty ProdDimAttrVO on first read, and getUnitName reports a missing name as an empty string.
 * Other reference fields, including unitGroup and mainUnitName, are returned as stored and may be
 * null.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.io.Serializable;
import java.util.List;

/**
 * 产品维度详情通用字段
 */
public class ProdDimAttrQueryVO extends BaseVO implements Serializable{
    //产品维度信息
    private ProdDimAttrVO prodDimAttrVO;

    /**自定义维度名称*/
    private String chenName;

    /** 库存表主键id */
    private long prodDimId;
     /**单位是否可用 */
    private boolean unitAvailable;
    /**换算单位*/
    private long unitId;
    /**换算单位名称*/
    private String unitName;
    /**换算单位数量*/
    private double qty;
    /**主单位数量*/
    private double destQty;
    /**目的产品维度仓库ID*/
    private long prodWHId;
    /** 预警最小库存量 */
    private double warnMinQty;
    /** 主单位 */
    private String mainUnitName;

    /**仓库下每个库位含的产品多单位*/
    private List<ProdUnitVO> unitGroup;

    /**辅助单位数量*/
    private double pieceQty;
    /**主单位辅助单位数量*/
    private double destPieceQty;
    /** 目标仓库id */
    private long prodDestWHId;
    /** 批次ID */
    private long prodBatchId;
    /**　目标仓库批次ID　*/
    private long prodDestBatchId;

    public String getChenName() {
        return chenName;
    }

    public void setChenName(String chenName) {
        this.chenName = chenName;
    }

    public long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    /**
     * Lazily creates and stores an empty ProdDimAttrVO the first time it is read while unset, so
     * chained calls such as getProdDimAttrVO().getProdName() never meet a null. The created object
     * is kept, so later writes through it are seen by later reads. Calling setProdDimAttrVO(null)
     * clears it only until the next read, which creates a fresh empty one.
     */
    public ProdDimAttrVO getProdDimAttrVO() {
        if(prodDimAttrVO == null){
            prodDimAttrVO = new ProdDimAttrVO();
        }
        return prodDimAttrVO;
    }

    public void setProdDimAttrVO(ProdDimAttrVO prodDimAttrVO) {
        this.prodDimAttrVO = prodDimAttrVO;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    /**
     * Returns an empty string instead of null when no unit name was set, so the value can be shown
     * or concatenated directly.
     */
    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

     public boolean isUnitAvailable() {
        return unitAvailable;
    }

    public void setUnitAvailable(boolean unitAvailable) {
        this.unitAvailable = unitAvailable;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public double getDestQty() {
        return destQty;
    }

    public void setDestQty(double destQty) {
        this.destQty = destQty;
    }

    /**
     * Returned as stored with no default, so callers must handle null before iterating.
     */
    public List<ProdUnitVO> getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(List<ProdUnitVO> unitGroup) {
        this.unitGroup = unitGroup;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public double getDestPieceQty() {
        return destPieceQty;
    }

    public void setDestPieceQty(double destPieceQty) {
        this.destPieceQty = destPieceQty;
    }

    public long getProdDestWHId() {
        return prodDestWHId;
    }

    public void setProdDestWHId(long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public long getProdBatchId() {
        return prodBatchId;
    }

    public void setProdBatchId(long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }

    public long getProdDestBatchId() {
        return prodDestBatchId;
    }

    public void setProdDestBatchId(long prodDestBatchId) {
        this.prodDestBatchId = prodDestBatchId;
    }
}
