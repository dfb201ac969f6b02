/*
 * Carries a product's data in the form used for submission, with every scalar boxed so that null
 * can stand for a value that was not supplied. Discounts are BigDecimal instead of the doubles
 * ProdVO uses, colors have their own ProdColorVOSubmit element type, and BOM prices travel as
 * lists of ProdMultiPriceVOSubmit rather than single numbers. The eight lists for specs, colors,
 * labels, sales and purchase discounts, types, units and dims start as empty ArrayLists, while the
 * BOM part and price lists start null. Most getters hand back the raw field, but three flags pass
 * through DataUtil.nullToFalse and the warehouse-available flag treats null as true.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息VO
 */
public class ProdVOSubmit extends BaseVO {
    private String remark;
    private String sku;
    private String barcode;
    private String name; // 商品名称
    private String nameV;
    private String namePinYin;
    private String namePY;
    /**
     * Boxed, so unlike ProdVO an unset unit, photo, type or warehouse id stays null and must be
     * checked before it is unboxed.
     */
    private Long unitId; // 单位ID
    private Long photo;
    private Long prodTypeId;
    private String prodTypeName; // 商品类别名称
    /**
     * Integer rather than int, so a missing row is null here where ProdVO would report 0.
     */
    private Integer row;
    private Long prodWHId; // 商品仓库ID
    private String prodWarehouseName; // 商品仓库名称
    private String inventoryFormula;
    private String amountFormula;
    /**
     * available, isBom, the two sync flags and specColorDisableFlag are returned by their getters
     * as stored and may be null; multiUnitFlag, discountFlag and discountFlagPur are routed
     * through DataUtil.nullToFalse instead.
     */
    private Boolean available;
    private Boolean multiUnitFlag;
    /**
     * BigDecimal keeps a decimal discount such as 0.95 with its exact digits rather than as the
     * nearest double; null means no default was given.
     */
    private BigDecimal defaultDiscount;
    private Boolean discountFlag;
    private Boolean discountFlagPur; // 采购折扣开关
    private BigDecimal defaultDiscountPur; // 采购默认折扣
    private Boolean isBom;
    private Boolean syncColorFlag; // 同步颜色
    private Boolean syncSpecFlag; // 同步规格
    /**
     * These eight lists start empty so a caller can add to them directly; each setter replaces the
     * reference with whatever is passed, null included, without copying it.
     */
    private List<ProdSpecVOSubmit> specList = new ArrayList<>();
    private List<ProdColorVOSubmit> colorList = new ArrayList<>();
    private List<ProdLabelVOSubmit> labelList = new ArrayList<>();
    private List<ProdDiscountVOSubmit> discountList = new ArrayList<>();
    private List<ProdDiscountVOSubmit> discountPurList = new ArrayList<>();
    private List<ProdTypeVOSubmit> typeList = new ArrayList<>();
    private List<ProdUnitVOSubmit> unitList = new ArrayList<>();
    private List<ProdDimVOSubmit> prodDimList = new ArrayList<>();
    private String mainContainerName;
    private Boolean specColorDisableFlag; // 规格颜色开关
    private Boolean subProdFlag;

    /**
     * The BOM part list and the two BOM price lists have no initial value, so they are null until
     * set and need a null check before iteration.
     */
    private List<ProdBomPartVOSubmit> prodBomPartList;
    private List<ProdMultiPriceVOSubmit> bomSalePriceList;
    private List<ProdMultiPriceVOSubmit> bomPurchasePriceList;

    /**
     * Read through getProdWarehouseAvailable, which reports true while this field is null.
     */
    private Boolean prodWarehouseAvailable;


    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public Long getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameV() {
        return nameV;
    }

