/*
 * Carries one product attribute row: quantities, a warning minimum, spec and color objects, a
 * unit, and batch and price lists. Each current quantity has a dest counterpart (qty and destQty,
 * pieceQty and destPieceQty) kept in a separate field, and nothing here relates them. Fields are
 * plain storage behind accessors. Numeric fields default to zero and objects and lists to null
 * until set. For Java serialization to succeed, the lists and spec objects stored here must
 * themselves be serializable.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.InventoryBatchVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.util.List;

public class ProdAttrVO implements Serializable {

    private long id;
    private double qty;
    private double destQty;
    private double warnMinimum;
    private String mainContainer;
    private String remark;
    /**
     * Spec and color are both typed ProdSpecVOSubmit, so the same type serves both roles.
     */
    private ProdSpecVOSubmit prodSpecVO;
    private ProdSpecVOSubmit prodColorVO;
    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;
    private List<InventoryBatchVO> batchVOs;
    /**
     * unitId is a single id next to prodDimensionUnitVOList; this class does not check that the id
     * appears in that list.
     */
    private long unitId;
    private double pieceQty;
    private double destPieceQty;
    /**
     * multiUnitFlag is stored independently of the unit list; setting it does not fill or clear
     * prodDimensionUnitVOList.
     */
    private boolean multiUnitFlag;
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getDestQty() {
        return destQty;
    }

    public void setDestQty(double destQty) {
        this.destQty = destQty;
    }

    public double getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(double warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public String getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public ProdSpecVOSubmit getProdSpecVO() {
        return prodSpecVO;
    }

    public void setProdSpecVO(ProdSpecVOSubmit prodSpecVO) {
        this.prodSpecVO = prodSpecVO;
    }

    public ProdSpecVOSubmit getProdColorVO() {
        return prodColorVO;
    }

    public void setProdColorVO(ProdSpecVOSubmit prodColorVO) {
        this.prodColorVO = prodColorVO;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object
     * too.
     */
    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public List<InventoryBatchVO> getBatchVOs() {
        return batchVOs;
    }

    public void setBatchVOs(List<InventoryBatchVO> batchVOs) {
        this.batchVOs = batchVOs;
    }

    /**
     * Boxes the primitive before handing it to DataUtil.nullToZeroDouble, so the helper never
     * receives null; an unset pieceQty is already 0.0 from field initialisation.
     */
    public double getPieceQty() {
        return DataUtil.nullToZeroDouble(Double.valueOf(pieceQty));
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

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }
}
