/*
 * Serializable bean that carries one owner's item-entry settings: a long id, a block of primitive
 * boolean feature switches, text fields for input types, units and display options, and Cn/En
 * label pairs. Every member is a plain field with a getter and setter and no validation, so
 * whatever a caller sets is returned unchanged. Unset booleans read false, unset strings read null
 * and the id reads 0. The two exceptions are measType, which starts as "size", and clientSkuFlag,
 * which is a boxed Boolean and can read null.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerItemVO implements Serializable {
    /**
     * Primitive long, so an owner whose id was never set reads 0 rather than null, unlike the Long
     * id used by the other owner beans in this package.
     */
    private long id;
    private boolean productTypeFlag;   // 商品类型
    private boolean specFlag;          //规格
    /**
     * Paired with specFlag and specInputType, but the class does not link them, so specUnifyFlag
     * can be true while specFlag is false.
     */
    private boolean specUnifyFlag;     //规格是否统一
    private String specInputType;    //规格单位
    private boolean colorFlag;         //颜色
    /**
     * As with the spec trio, colorFlag, colorUnifyFlag and colorInputType are set independently
     * and read back exactly as set.
     */
    private boolean colorUnifyFlag;    //颜色是否统一
    private String colorInputType;   //颜色单位
    private boolean boxFlag;           //箱数
    private boolean boxCustFlag;       //箱数
    private boolean boxSalesPurchaseFlag;   //销售机采购
    private boolean boxDeliveryReceiveFlag; //出库和入库
    private boolean measFlag;          //尺寸
    /**
     * Only String field with a non-null initial value: a new instance reports "size" until
     * setMeasType replaces it, and passing null to that setter removes the default for good.
     */
    private String measType = "size";       //尺寸
    private boolean skuFlag;           //SKU
    private boolean weightFlag;        //重量
    private boolean unitFlag;          //单位转换用到了norms
    private boolean unitUnifyFlag;     //单位转换
    private boolean nultiUnitFlag;     //多单位
    private boolean discountFlag;      //折扣
    private boolean remarkFlag;        //备注
    private boolean barcodeFlag;       //条形码
    private boolean disInvCountFlag;   //是否显示可用库存或类似
    private boolean imgFlag;           //图片上传
    private boolean orderDiscountFlag;// 是否开启单据折让
    private boolean productDiscountFlag;// 是否开启商品折让
    /**
     * Title and detail labels come in Cn/En pairs; each half is set separately, and either may be
     * null while the other is filled.
     */
    private String tittltNameCn;
    private String tittltNameEn;
    private String detailNameCn;
    private String detailNameEn;
    /**
     * Free text with no fixed list of units checked here; null until set.
     */
    private String weightUnit;

    private String deliveryCratonsNameCn;
    private String deliveryCratonsNameEn;

    private String receiveCratonsNameCn;
    private String receiveCratonsNameEn;

    /**
     * deliveryedCratonsNameCn and receivedCratonsNameCn have no En partner in this class, unlike
     * the delivery and receive names above, so only Cn text can be carried for them.
     */
    private String deliveryedCratonsNameCn;
    private String receivedCratonsNameCn;
    /**
     * Boxed Boolean, the only flag here that can hold null, so "never set" stays distinct from
     * false; isClientSkuFlag and getClientSkuFlag both return it.
     */
    private Boolean clientSkuFlag;
    /**
     * Display options kept as text; this class checks no allowed values and returns null until
     * set.
     */
    private String showQtyType;// 显示数量选项 自定义开关
    private String showUnitType;
    /**
     * 0 汇率折算
     * */
    private String measurMethod;
    /**
     * Returns the boxed value; an unset field gives null, and unboxing it in a condition such as
     * if (vo.isClientSkuFlag()) throws NullPointerException.
     */
    public Boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public boolean isProductTypeFlag() {
        return productTypeFlag;
    }

    public void setProductTypeFlag(boolean productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public boolean isBoxSalesPurchaseFlag() {
        return boxSalesPurchaseFlag;
    }

    public void setBoxSalesPurchaseFlag(boolean boxSalesPurchaseFlag) {
        this.boxSalesPurchaseFlag = boxSalesPurchaseFlag;
    }

    public boolean isBoxDeliveryReceiveFlag() {
        return boxDeliveryReceiveFlag;
    }

    public void setBoxDeliveryReceiveFlag(boolean boxDeliveryReceiveFlag) {
        this.boxDeliveryReceiveFlag = boxDeliveryReceiveFlag;
    }

    public String getDeliveryCratonsNameCn() {
        return deliveryCratonsNameCn;
    }

    public void setDeliveryCratonsNameCn(String deliveryCratonsNameCn) {
        this.deliveryCratonsNameCn = deliveryCratonsNameCn;
    }

    public String getDeliveryCratonsNameEn() {
        return deliveryCratonsNameEn;
    }

    public void setDeliveryCratonsNameEn(String deliveryCratonsNameEn) {
        this.deliveryCratonsNameEn = deliveryCratonsNameEn;
    }

    public String getReceiveCratonsNameCn() {
        return receiveCratonsNameCn;
    }

    public void setReceiveCratonsNameCn(String receiveCratonsNameCn) {
        this.receiveCratonsNameCn = receiveCratonsNameCn;
    }

    public String getReceiveCratonsNameEn() {
        return receiveCratonsNameEn;
    }

    public void setReceiveCratonsNameEn(String receiveCratonsNameEn) {
        this.receiveCratonsNameEn = receiveCratonsNameEn;
    }

    public String getDeliveryedCratonsNameCn() {
        return deliveryedCratonsNameCn;
    }

    public void setDeliveryedCratonsNameCn(String deliveryedCratonsNameCn) {
        this.deliveryedCratonsNameCn = deliveryedCratonsNameCn;
    }

    public String getReceivedCratonsNameCn() {
        return receivedCratonsNameCn;
    }

    public void setReceivedCratonsNameCn(String receivedCratonsNameCn) {
        this.receivedCratonsNameCn = receivedCratonsNameCn;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSpecFlag() {
        return specFlag;
    }

    public void setSpecFlag(boolean specFlag) {
        this.specFlag = specFlag;
    }

    public boolean isSpecUnifyFlag() {
        return specUnifyFlag;
    }

    public void setSpecUnifyFlag(boolean specUnifyFlag) {
        this.specUnifyFlag = specUnifyFlag;
    }

    public String getSpecInputType() {
        return specInputType;
    }

    public void setSpecInputType(String specInputType) {
        this.specInputType = specInputType;
    }

    public boolean isColorFlag() {
        return colorFlag;
    }

    public void setColorFlag(boolean colorFlag) {
        this.colorFlag = colorFlag;
    }

    public boolean isColorUnifyFlag() {
        return colorUnifyFlag;
    }

    public void setColorUnifyFlag(boolean colorUnifyFlag) {
        this.colorUnifyFlag = colorUnifyFlag;
    }

    public String getColorInputType() {
        return colorInputType;
    }

    public void setColorInputType(String colorInputType) {
        this.colorInputType = colorInputType;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public boolean isBoxCustFlag() {
        return boxCustFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        this.boxCustFlag = boxCustFlag;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    /**
     * Returns "size" on a fresh instance; any later setMeasType value, including null, replaces
     * it.
     */
    public String getMeasType() {
        return measType;
    }

    public void setMeasType(String measType) {
        this.measType = measType;
    }

    public boolean isSkuFlag() {
        return skuFlag;
    }

    public void setSkuFlag(boolean skuFlag) {
        this.skuFlag = skuFlag;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        this.weightFlag = weightFlag;
    }

    public boolean isUnitFlag() {
        return unitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        this.unitFlag = unitFlag;
    }

    public boolean isUnitUnifyFlag() {
        return unitUnifyFlag;
    }

    public void setUnitUnifyFlag(boolean unitUnifyFlag) {
        this.unitUnifyFlag = unitUnifyFlag;
    }

    public boolean isNultiUnitFlag() {
        return nultiUnitFlag;
    }

    public void setNultiUnitFlag(boolean nultiUnitFlag) {
        this.nultiUnitFlag = nultiUnitFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isRemarkFlag() {
        return remarkFlag;
    }

    public void setRemarkFlag(boolean remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public boolean isBarcodeFlag() {
        return barcodeFlag;
    }

    public void setBarcodeFlag(boolean barcodeFlag) {
        this.barcodeFlag = barcodeFlag;
    }

    public boolean isDisInvCountFlag() {
        return disInvCountFlag;
    }

    public void setDisInvCountFlag(boolean disInvCountFlag) {
        this.disInvCountFlag = disInvCountFlag;
    }

    public boolean isImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(boolean imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getMeasurMethod() {
        return measurMethod;
    }

    public void setMeasurMethod(String measurMethod) {
        this.measurMethod = measurMethod;
    }

    public String getTittltNameCn() {
        return tittltNameCn;
    }

    public void setTittltNameCn(String tittltNameCn) {
        this.tittltNameCn = tittltNameCn;
    }

    public String getTittltNameEn() {
        return tittltNameEn;
    }

    public void setTittltNameEn(String tittltNameEn) {
        this.tittltNameEn = tittltNameEn;
    }

    public String getDetailNameCn() {
        return detailNameCn;
    }

    public void setDetailNameCn(String detailNameCn) {
        this.detailNameCn = detailNameCn;
    }

    public String getDetailNameEn() {
        return detailNameEn;
    }

    public void setDetailNameEn(String detailNameEn) {
        this.detailNameEn = detailNameEn;
    }

    /**
     * productDiscountFlag and orderDiscountFlag are stored independently of discountFlag; setting
     * one does not change the others.
     */
    public boolean isProductDiscountFlag() {
        return productDiscountFlag;
    }

    public void setProductDiscountFlag(boolean productDiscountFlag) {
        this.productDiscountFlag = productDiscountFlag;
    }

    public boolean isOrderDiscountFlag() {
        return orderDiscountFlag;
    }

    public void setOrderDiscountFlag(boolean orderDiscountFlag) {
        this.orderDiscountFlag = orderDiscountFlag;
    }

    /**
     * Second accessor for the same clientSkuFlag field as isClientSkuFlag; both return null when
     * unset, and setClientSkuFlag is the only way to write it.
     */
    public Boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    /**
     * Returns null until setShowQtyType is called; no default display option is applied here.
     */
    public String getShowQtyType() {
        return showQtyType;
    }

    public void setShowQtyType(String showQtyType) {
        this.showQtyType = showQtyType;
    }

    /**
     * Same as showQtyType: null until set, with no default.
     */
    public String getShowUnitType() {
        return showUnitType;
    }

    public void setShowUnitType(String showUnitType) {
        this.showUnitType = showUnitType;
    }
}
