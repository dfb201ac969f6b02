/*
 * Holds one product's data as a mutable, serializable bean: identity and naming text, unit, type
 * and warehouse references, flags for discounts, multi-unit, BOM and spec/color sync, and child
 * lists for specs, colors, labels, discounts, types, units, dims and BOM parts. Most scalars are
 * primitives, so an unset value reads as 0, 0.0 or false rather than null. The id-style accessors
 * still take and return Long and convert on the way through. Only the two discount lists start
 * non-null. clone() gives a shallow copy that shares every list with the original.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息VO
 */
public class ProdVO implements Serializable, Cloneable {
    /**
     * Kept as a primitive long, so it reads 0 until set; unitId, photo and prodTypeId are declared
     * the same way.
     */
    private long id;
    private String remark;
    private String sku;
    private String barcode;
    private String chenName;
    private String name; // 商品名称
    private String nameV;
    private String namePinYin;
    private boolean specColorDisableFlag; // 规格颜色开关
    private String namePY;
    private long unitId; // 单位ID
    private long photo;
    private long prodTypeId;
    private String prodTypeName; // 商品类别名称
    private int row;
    /**
     * Unlike the other id fields this one is a boxed Long, so it can hold null and its getter and
     * setter pass null through unchanged.
     */
    private Long prodWHId; // 商品仓库ID
    private String prodWarehouseName; // 商品仓库名称
    private String inventoryFormula;
    private String amountFormula;
    private boolean available;
    private boolean multiUnitFlag;
    /**
     * A double here, while ProdVOSubmit carries the same discount as BigDecimal, so moving a value
     * between the two classes needs a conversion.
     */
    private double defaultDiscount;
    private boolean discountFlag;
    private boolean discountFlagPur;    // 采购折扣开关
    private double defaultDiscountPur;  // 采购默认折扣
    private boolean isBom;
    private boolean syncColorFlag; // 同步颜色
    private boolean syncSpecFlag; // 同步规格
    /**
     * specList, colorList, labelList and the type, unit, dim and BOM-part lists below have no
     * initial value, so they stay null until a setter fills them and need a null check before
     * iteration.
     */
    private List<ProdSpecVOSubmit> specList;
    /**
     * Colors use the spec element type ProdSpecVOSubmit here, whereas ProdVOSubmit holds colors as
     * ProdColorVOSubmit, so a color list cannot be handed from one class to the other as-is.
     */
    private List<ProdSpecVOSubmit> colorList;
    private List<ProdLabelVO> labelList;
    /**
     * The sales and purchase discount lists start as empty ArrayLists, so entries can be added
     * without a null check until a setter replaces the list.
     */
    private List<ProdDiscountVO> discountList = new ArrayList<>();
    private List<ProdDiscountVO> discountPurList = new ArrayList<>();  // 采购折扣对象
    private List<ProdTypeVO> typeList;
    private List<ProdUnitVO> unitList;
    private List<ProdDimVO> prodDimList;
    private String mainContainerName;
    private boolean subProdFlag;

    private List<ProdBomPartVO> prodBomPartList;
    /**
     * BOM purchase and sale prices are single doubles here, while ProdVOSubmit sends BOM prices as
     * lists of ProdMultiPriceVOSubmit.
     */
    private double bomPurchasePrice;
    private double bomSalePrice;



    public String getChenName() {
        return chenName;
    }

