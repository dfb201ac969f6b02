/*
 * Submission form of a bill-of-materials part line. It carries the same kind of sub-product,
 * sequence, rate, spec, color, unit, carton, remark, unit group and price data as ProdBomPartVO,
 * but in boxed Long and Boolean and BigDecimal fields, so null can mean not supplied. It adds a
 * separate unitId next to subProdUnitId and has no per-warehouse quantity list. Every getter
 * returns its field as stored, with no null normalisation, and clone makes a shallow copy.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *   bom商品通用属性类
 */
public class ProdBomPartVOSubmit implements Serializable, Cloneable {
    /**
     * id
     */
    private Long id;
    /**
     * 序号
     */
    private String sequence;
    /**
     * 零件id
     */
    private Long subProdId;
    /**
     * 用量
     */
    private BigDecimal partRate;
    /**
     * 图片id
     */
    private Long photo;
    /**
     * 是否可用
     */
    private Boolean subProdAvailable;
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
    private Long subProdSpecId;
    /**
     * 零件颜色id
     */
    private Long subProdColorId;
    /**
     * 零件颜色图片
     */
    private Long colorPhoto;
    /**
     * 零件单位id
     */
    private Long unitId;
    /**
     * 零件主单位名称
     */
    private String mainUnitName;
    /**
     * 零件单位id
     */
    private Long subProdUnitId;
    /**
     * 零件单位name
     */
    private String subProdUnitName;
    /**
     * 零件单位系数
     */
    private BigDecimal subProdUnitRate;
    /**
     * 是否是多单位
     */
    private Boolean multiUnitFlag;
    /**
     * 每框数量
     */
    private BigDecimal subProdEachCarton;
    /**
     * 零件备注
     */
    private String subProdRemark;
    /**
     * 单位元组
     */
    private List<ProdUnitVOSubmit> unitGroup;
    /**
     * 零件卖价
     */
    private List<ProdMultiPriceVOSubmit> salePriceJson;
    /**
     * 零件买价
     */
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;

    /**
     * Shallow copy through Object.clone. The Long, Boolean, String and BigDecimal values are
     * immutable, so sharing them cannot pass changes between copies. unitGroup and both price
     * lists, however, are the same instances in the copy and the original.
     */
    @Override
    public ProdBomPartVOSubmit clone() {
        ProdBomPartVOSubmit prodBomPartVO = null;
        try {
            // This class implements Cloneable, so Object.clone does not throw and the catch branch
            // does not run.
            prodBomPartVO = (ProdBomPartVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The covariant return type lets callers use the copy without casting.
        return prodBomPartVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public Long getSubProdId() {
        return subProdId;
    }

    public void setSubProdId(Long subProdId) {
        this.subProdId = subProdId;
    }

    public Long getPhoto() {
        return photo;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    /**
     * Returns Boolean rather than boolean, so an unset flag comes back as null, and unboxing it in
     * a condition throws NullPointerException.
     */
    public Boolean isSubProdAvailable() {
        return subProdAvailable;
    }

    public void setSubProdAvailable(Boolean subProdAvailable) {
        this.subProdAvailable = subProdAvailable;
    }

    public Long getSubProdSpecId() {
        return subProdSpecId;
    }

    public void setSubProdSpecId(Long subProdSpecId) {
        this.subProdSpecId = subProdSpecId;
    }

    public Long getSubProdColorId() {
        return subProdColorId;
    }

    public void setSubProdColorId(Long subProdColorId) {
        this.subProdColorId = subProdColorId;
    }

    /**
     * BigDecimal keeps the rate exact in decimal, so a value such as 0.1 is stored without binary
     * rounding; null means no rate was given.
     */
    public BigDecimal getPartRate() {
        return partRate;
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    /**
     * subProdUnitId and unitId are separate fields; nothing here copies one into the other or
     * checks that they agree.
     */
    public Long getSubProdUnitId() {
        return subProdUnitId;
    }

    public void setSubProdUnitId(Long subProdUnitId) {
        this.subProdUnitId = subProdUnitId;
    }

    public String getSubProdUnitName() {
        return subProdUnitName;
    }

    public void setSubProdUnitName(String subProdUnitName) {
        this.subProdUnitName = subProdUnitName;
    }

    /**
     * Returned as stored and may be null; callers doing arithmetic must handle that before calling
     * BigDecimal methods.
     */
    public BigDecimal getSubProdUnitRate() {
        return subProdUnitRate;
    }

    public void setSubProdUnitRate(BigDecimal subProdUnitRate) {
        this.subProdUnitRate = subProdUnitRate;
    }

    public BigDecimal getSubProdEachCarton() {
        return subProdEachCarton;
    }

    public void setSubProdEachCarton(BigDecimal subProdEachCarton) {
        this.subProdEachCarton = subProdEachCarton;
    }

    public String getSubProdRemark() {
        return subProdRemark;
    }

    public void setSubProdRemark(String subProdRemark) {
        this.subProdRemark = subProdRemark;
    }

    public String getSubProdName() {
        return subProdName;
    }

    public void setSubProdName(String subProdName) {
        this.subProdName = subProdName;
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

    /**
     * Unlike the getter of the same name in ProdBomPartVO, this returns colorPhoto as is, so it
     * may be null.
     */
    public Long getColorPhoto() {
        return colorPhoto;
    }

    public void setColorPhoto(Long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    /**
     * Uses the get prefix for a Boolean, unlike isSubProdAvailable; like it, the result may be
     * null.
     */
    public Boolean getMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(Boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    /**
     * unitGroup holds ProdUnitVOSubmit elements, not the ProdUnitVO used by ProdBomPartVO, so
     * lists cannot be assigned directly between the two classes.
     */
    public List<ProdUnitVOSubmit> getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(List<ProdUnitVOSubmit> unitGroup) {
        this.unitGroup = unitGroup;
    }

    public List<ProdMultiPriceVOSubmit> getSalePriceJson() {
        return salePriceJson;
    }

    public void setSalePriceJson(List<ProdMultiPriceVOSubmit> salePriceJson) {
        this.salePriceJson = salePriceJson;
    }

    /**
     * Returns the stored list, which a clone shares. Replacing the list through the setter on one
     * copy leaves the other copy's list in place.
     */
    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }
}
