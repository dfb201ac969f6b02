/*
 * Carries the owner's product-entry feature switches together with a custom detail name, a
 * measurement type and stock-warning settings. fromOwner builds an instance from an OwnerVO,
 * reading item switches from its item VO and business switches from its biz VO. Flags default to
 * false, strings to empty and the warning VO to null. An instance that was never filled therefore
 * reports every feature as off.
 */
package com.dorbelia.mobile.product.model;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.InventoryWarningVO;

/**
 * 产品录入相关的标志位
 *
 */
public class ProdFlagConfig {
    /**
     * 规格标志
     */
    public boolean specFlag = false;

    /**
     * 规格统一报价
     */
    public boolean specUnifyFlag = false;
    /**
     * 颜色标志
     */
    public boolean colorFlag = false;
    /**
     * 颜色统一报价
     */
    public boolean colorUnifyFlag = false;

    /**
     * 填写一个单位供应商品
     */
    public boolean unitUnifyFlag = false;

    /**
     * 图片标志
     */
    public boolean imgFlag = false;

    /**
     * SKU标准
     */
    public boolean skuFlag = false;

    /**
     * 计量单位标志
     */
    public boolean unitFlag = false;
    /**
     * 多单位标志
     */
    public boolean multiUnitFlag = false;

    /**
     * 计量参数标志(计量单位)
     */
    public boolean measFlag = false;

    /**
     * 码单标志
     */
    public boolean yardsFlag = false;
    /**
     * 码单的形式 明细
     */
    public boolean yardsDetailed = false;

    /**
     * 复合生产标识
     */
    public boolean compositeFlag = false;

    /**
     * 包装标识
     */
    public boolean boxFlag = false;
    /**
     * 包装自定义标识
     */
    public boolean boxCustFlag = false;

    /**
     * 产品分类标识
     */
    public boolean productTypeFlag = false;

    /**
     * 优惠率标识
     */
    public boolean discountFlag = false;
    /**
     * 产品优惠率标识
     */
    public boolean productDiscountFlag = false;

    /**
     * 产品批号管理
     */
    public boolean batchFlag = false;

    /**
     * 产品序列号管理
     */
    public boolean serialFlag = false;

    /**
     * 自定义产品属性名字
     */
    public String detailName = "";

    /**
     *  计量单位类型
     */
    public String measType = "";

    /**
     *  是否开启分仓功能
     */
    public boolean separateWareFlag = false;

    /**
     *  是否开启库存预警管理
     */
    public boolean inventoryWarningFlag = false;

