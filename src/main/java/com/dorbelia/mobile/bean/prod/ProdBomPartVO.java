/*
 * Describes one part line of a bill of materials: the sub-product, its sequence and usage rate,
 * spec, color, unit, carton size, per-warehouse quantities, unit group, and sale and purchase
 * price lists. Most fields are primitives that read zero or false until set. colorPhoto is the
 * only boxed field, and its getter passes null through DataUtil. clone makes a shallow
 * field-by-field copy, so a copied part shares its lists with the original. ProdBomPartVOSubmit
 * carries a similar field set in boxed and BigDecimal form.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.util.List;

/**
 *   bom商品通用属性类
 */
public class ProdBomPartVO implements Serializable, Cloneable {
    /**
     * id
     */
    private long id;
    /**
     * 序号
     */
    private String sequence;
    /**
     * 零件id
     */
    private long subProdId;
    /**
     * 用量
     */
    private double partRate;
    /**
     * 图片id
     */
    private long photo;
    /**
     * 是否可用
     */
    private boolean subProdAvailable;
    /**
     * 零件规格直接存储
     */
    private String subProdSpec;
    /**
     * 零件颜色
     */
    private String subProdColor;
    /**
     * 零件名称
     */
    private String subProdName;
    /**
     * 零件规格id
     */
    private long subProdSpecId;
    /**
     * 零件颜色id
     */
    private long subProdColorId;
    /**
     * 零件颜色图片
     */
    private Long colorPhoto;
    /**
     * 零件主单位名称
     */
    private String mainUnitName;
    /**
     * 零件单位id
     */
    private long subProdUnitId;
    /**
     * 零件单位name
     */
    private String subProdUnitName;
    /**
     * 零件单位系数
     */
    private double subProdUnitRate;
    /**
     * 是否是多单位
     */
    private boolean multiUnitFlag;
    /**
     * 每框数量
     */
    private double subProdEachCarton;
    /**
     * 零件备注
     */
    private String subProdRemark;
    /**
     * 各仓库数量
     */
    private List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList;
    /**
     * 单位元组
     */
    private List<ProdUnitVO> unitGroup;
    /**
     * 零件卖价
     */
    private List<ProdMultiPriceVOSubmit> salePriceJson;
    /**
     * 零件买价
     */
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;

    /**
     * Relies on Object.clone, which copies each field value as is. Primitives are copied and
     * strings and Long are immutable, but the four lists are the same instances in both objects,
     * so editing a list through one affects the other.
     */
    @Override
    public Object clone() {
        ProdBomPartVO prodBomPartVO = null;
        try {
            // This class implements Cloneable, so Object.clone does not throw here, and the catch
            // branch with its null return is not reached for this class or its subclasses.
            prodBomPartVO = (ProdBomPartVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The declared return type is Object, so callers must cast the copy back to ProdBomPartVO.
        return prodBomPartVO;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public long getSubProdId() {
        return subProdId;
    }

    public void setSubProdId(long subProdId) {
        this.subProdId = subProdId;
    }

    public long getPhoto() {
        return photo;
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }

    public boolean isSubProdAvailable() {
        return subProdAvailable;
    }

    public void setSubProdAvailable(boolean subProdAvailable) {
        this.subProdAvailable = subProdAvailable;
    }

    public long getSubProdSpecId() {
        return subProdSpecId;
    }

    public void setSubProdSpecId(long subProdSpecId) {
        this.subProdSpecId = subProdSpecId;
    }

    public long getSubProdColorId() {
        return subProdColorId;
    }

    public void setSubProdColorId(long subProdColorId) {
        this.subProdColorId = subProdColorId;
    }

    /**
     * partRate is a double here, so decimal rates are held as binary approximations, unlike the
     * BigDecimal used in ProdBomPartVOSubmit.
     */
    public double getPartRate() {
        return partRate;
    }

    public void setPartRate(double partRate) {
        this.partRate = partRate;
    }

    public long getSubProdUnitId() {
        return subProdUnitId;
    }

    public void setSubProdUnitId(long subProdUnitId) {
        this.subProdUnitId = subProdUnitId;
    }

    public String getSubProdUnitName() {
        return subProdUnitName;
    }

    public void setSubProdUnitName(String subProdUnitName) {
        this.subProdUnitName = subProdUnitName;
    }

    /**
     * The unit rate is stored as given; nothing here relates it to subProdUnitId or to the entries
     * of unitGroup.
     */
    public double getSubProdUnitRate() {
        return subProdUnitRate;
    }

    public void setSubProdUnitRate(double subProdUnitRate) {
        this.subProdUnitRate = subProdUnitRate;
    }

    public double getSubProdEachCarton() {
        return subProdEachCarton;
    }

    public void setSubProdEachCarton(double subProdEachCarton) {
        this.subProdEachCarton = subProdEachCarton;
    }

    public String getSubProdRemark() {
        return subProdRemark;
    }

    public void setSubProdRemark(String subProdRemark) {
        this.subProdRemark = subProdRemark;
    }

    public String getSubProdSpec() {
        return subProdSpec;
    }

    public void setSubProdSpec(String subProdSpec) {
        this.subProdSpec = subProdSpec;
    }

    public String getSubProdColor() {
        return subProdColor;
    }

    public void setSubProdColor(String subProdColor) {
        this.subProdColor = subProdColor;
    }

    public String getSubProdName() {
        return subProdName;
    }

    public void setSubProdName(String subProdName) {
        this.subProdName = subProdName;
    }

    /**
     * Returns the stored list reference, so a caller that edits it also edits this part and any
     * clone made from it.
     */
    public List<ProdDimWarehouseQtyVO> getProdDimWarehouseQtyVOList() {
        return prodDimWarehouseQtyVOList;
    }

    public void setProdDimWarehouseQtyVOList(List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList) {
        this.prodDimWarehouseQtyVOList = prodDimWarehouseQtyVOList;
    }

    /**
     * The only getter in this class that does not return its field directly: colorPhoto is passed
     * to DataUtil.nullToZeroLong instead of being handed back raw.
     */
    public Long getColorPhoto() {
        return DataUtil.nullToZeroLong(colorPhoto);
    }

    public void setColorPhoto(Long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public List<ProdUnitVO> getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(List<ProdUnitVO> unitGroup) {
        this.unitGroup = unitGroup;
    }

    /**
     * This class does not keep multiUnitFlag in step with unitGroup; the two are set separately.
     */
    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    /**
     * The sale and purchase price lists share the element type ProdMultiPriceVOSubmit and, like
     * the other lists, are returned by reference.
     */
    public List<ProdMultiPriceVOSubmit> getSalePriceJson() {
        return salePriceJson;
    }

    public void setSalePriceJson(List<ProdMultiPriceVOSubmit> salePriceJson) {
        this.salePriceJson = salePriceJson;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }
}
