/*
 * Gathers the switches, labels and owner settings that govern how an order's product lines are
 * entered and shown into one Serializable object. Nearly every member is a plain field with a
 * matching getter and setter, so the object holds only what callers put in it, and no method reads
 * one field to decide another. Three places differ: isCompositeProcessingFlag starts true,
 * getCustomDigitsVO creates a default CustomDigitsVO on first read, and isYardsMode passes its
 * value through DataUtil before returning it.
 */
package com.dorbelia.mobile.bean.refund;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CustomDigitsVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;

/**
 * 类描述：定义产品flag相关实体类
 */

public class OrderProductFlags implements Serializable {
    /**
     * Unlike customDigitsVO, this field has no default, so getOwnerCfg returns null until
     * setOwnerCfg runs and callers must check it before use.
     */
    private OwnerVO ownerCfg;
    /**
     * Declared without the is prefix, so its accessors isBoxingFlag and setBoxingFlag match the
     * field name exactly, unlike the is-prefixed fields further down.
     */
    private boolean boxingFlag;
    private boolean clientSkuFlag;


    /**
     * Here the field keeps the is prefix while the setter drops it. Accessor-based introspection
     * therefore names the property autoUseAdvanceFlag, whereas field-based mapping sees
     * isAutoUseAdvanceFlag. The same split applies to every is-prefixed field in this class, and
     * renaming either side changes what those tools see.
     */
    private boolean isAutoUseAdvanceFlag;
    /**
     * Held as text and never parsed or range-checked in this class, so its format is whatever the
     * caller of setDefaultTax supplies; null until set.
     */
    private String defaultTax;
    private boolean automaticRecDelFlag;  // 自动产生收货送货 boolean
    /**
     * No initializer, so a new instance reads false, the tax-inclusive case noted beside it, until
     * setAfterTax(true) is called.
     */
    private boolean isAfterTax;  // 是否为不含税的价格 false含税 默认
    private boolean morePriceFlag;
    private boolean isNewOrder;  // 人为判断 是否是新单
    private String orderType;
    /**
     * The only boolean here initialized to true, so a freshly built instance reports composite
     * processing on until setCompositeProcessingFlag(false) is called; every other boolean field
     * starts false.
     */
    private boolean isCompositeProcessingFlag = true;  //复合加工标识
    /**
     * Kept independently of isCompositeProcessingFlag: nothing clears it when the flag is switched
     * off, and nothing requires it when the flag is on.
     */
    private String compositeProcessingType;  //复合加工类型


    /**
     * Six carton label strings: Chinese and English for delivery and receiving, plus two
     * Chinese-only labels whose names use the past tense. Each is null until set, and no getter
     * falls back from one language to the other.
     */
    private String deliveryCratonsNameCn;
    private String deliveryCratonsNameEn;
    private String receiveCratonsNameCn;
    private String receiveCratonsNameEn;
    private String deliveryedCratonsNameCn;
    private String receivedCratonsNameCn;
    //客户显示  box description boolean
    private boolean isBoxSalesPurchaseFlag;
    /**
     * Separate from isBoxSalesPurchaseFlag and from isBoxFlag; each has its own accessor pair, and
     * setting one never changes the others.
     */
    private boolean isBoxDeliveryReceiveFlag;
    //业务主管控制销售单开单价格是否不能低于上次采购价格    salesAbovePurchase boolean 默认false
    private boolean isSalesAbovePurchaseFlag;
    //严格执行,业务主管控制销售单开单数量是否不能超过已收货数量    strictMode boolean    默认false
    private boolean isStrictModeFlag;
    //物流跟踪 mz_logistics boolean 默认false
    private boolean isMzLogisticsFlag;
    //尺码模式 yardsMode boolean 默认false
    private boolean isYardsMode;
    //客户显示尺码拆分(切码)  yardsCut boolean
    private boolean isYardsCutFlag;
    //采购订单单据优惠
    private boolean isOrderDiscountFlag;
    //物流 logistics boolean
    private boolean isLogisticsFlag;
    //客户显示 商品快捷录入   fastPurchase boolean
    private boolean isFastPurchaseFlag;
    //是否允许折扣
    private boolean isDiscountFlag;
    private boolean isCostFlag;                 //成本    cost boolean 默认false
    private boolean printOfGoodsFlag;         // printOfGoods   客户显示
    /**
     * Stored as text with no check here and kept apart from weightUnit, so the algorithm name and
     * the unit are set independently and nothing in this class ensures they match.
     */
    private String weightWay;                   //称重算法