    /**
     * Getters whose names end in 2 return their field unchanged, just like the plainly named
     * isMultiUnitFlag or isBatchFlag.
     */
    public boolean isSpecFlag2() {
        return specFlag;
    }
    public void setSpecFlag(boolean specFlag) {
        this.specFlag = specFlag;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    /**
     * Stores the reference as given. The field stays null until this setter runs.
     */
    public void setInventoryWarningVO(InventoryWarningVO inventoryWarningVO) {
        this.inventoryWarningVO = inventoryWarningVO;
    }

    /**
     * Because this field is protected, code outside the package, other than subclasses, reaches it
     * only through getInventoryWarningVO2().
     */
    protected InventoryWarningVO inventoryWarningVO;

    public boolean isSpecUnifyFlag2() {
        return specUnifyFlag;
    }

    /**
     * Stores whatever is passed, including null, so the empty-string default is not guaranteed
     * once this setter has run.
     */
    public void setMeasType(String measType) {
        this.measType = measType;
    }

    public void setSpecUnifyFlag(boolean specUnifyFlag) {
        this.specUnifyFlag = specUnifyFlag;
    }

    public boolean isColorFlag2() {
        return colorFlag;
    }

    public void setColorFlag(boolean colorFlag) {
        this.colorFlag = colorFlag;
    }

    public boolean isColorUnifyFlag2() {
        return colorUnifyFlag;
    }

    public void setColorUnifyFlag(boolean colorUnifyFlag) {
        this.colorUnifyFlag = colorUnifyFlag;
    }

    public boolean isUnitUnifyFlag2() {
        return unitUnifyFlag;
    }

    public void setUnitUnifyFlag(boolean unitUnifyFlag) {
        this.unitUnifyFlag = unitUnifyFlag;
    }

    public boolean isImgFlag2() {
        return imgFlag;
    }

    public void setImgFlag(boolean imgFlag) {
        this.imgFlag = imgFlag;
    }

    public boolean isSkuFlag2() {
        return skuFlag;
    }

    public void setSkuFlag(boolean skuFlag) {
        this.skuFlag = skuFlag;
    }

    public boolean isUnitFlag2() {
        return unitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        this.unitFlag = unitFlag;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public boolean isMeasFlag2() {
        return measFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    public boolean isYardsFlag2() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public boolean isYardsDetailed() {
        return yardsDetailed;
    }

    public void setYardsDetailed(boolean yardsDetailed) {
        this.yardsDetailed = yardsDetailed;
    }
    /**
     * compositeFlag has a setter but no getter, so it is read through its public field.
     */
    public void setCompositeFlag(boolean compositeFlag) {
        this.compositeFlag = compositeFlag;
    }

    public boolean isBoxFlag2() {
        return boxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public boolean isBoxCustFlag2() {
        return boxCustFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        this.boxCustFlag = boxCustFlag;
    }

    public boolean isProductTypeFlag2() {
        return productTypeFlag;
    }

    public void setProductTypeFlag(boolean productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getMeasType2() {
        return measType;
    }

    public boolean isDiscountFlag2() {
        return discountFlag;
    }

    public void setProductDiscountFlag(boolean productDiscountFlag) {
        this.productDiscountFlag = productDiscountFlag;
    }

    public boolean isProductDiscountFlag2() {
        return productDiscountFlag;
    }

    /**
     * fromOwner never sets batchFlag or serialFlag, so they stay false unless assigned separately.
     */
    public void setBatchFlag(boolean batchFlag) {
        this.batchFlag = batchFlag;
    }

    public boolean isBatchFlag() {
        return batchFlag;
    }

    public void setSerialFlag(boolean serialFlag) {
        this.serialFlag = serialFlag;
    }

    public boolean isSerialFlag() {
        return serialFlag;
    }

    public void setSeparateWareFlag(boolean separateWareFlag) {
        this.separateWareFlag = separateWareFlag;
    }

    public boolean isSeparateWareFlag2() {
        return separateWareFlag;
    }

    public void setInventoryWarningFlag(boolean inventoryWarningFlag) {
        this.inventoryWarningFlag = inventoryWarningFlag;
    }

    public boolean isInventoryWarningFlag2() {
        return inventoryWarningFlag;
    }

    public InventoryWarningVO getInventoryWarningVO2() {
        return inventoryWarningVO;
    }

    /**
     * Always returns a new, non-null instance. If ownerVO, its item VO or its biz VO is null,
     * nothing is copied: every flag keeps its false default, the strings stay empty and the
     * warning VO stays null.
     */
    public static ProdFlagConfig fromOwner(OwnerVO ownerVO) {
        ProdFlagConfig flagConfig = new ProdFlagConfig();
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null && ownerVO.getOwnerBizVO() != null) {
            // Each setter only stores its argument, so the order of these calls does not affect
            // the result.
            flagConfig.setSpecFlag(ownerVO.getOwnerItemVO().isSpecFlag());
            flagConfig.setSpecUnifyFlag(ownerVO.getOwnerItemVO().isSpecUnifyFlag());
            flagConfig.setColorFlag(ownerVO.getOwnerItemVO().isColorFlag());
            flagConfig.setColorUnifyFlag(ownerVO.getOwnerItemVO().isColorUnifyFlag());
            flagConfig.setSkuFlag(ownerVO.getOwnerItemVO().isSkuFlag());
            flagConfig.setImgFlag(ownerVO.getOwnerItemVO().isImgFlag());
            flagConfig.setUnitFlag(ownerVO.getOwnerItemVO().isUnitFlag());
            flagConfig.setMultiUnitFlag(ownerVO.getOwnerItemVO().isNultiUnitFlag());
            flagConfig.setMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
            flagConfig.setUnitUnifyFlag(ownerVO.getOwnerItemVO().isUnitUnifyFlag());

            flagConfig.setYardsFlag(ownerVO.getOwnerBizVO().isYardsFlag());
            // Only the exact, case-sensitive mode "detailed" sets yardsDetailed; any other value
            // gives false. Calling equals on the literal means a null mode also gives false
            // instead of throwing.
            flagConfig.setYardsDetailed("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode()));
            flagConfig.setCompositeFlag(ownerVO.getOwnerBizVO().isCompositeProcessingFlag());
            flagConfig.setMeasType(ownerVO.getOwnerItemVO().getMeasType());
            flagConfig.setBoxFlag(ownerVO.getOwnerItemVO().isBoxFlag());
            flagConfig.setBoxCustFlag(ownerVO.getOwnerItemVO().isBoxCustFlag());

            flagConfig.setDetailName(ownerVO.getOwnerItemVO().getDetailNameCn());
            flagConfig.setProductTypeFlag(ownerVO.getOwnerItemVO().isProductTypeFlag());
            flagConfig.setDiscountFlag(ownerVO.getOwnerItemVO().isDiscountFlag());
            flagConfig.setProductDiscountFlag(ownerVO.getOwnerItemVO().isProductDiscountFlag());
            flagConfig.setSeparateWareFlag(ownerVO.getOwnerBizVO().isSeparateWareFlag());

            flagConfig.setInventoryWarningFlag(ownerVO.getOwnerBizVO().isInventoryWarningFlag());

            // The warning VO is set independently of inventoryWarningFlag, so it can be present
            // while the flag is false.
            flagConfig.setInventoryWarningVO(ownerVO.getOwnerBizVO().getInventoryWarningVO());
        }
        return flagConfig;
    }
}
