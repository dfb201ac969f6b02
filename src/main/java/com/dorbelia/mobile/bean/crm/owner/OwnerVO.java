/*
 * Bundles an owner's configuration: several nested setting objects, warehouse and payment-way
 * lists, price settings, a base currency and two ids. Most nested getters never return null: when
 * the field is unset they hand back a fresh empty object, but they do not store it, so changes
 * made to that object are lost. The preferences getter instead creates and keeps its object, so
 * later calls see the same instance. The misc and price objects and the two lists have no such
 * default and come back null until set.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.sys.OwnerPreferencesVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceBaseVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;

import java.util.List;

public class OwnerVO extends BaseVO {
    //业务相关
    private OwnerBizVO ownerBizVO;
    //行业相关
    private OwnerIndustryVO ownerIndustryVO;
    private OwnerItemVO ownerItemVO;
    private OwnerPriceBaseVO priceVO;
    private OwnerMiscVO ownerMiscVO;
    private List<WarehouseCacheVO> warehouseList;
    private List<PayWayVO> payWayList;
    //增值服务
    private OwnerMZServiceVO ownerMZServiceVO;
    private OwnerOtherVO ownerOtherVO;

    public OwnerOtherVO getOwnerOtherVO() {
        // A null field yields a new OwnerOtherVO on every call. For example, calling
        // getOwnerOtherVO() twice returns two different objects, and edits to either are not kept
        // unless passed to setOwnerOtherVO.
        return ownerOtherVO==null?new OwnerOtherVO():ownerOtherVO;
    }
    private Long prodTypeId;
    public Long getProdTypeId() {
        return prodTypeId;
    }

    /**
     * The accessors drop the owner prefix, so by JavaBeans naming the property is preferencesVO
     * rather than ownerPreferencesVO; anything that maps by accessor name sees it under that name.
     */
    public OwnerPreferencesVO getPreferencesVO() {
        if(ownerPreferencesVO==null){
            // Stored back into the field, unlike the other defaults, so mutations on the returned
            // object persist across calls.
            ownerPreferencesVO=new OwnerPreferencesVO();
        }
        return ownerPreferencesVO;
    }

    public void setPreferencesVO(OwnerPreferencesVO ownerPreferencesVO) {
        this.ownerPreferencesVO = ownerPreferencesVO;
    }

    private OwnerPreferencesVO ownerPreferencesVO;

    private EnterpriseInfoVO enterpriseInfoVO;

    public void setOwnerOtherVO(OwnerOtherVO ownerOtherVO) {
        this.ownerOtherVO = ownerOtherVO;
    }

    public OwnerMZServiceVO getOwnerMZServiceVO() {
        return ownerMZServiceVO ==null?new OwnerMZServiceVO(): ownerMZServiceVO;
    }

    public void setOwnerMZServiceVO(OwnerMZServiceVO ownerMZServiceVO) {
        this.ownerMZServiceVO = ownerMZServiceVO;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    private String baseCcy;

    public String getBaseCcy() {
        return baseCcy;
    }

    public void setBaseCcy(String baseCcy) {
        this.baseCcy = baseCcy;
    }


    public OwnerBizVO getOwnerBizVO() {
        return ownerBizVO==null?new OwnerBizVO():ownerBizVO;
    }

    public void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
    }

    public OwnerIndustryVO getOwnerIndustryVO() {
        return ownerIndustryVO==null?new OwnerIndustryVO():ownerIndustryVO;
    }

    public void setOwnerIndustryVO(OwnerIndustryVO ownerIndustryVO) {
        this.ownerIndustryVO = ownerIndustryVO;
    }

    public OwnerItemVO getOwnerItemVO() {
        return ownerItemVO==null?new OwnerItemVO():ownerItemVO;
    }

    public void setOwnerItemVO(OwnerItemVO ownerItemVO) {
        this.ownerItemVO = ownerItemVO;
    }




    /**
     * No null fallback here: returns null until setOwnerMiscVO is given a value.
     */
    public OwnerMiscVO getOwnerMiscVO() {
        return ownerMiscVO;
    }

    public void setOwnerMiscVO(OwnerMiscVO ownerMiscVO) {
        this.ownerMiscVO = ownerMiscVO;
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<WarehouseCacheVO> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<WarehouseCacheVO> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public List<PayWayVO> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PayWayVO> payWayList) {
        this.payWayList = payWayList;
    }

    public EnterpriseInfoVO getEnterpriseInfoVO() {
        return enterpriseInfoVO==null?new EnterpriseInfoVO():enterpriseInfoVO;
    }

    public void setEnterpriseInfoVO(EnterpriseInfoVO enterpriseInfoVO) {
        this.enterpriseInfoVO = enterpriseInfoVO;
    }

    private Long prodWHId;

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    /**
     * Like getOwnerMiscVO, this returns null when unset, so callers must check before reading
     * price settings.
     */
    public OwnerPriceBaseVO getPriceVO() {
        return priceVO;
    }

    public void setPriceVO(OwnerPriceBaseVO priceVO) {
        this.priceVO = priceVO;
    }
}