    private String weightUnit;                      //  重量单位
    /**
     * The explicit false initializers in this block equal the default Java already gives a boolean
     * field, so removing them would change nothing.
     */
    private boolean isCustNoFlag = false;          // 商品编号 boolean
    private boolean isColorFlag = false;           // 颜色 boolean
    private boolean isSpecFlag = false;            // 规格 boolean
    private boolean isBoxCustFlag = false;         // 客户编号 boolean
    private boolean isImgFlag = false;             // 图片 boolean
    private boolean isRemarkFlag = false;          // 备注 boolean
    private boolean isUnitFlag = false;              // 单位boolean
    private boolean isSize = false;                //是否可分尺码；
    private boolean isWeightFlag = false;          // 重量boolean
    private boolean isBoxFlag = false;             // 箱（盒） boolean
    private boolean isMeasFlag = false;             // 方 boolean
    private boolean isCustFormulaFlag = false;     // 自定义公式 boolean
    /**
     * A separate field from isYardsMode and isYardsCutFlag. Its getter returns the raw field
     * without the DataUtil call that isYardsMode uses, and no accessor keeps the three in step.
     */
    private boolean isYards = false;        // yards 尺码boolean


    /**
     * Chinese-only names for the order header and detail section; unlike the carton labels above,
     * the class has no English counterparts for these two.
     */
    private String tittltNameCn;                   //表头中文名称
    private String detailNameCn;                    //订单详情中文名称

    private boolean isDisInvCountFlag;
    /**
     * isShowDeputyUnit and isShowSelectAndDeputyUnit are independent flags. Nothing here prevents
     * both being true or both false, so any precedence between them is decided by whoever reads
     * them.
     */
    private boolean isShowDeputyUnit;
    private boolean isShowSelectAndDeputyUnit;

    private boolean isWareHouseFlag;  //是否为多仓库控制  false关闭  true开启

    /**
     * Filled on first read by getCustomDigitsVO when still null, so that getter never returns
     * null. Whether the custom digits apply is held separately in isCustomDigitsFlag, which the
     * getter does not consult.
     */
    private CustomDigitsVO customDigitsVO;              //自定义小数位设置
    private boolean isCustomDigitsFlag;                 //自定义小数位功能是否开启


    public boolean isAutoUseAdvanceFlag() {
        return isAutoUseAdvanceFlag;
    }

    public void setAutoUseAdvanceFlag(boolean autoUseAdvanceFlag) {
        isAutoUseAdvanceFlag = autoUseAdvanceFlag;
    }

    public String getDefaultTax() {
        return defaultTax;
    }

    public void setDefaultTax(String defaultTax) {
        this.defaultTax = defaultTax;
    }

    /**
     * Declared without the is prefix like boxingFlag, so the getter name is the field name. It
     * starts false, and nothing in this class acts on it when it is switched on.
     */
    public boolean isAutomaticRecDelFlag() {
        return automaticRecDelFlag;
    }

    public void setAutomaticRecDelFlag(boolean automaticRecDelFlag) {
        this.automaticRecDelFlag = automaticRecDelFlag;
    }

    public boolean isAfterTax() {
        return isAfterTax;
    }

    public void setAfterTax(boolean afterTax) {
        isAfterTax = afterTax;
    }

    public boolean isMorePriceFlag() {
        return morePriceFlag;
    }

