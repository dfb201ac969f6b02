/*
 * Gathers the inputs of a logistics fee query: an on-site quotation flag, origin and destination
 * AddressVO, goods type, quantity, weight, volume and an enterprise special line id. Values are
 * stored and returned as given, with no defaults or checks.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.sys.AddressVO;

import java.math.BigDecimal;

public class LogisticFeeQueryVO extends BaseVO {

    /**
     * 是否上门报价
     */
    Boolean isDoorQuotn;

    /**
     * 发货地
     */
    AddressVO fromAddressVO;

    /**
     * 目的地
     */
    AddressVO toAddressVO;

    /**
     * 类型
     */
    String goodsType;

    /**
     * 数量
     */
    BigDecimal goodsQty;


    /**
     * 重量
     */
    BigDecimal goodsWeight;

    /**
     * 体积
     */
    BigDecimal goodsVolume;

    /**
     * 企业自定义专线
     */
    Long enterpriseSpeciallineId;

    /**
     * The Boolean field isDoorQuotn is exposed as bean property doorQuotn through getDoorQuotn and
     * setDoorQuotn; it is null until set, so unboxing the result can throw.
     */
    public Boolean getDoorQuotn() {
        return isDoorQuotn;
    }

    public void setDoorQuotn(Boolean doorQuotn) {
        isDoorQuotn = doorQuotn;
    }

    public AddressVO getFromAddressVO() {
        return fromAddressVO;
    }

    public void setFromAddressVO(AddressVO fromAddressVO) {
        this.fromAddressVO = fromAddressVO;
    }

    public AddressVO getToAddressVO() {
        return toAddressVO;
    }

    public void setToAddressVO(AddressVO toAddressVO) {
        this.toAddressVO = toAddressVO;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Quantity is a BigDecimal here, while LogisticOrderDetailVO keeps goods quantity as a String,
     * so a value moved between them needs converting.
     */
    public BigDecimal getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(BigDecimal goodsQty) {
        this.goodsQty = goodsQty;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(BigDecimal goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    /**
     * Boxed id that stays null unless setEnterpriseSpeciallineId is called.
     */
    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }
}