    public void setNameV(String nameV) {
        this.nameV = nameV;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public String getNamePY() {
        return namePY;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public Long getPhoto() {
        return photo;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    /**
     * Returns the field as stored, so null when never set; assigning the result to a primitive
     * boolean would then throw NullPointerException.
     */
    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Passes the field through DataUtil.nullToFalse rather than returning it directly as
     * isAvailable does, so its null handling follows that helper.
     */
    public Boolean isMultiUnitFlag() {
        return DataUtil.nullToFalse(multiUnitFlag);
    }

    public void setMultiUnitFlag(Boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public Boolean isDiscountFlag() {
        return DataUtil.nullToFalse(discountFlag);
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public BigDecimal getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(BigDecimal defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public Boolean isIsBom() {
        return isBom;
    }

    public void setIsBom(Boolean isBom) {
        this.isBom = isBom;
    }

    public Boolean isSyncColorFlag() {
        return syncColorFlag;
    }

    public void setSyncColorFlag(Boolean syncColorFlag) {
        this.syncColorFlag = syncColorFlag;
    }

    public Boolean isSyncSpecFlag() {
        return syncSpecFlag;
    }

    public void setSyncSpecFlag(Boolean syncSpecFlag) {
        this.syncSpecFlag = syncSpecFlag;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public List<ProdColorVOSubmit> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdColorVOSubmit> colorList) {
        this.colorList = colorList;
    }

    public List<ProdLabelVOSubmit> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ProdLabelVOSubmit> labelList) {
        this.labelList = labelList;
    }

    public List<ProdDiscountVOSubmit> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ProdDiscountVOSubmit> discountList) {
        this.discountList = discountList;
    }

    public List<ProdTypeVOSubmit> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ProdTypeVOSubmit> typeList) {
        this.typeList = typeList;
    }

    public List<ProdUnitVOSubmit> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProdUnitVOSubmit> unitList) {
        this.unitList = unitList;
    }

    public List<ProdDimVOSubmit> getProdDimList() {
        return prodDimList;
    }

    public void setProdDimList(List<ProdDimVOSubmit> prodDimList) {
        this.prodDimList = prodDimList;
    }

    public String getMainContainerName() {
        return mainContainerName;
    }

    public void setMainContainerName(String mainContainerName) {
        this.mainContainerName = mainContainerName;
    }

    public Boolean isSpecColorDisableFlag() {
        return specColorDisableFlag;
    }

    public void setSpecColorDisableFlag(Boolean specColorDisableFlag) {
        this.specColorDisableFlag = specColorDisableFlag;
    }

    /**
     * Uses a get prefix and returns the raw field, so it may be null when the sub-product flag was
     * never supplied.
     */
    public Boolean getSubProdFlag() {
        return subProdFlag;
    }

    public void setSubProdFlag(Boolean subProdFlag) {
        this.subProdFlag = subProdFlag;
    }

    public List<ProdBomPartVOSubmit> getProdBomPartList() {
        return prodBomPartList;
    }

    public void setProdBomPartList(List<ProdBomPartVOSubmit> prodBomPartList) {
        this.prodBomPartList = prodBomPartList;
    }

    public List<ProdMultiPriceVOSubmit> getBomSalePriceList() {
        return bomSalePriceList;
    }

    public void setBomSalePriceList(List<ProdMultiPriceVOSubmit> bomSalePriceList) {
        this.bomSalePriceList = bomSalePriceList;
    }

    public List<ProdMultiPriceVOSubmit> getBomPurchasePriceList() {
        return bomPurchasePriceList;
    }

    public void setBomPurchasePriceList(List<ProdMultiPriceVOSubmit> bomPurchasePriceList) {
        this.bomPurchasePriceList = bomPurchasePriceList;
    }

    public List<ProdDiscountVOSubmit> getDiscountPurList() {
        return discountPurList;
    }

    public void setDiscountPurList(List<ProdDiscountVOSubmit> discountPurList) {
        this.discountPurList = discountPurList;
    }

    /**
     * Uses a get prefix, unlike the is-prefixed sales discount getter, but applies the same
     * DataUtil.nullToFalse step to the purchase flag.
     */
    public Boolean getDiscountFlagPur() {
        return DataUtil.nullToFalse(discountFlagPur);
    }

    public void setDiscountFlagPur(Boolean discountFlagPur) {
        this.discountFlagPur = discountFlagPur;
    }

    public BigDecimal getDefaultDiscountPur() {
        return defaultDiscountPur;
    }

    public void setDefaultDiscountPur(BigDecimal defaultDiscountPur) {
        this.defaultDiscountPur = defaultDiscountPur;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWarehouseName() {
        return prodWarehouseName;
    }

    public void setProdWarehouseName(String prodWarehouseName) {
        this.prodWarehouseName = prodWarehouseName;
    }

    /**
     * Defaults to true when nothing was set: a fresh object returns true,
     * setProdWarehouseAvailable(false) makes it return false, and setProdWarehouseAvailable(null)
     * brings back true. The field is unboxed only after the null test, so the call never throws
     * and never returns null.
     */
    public Boolean getProdWarehouseAvailable() {

        return prodWarehouseAvailable == null ? true : prodWarehouseAvailable;
    }

    public void setProdWarehouseAvailable(Boolean prodWarehouseAvailable) {
        this.prodWarehouseAvailable = prodWarehouseAvailable;
    }
}
