/*
 * Holds one product dimension in boxed form: ids, colour and spec, initial and warning quantities,
 * box rate, availability, unit list, batch detail list and a success flag. Fields are boxed so a
 * missing value stays null inside the bean, but several getters replace null on read. The
 * BigDecimal quantities go through DataUtil.nullToZeroDecimal, the Boolean flags go through
 * DataUtil.nullToFalse, and initPieceQty is turned into 0 directly. The id fields, names, box rate
 * and lists are returned exactly as stored and may be null.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdDimVOSubmit implements Serializable {
    private Long id;
    private Long prodId;
    private String color;
    private String spec;
    private Long colorId;
    private Long specId;
    /**
     * Quantities use BigDecimal so decimal amounts such as 2.5 are held exactly.
     */
    private BigDecimal initQty;
    private BigDecimal warnMinQty;
    /**
     * 初始化辅助数量
     */
    private Long initPieceQty;
    private ProdDimensionBoxingVOSubmit prodDimBox;// 箱率
    private Boolean available; // 规格是否可用

    /**
     * 对应的sku列表
     */
    private List<ProdDimensionUnitVOSubmit> prodDimUnitList;

    /**
     * 自定义维度成功标记
     */
    private Boolean bizFlag;

    /**
     * 流水批号商品信息
     */
    private List<ProdInventoryBatchDetailVOSubmit> invBatDtlList;

    /**
     * 最大预警库存量
     */
    private BigDecimal warnMaxQty;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public BigDecimal getInitQty() {
        return DataUtil.nullToZeroDecimal(initQty);
    }

    public void setInitQty(BigDecimal initQty) {
        this.initQty = initQty;
    }

    public BigDecimal getWarnMinQty() {
        return DataUtil.nullToZeroDecimal(warnMinQty);
    }

    public void setWarnMinQty(BigDecimal warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public ProdDimensionBoxingVOSubmit getProdDimBox() {
        return prodDimBox;
    }

    public void setProdDimBox(ProdDimensionBoxingVOSubmit prodDimBox) {
        this.prodDimBox = prodDimBox;
    }

    /**
     * Returns a boxed Boolean under an is- name; the stored value is passed through
     * DataUtil.nullToFalse rather than returned raw.
     */
    public Boolean isAvailable() {
        return DataUtil.nullToFalse(available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public List<ProdDimensionUnitVOSubmit> getProdDimUnitList() {
        return prodDimUnitList;
    }

    public void setProdDimUnitList(List<ProdDimensionUnitVOSubmit> prodDimUnitList) {
        this.prodDimUnitList = prodDimUnitList;
    }

    /**
     * bizFlag also goes through DataUtil.nullToFalse on read, so the raw field is never returned
     * directly.
     */
    public Boolean getBizFlag() {
        return DataUtil.nullToFalse(bizFlag);
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    /**
     * Handles null itself: an unset initPieceQty reads as 0, while a stored 5 reads as 5. Unlike
     * the other quantities here it is a whole-number Long, not a BigDecimal.
     */
    public Long getInitPieceQty() {
        return initPieceQty == null ? 0 : initPieceQty;
    }

    public void setInitPieceQty(Long initPieceQty) {
        this.initPieceQty = initPieceQty;
    }

    public List<ProdInventoryBatchDetailVOSubmit> getInvBatDtlList() {
        return invBatDtlList;
    }

    public void setInvBatDtlList(List<ProdInventoryBatchDetailVOSubmit> invBatDtlList) {
        this.invBatDtlList = invBatDtlList;
    }

    public BigDecimal getWarnMaxQty() {
        return DataUtil.nullToZeroDecimal(warnMaxQty);
    }

    public void setWarnMaxQty(BigDecimal warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }
}