    public void setMorePriceFlag(boolean morePriceFlag) {
        this.morePriceFlag = morePriceFlag;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isCompositeProcessingFlag() {
        return isCompositeProcessingFlag;
    }

    public void setCompositeProcessingFlag(boolean compositeProcessingFlag) {
        isCompositeProcessingFlag = compositeProcessingFlag;
    }

    public String getCompositeProcessingType() {
        return compositeProcessingType;
    }

    public void setCompositeProcessingType(String compositeProcessingType) {
        this.compositeProcessingType = compositeProcessingType;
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

    public boolean isBoxSalesPurchaseFlag() {
        return isBoxSalesPurchaseFlag;
    }

    public void setBoxSalesPurchaseFlag(boolean boxSalesPurchaseFlag) {
        isBoxSalesPurchaseFlag = boxSalesPurchaseFlag;
    }

    public boolean isBoxDeliveryReceiveFlag() {
        return isBoxDeliveryReceiveFlag;
    }

    public void setBoxDeliveryReceiveFlag(boolean boxDeliveryReceiveFlag) {
        isBoxDeliveryReceiveFlag = boxDeliveryReceiveFlag;
    }

    public boolean isSalesAbovePurchaseFlag() {
        return isSalesAbovePurchaseFlag;
    }

    public void setSalesAbovePurchaseFlag(boolean salesAbovePurchaseFlag) {
        isSalesAbovePurchaseFlag = salesAbovePurchaseFlag;
    }

    public boolean isStrictModeFlag() {
        return isStrictModeFlag;
    }

    public void setStrictModeFlag(boolean strictModeFlag) {
        isStrictModeFlag = strictModeFlag;
    }

    public boolean isMzLogisticsFlag() {
        return isMzLogisticsFlag;
    }

    public void setMzLogisticsFlag(boolean mzLogisticsFlag) {
        isMzLogisticsFlag = mzLogisticsFlag;
    }

    /**
     * Boxes the primitive with Boolean.valueOf before handing it to DataUtil.nullToFalse. A boxed
     * primitive is never null, so the helper always receives Boolean.TRUE or Boolean.FALSE
     * matching the field.
     */
    public boolean isYardsMode() {
        return DataUtil.nullToFalse(Boolean.valueOf(isYardsMode));
    }

    public void setYardsMode(boolean yardsMode) {
        isYardsMode = yardsMode;
    }

    public boolean isYardsCutFlag() {
        return isYardsCutFlag;
    }

    public void setYardsCutFlag(boolean yardsCutFlag) {
        isYardsCutFlag = yardsCutFlag;
    }

    public boolean isOrderDiscountFlag() {
        return isOrderDiscountFlag;
    }

    public void setOrderDiscountFlag(boolean orderDiscountFlag) {
        isOrderDiscountFlag = orderDiscountFlag;
    }

    public boolean isLogisticsFlag() {
        return isLogisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        isLogisticsFlag = logisticsFlag;
    }

    public boolean isFastPurchaseFlag() {
        return isFastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        isFastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isDiscountFlag() {
        return isDiscountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        isDiscountFlag = discountFlag;
    }

    public boolean isCostFlag() {
        return isCostFlag;
    }

    public void setCostFlag(boolean costFlag) {
        isCostFlag = costFlag;
    }

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public boolean isYards() {
        return isYards;
    }

    public void setYards(boolean yards) {
        isYards = yards;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public boolean isSize() {
        return isSize;
    }

    public void setSize(boolean size) {
        isSize = size;
    }

    public boolean isCustNoFlag() {
        return isCustNoFlag;
    }

    public void setCustNoFlag(boolean custNoFlag) {
        isCustNoFlag = custNoFlag;
    }

    public boolean isColorFlag() {
        return isColorFlag;
    }

    public void setColorFlag(boolean colorFlag) {
        isColorFlag = colorFlag;
    }

    public boolean isSpecFlag() {
        return isSpecFlag;
    }

    public void setSpecFlag(boolean specFlag) {
        isSpecFlag = specFlag;
    }

    public boolean isBoxCustFlag() {
        return isBoxCustFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        isBoxCustFlag = boxCustFlag;
    }

    public boolean isImgFlag() {
        return isImgFlag;
    }

    public void setImgFlag(boolean imgFlag) {
        isImgFlag = imgFlag;
    }

    public boolean isRemarkFlag() {
        return isRemarkFlag;
    }

    public void setRemarkFlag(boolean remarkFlag) {
        isRemarkFlag = remarkFlag;
    }

    public boolean isUnitFlag() {
        return isUnitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        isUnitFlag = unitFlag;
    }

    public boolean isWeightFlag() {
        return isWeightFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        isWeightFlag = weightFlag;
    }

    public boolean isBoxFlag() {
        return isBoxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        isBoxFlag = boxFlag;
    }

    public boolean isMeasFlag() {
        return isMeasFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        isMeasFlag = measFlag;
    }

    public boolean isCustFormulaFlag() {
        return isCustFormulaFlag;
    }

    public void setCustFormulaFlag(boolean custFormulaFlag) {
        isCustFormulaFlag = custFormulaFlag;
    }

    public String getTittltNameCn() {
        return tittltNameCn;
    }

    public void setTittltNameCn(String tittltNameCn) {
        this.tittltNameCn = tittltNameCn;
    }

    public String getDetailNameCn() {
        return detailNameCn;
    }

    public void setDetailNameCn(String detailNameCn) {
        this.detailNameCn = detailNameCn;
    }

    public boolean isDisInvCountFlag() {
        return isDisInvCountFlag;
    }

    public void setDisInvCountFlag(boolean disInvCountFlag) {
        isDisInvCountFlag = disInvCountFlag;
    }

    public boolean isShowDeputyUnit() {
        return isShowDeputyUnit;
    }

    public void setShowDeputyUnit(boolean showDeputyUnit) {
        isShowDeputyUnit = showDeputyUnit;
    }

    public boolean isShowSelectAndDeputyUnit() {
        return isShowSelectAndDeputyUnit;
    }

    public void setShowSelectAndDeputyUnit(boolean showSelectAndDeputyUnit) {
        isShowSelectAndDeputyUnit = showSelectAndDeputyUnit;
    }

    public boolean isWareHouseFlag() {
        return isWareHouseFlag;
    }

    public void setWareHouseFlag(boolean wareHouseFlag) {
        isWareHouseFlag = wareHouseFlag;
    }

    /**
     * Lazy default: the first call on a null field stores a new CustomDigitsVO and returns it, and
     * later calls return that same instance. Changes made through the returned object therefore
     * stay in this bean.
     */
    public CustomDigitsVO getCustomDigitsVO() {
        if (customDigitsVO == null) {
            customDigitsVO = new CustomDigitsVO();
        }
        return customDigitsVO;
    }

    /**
     * Null is accepted and simply re-arms the lazy creation above, so the next getCustomDigitsVO
     * call builds a fresh default instead of returning null.
     */
    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }

    public boolean isCustomDigitsFlag() {
        return isCustomDigitsFlag;
    }

    public void setCustomDigitsFlag(boolean customDigitsFlag) {
        isCustomDigitsFlag = customDigitsFlag;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public boolean isBoxingFlag() {
        return boxingFlag;
    }

    public void setBoxingFlag(boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }
}