    public void setChenName(String chenName) {
        this.chenName = chenName;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an id that was never set comes
     * back as 0.
     */
    public Long getId() {
        return id;
    }

    /**
     * Unboxes the argument, so setId(null) throws NullPointerException instead of clearing the id;
     * setProdTypeId, setPhoto and setUnitId behave the same way.
     */
    public void setId(Long id) {
        this.id = id;
    }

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

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    /**
     * Returns 0.0 until set, which cannot be told apart from an explicit zero discount because the
     * field is primitive.
     */
    public double getDefaultDiscount() {
        return this.defaultDiscount;
    }

    public void setDefaultDiscount(double defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public boolean isIsBom() {
        return isBom;
    }

    public void setIsBom(boolean isBom) {
        this.isBom = isBom;
    }

    public boolean isSyncColorFlag() {
        return syncColorFlag;
    }

    public void setSyncColorFlag(boolean syncColorFlag) {
        this.syncColorFlag = syncColorFlag;
    }

    public boolean isSyncSpecFlag() {
        return syncSpecFlag;
    }

    public void setSyncSpecFlag(boolean syncSpecFlag) {
        this.syncSpecFlag = syncSpecFlag;
    }

    /**
     * Primitive int, so an object that was never given a row reports row 0.
     */
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdSpecVOSubmit> colorList) {
        this.colorList = colorList;
    }

    public List<ProdLabelVO> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ProdLabelVO> labelList) {
        this.labelList = labelList;
    }

    public List<ProdDiscountVO> getDiscountList() {
        return discountList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDiscountList, and passing null discards the initial empty list.
     */
    public void setDiscountList(List<ProdDiscountVO> discountList) {
        this.discountList = discountList;
    }

    public List<ProdTypeVO> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ProdTypeVO> typeList) {
        this.typeList = typeList;
    }

    public List<ProdUnitVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProdUnitVO> unitList) {
        this.unitList = unitList;
    }

    public List<ProdDimVO> getProdDimList() {
        return prodDimList;
    }

    public void setProdDimList(List<ProdDimVO> prodDimList) {
        this.prodDimList = prodDimList;
    }

    public String getMainContainerName() {
        return mainContainerName;
    }

    public void setMainContainerName(String mainContainerName) {
        this.mainContainerName = mainContainerName;
    }

    public boolean isSpecColorDisableFlag() {
        return specColorDisableFlag;
    }

    public void setSpecColorDisableFlag(boolean specColorDisableFlag) {
        this.specColorDisableFlag = specColorDisableFlag;
    }

    public boolean isSubProdFlag() {
        return subProdFlag;
    }

    public void setSubProdFlag(boolean subProdFlag) {
        this.subProdFlag = subProdFlag;
    }

    public List<ProdBomPartVO> getProdBomPartList() {
        return prodBomPartList;
    }

    public void setProdBomPartList(List<ProdBomPartVO> prodBomPartList) {
        this.prodBomPartList = prodBomPartList;
    }

    public double getBomPurchasePrice() {
        return bomPurchasePrice;
    }

    public void setBomPurchasePrice(double bomPurchasePrice) {
        this.bomPurchasePrice = bomPurchasePrice;
    }

    public double getBomSalePrice() {
        return bomSalePrice;
    }

    public void setBomSalePrice(double bomSalePrice) {
        this.bomSalePrice = bomSalePrice;
    }

    public boolean isDiscountFlagPur() {
        return discountFlagPur;
    }

    public void setDiscountFlagPur(boolean discountFlagPur) {
        this.discountFlagPur = discountFlagPur;
    }

    public double getDefaultDiscountPur() {
        return defaultDiscountPur;
    }

    public void setDefaultDiscountPur(double defaultDiscountPur) {
        this.defaultDiscountPur = defaultDiscountPur;
    }

    public List<ProdDiscountVO> getDiscountPurList() {
        return discountPurList;
    }

    public void setDiscountPurList(List<ProdDiscountVO> discountPurList) {
        this.discountPurList = discountPurList;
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
     * Relies on Object.clone for a field-by-field shallow copy: primitives are duplicated, strings
     * are shared but immutable, and every list field points at the same list object as the source,
     * so adding a discount to the clone's list also adds it to the original's. Because the class
     * implements Cloneable, super.clone() does not throw here and the catch branch, which prints
     * the trace and returns null, is not reached.
     */
    @Override
    public Object clone() {
        ProdVO obj = null;
        try {
            // Object.clone returns an object of the runtime class, so the cast to ProdVO holds,
            // including for any subclass instance.
            obj = (ProdVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
