/*
 * Holds one logistics order line: goods name, system and user goods types, quantity text, weight
 * and volume, consignor and consignee with phones, delivery and receiving address ids and objects,
 * loading and unloading address ids and objects, distance, and planned pickup and arrival values
 * kept as strings. Three private boolean flags sit beside the consignor, consignor phone and
 * delivery address, and two local fields hold a last default send address id and a special line
 * start time. Accessors store and return values directly; clone is the only method with logic,
 * copying the object and giving the copy its own delivery and receiving AddressVO.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Cloneable so that Object.clone, reached through super.clone in clone, copies the
 * fields instead of throwing CloneNotSupportedException.
 */
public class LogisticOrderDetailVO implements Serializable, Cloneable {

    /**
     * 订单ID
     */
    Long id;

    /**
     * 父订单ID
     */
    Long orderId;

    /**
     * 物品名称
     */
    String goodsName;

    /**
     * 系统商品类型
     */
    String sysGoodsType;

    /**
     * 用户自定义商品类型
     */
    String goodsType;

    /**
     * 物品数量 数量加单位
     */
    String goodsQty;

    /**
     * 物品重量 单位为千克
     */
    BigDecimal goodsWeight;

    /**
     * 物品体积 单位为立方米
     */
    BigDecimal goodsVolume;

    /**
     * 发货人
     */
    String consignor;

    /**
     * 发货人联系电话
     */
    String consignorContactNo;

    /**
     * 收货人
     */
    String consignee;

    /**
     * 收货人联系电话
     */
    String consigneeContactNo;

    /**
     * Explicitly false, the same as the primitive default, so these are never null.
     */
    private boolean consignorDefault = false;
    private boolean consignorContactNoDefault = false;
    private boolean delyAddrDefault = false;

    /**
     * 发货地关联地址ID
     */
    Long delyAddrId;

    /**
     * 关联发货地
     */
    Long relateDelyAddrId;

    /**
     * 目的地关联地址ID
     */
    Long recvAddrId;

    /**
     * 关联目的地
     */
    Long relateRecvAddrId;


    /**
     * 发货地地址
     */
    private AddressVO delyAddressVO;

    /**
     * 目的地地址
     */
    private AddressVO recvAddressVO;

    /**
     * 装货地ID
     */
    private Long loadAddrId;

    /**
     * 装货地
     */
    private AddressVO loadAddressVO;

    /**
     * 卸货地ID
     */
    private Long unloadAddrId;

    /**
     * 卸货地
     */
    private AddressVO unloadAddressVO;

    /**
     * 最后一次默认发货地地址ID
     */
    private Long localLastDefaultSendAddressId;

    /**
     * 专线起点耗时
     */
    private Double localSpecialCostTime;

    /**
     * 距离
     */
    BigDecimal distance;

    /**
     * 计划取货日期
     */
    String planDelyDate;

    /**
     * 时间范围
     */
    String timeRange;

    /**
     * 计划到达日期
     */
    String planArriveDate;

    /**
     * 备注
     */
    String remark;

    /**
     * 最小取货时间
     */
    String minPlanDelyDate;

    /**
     * 最大取货时间
     */
    String maxPlanDelyDate;

    /**
     * Boxed Double, so it is null until set, and unboxing it then throws NullPointerException.
     */
    public Double getLocalSpecialCostTime() {
        return localSpecialCostTime;
    }

    public void setLocalSpecialCostTime(Double localSpecialCostTime) {
        this.localSpecialCostTime = localSpecialCostTime;
    }

    /**
     * No method in this class relates this id to delyAddrId or delyAddressVO.
     */
    public Long getLocalLastDefaultSendAddressId() {
        return localLastDefaultSendAddressId;
    }

    public void setLocalLastDefaultSendAddressId(Long localLastDefaultSendAddressId) {
        this.localLastDefaultSendAddressId = localLastDefaultSendAddressId;
    }

    /**
     * Returns the stored reference; clone is the only place this class makes its own copy of it.
     */
    public AddressVO getDelyAddressVO() {
        return delyAddressVO;
    }

    public void setDelyAddressVO(AddressVO delyAddressVO) {
        this.delyAddressVO = delyAddressVO;
    }

    public AddressVO getRecvAddressVO() {
        return recvAddressVO;
    }

    public void setRecvAddressVO(AddressVO recvAddressVO) {
        this.recvAddressVO = recvAddressVO;
    }

    /**
     * The load and unload ids are set apart from their AddressVO objects; no setter keeps each id
     * and object matching.
     */
    public Long getLoadAddrId() {
        return loadAddrId;
    }

    public void setLoadAddrId(Long loadAddrId) {
        this.loadAddrId = loadAddrId;
    }

    public AddressVO getLoadAddressVO() {
        return loadAddressVO;
    }

    public void setLoadAddressVO(AddressVO loadAddressVO) {
        this.loadAddressVO = loadAddressVO;
    }

    public Long getUnloadAddrId() {
        return unloadAddrId;
    }

    public void setUnloadAddrId(Long unloadAddrId) {
        this.unloadAddrId = unloadAddrId;
    }

    public AddressVO getUnloadAddressVO() {
        return unloadAddressVO;
    }

    public void setUnloadAddressVO(AddressVO unloadAddressVO) {
        this.unloadAddressVO = unloadAddressVO;
    }


    public boolean isConsignorDefault() {
        return consignorDefault;
    }

    public void setConsignorDefault(boolean consignorDefault) {
        this.consignorDefault = consignorDefault;
    }

    public boolean isConsignorContactNoDefault() {
        return consignorContactNoDefault;
    }

    public void setConsignorContactNoDefault(boolean consignorContactNoDefault) {
        this.consignorContactNoDefault = consignorContactNoDefault;
    }

    /**
     * Read and written only through these accessors; clone copies the flag value as is.
     */
    public boolean isDelyAddrDefault() {
        return delyAddrDefault;
    }

    public void setDelyAddrDefault(boolean delyAddrDefault) {
        this.delyAddrDefault = delyAddrDefault;
    }


    public String getSysGoodsType() {
        return sysGoodsType;
    }

    public void setSysGoodsType(String sysGoodsType) {
        this.sysGoodsType = sysGoodsType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Quantity is free text holding number and unit together, so it cannot be used in arithmetic
     * without parsing.
     */
    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    /**
     * Both may be null; the BigDecimal is returned without scaling or rounding.
     */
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

    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getConsignorContactNo() {
        return consignorContactNo;
    }

    public void setConsignorContactNo(String consignorContactNo) {
        this.consignorContactNo = consignorContactNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeContactNo() {
        return consigneeContactNo;
    }

    public void setConsigneeContactNo(String consigneeContactNo) {
        this.consigneeContactNo = consigneeContactNo;
    }

    public Long getDelyAddrId() {
        return delyAddrId;
    }

    public void setDelyAddrId(Long delyAddrId) {
        this.delyAddrId = delyAddrId;
    }

    public Long getRelateDelyAddrId() {
        return relateDelyAddrId;
    }

    public void setRelateDelyAddrId(Long relateDelyAddrId) {
        this.relateDelyAddrId = relateDelyAddrId;
    }

    public Long getRecvAddrId() {
        return recvAddrId;
    }

    public void setRecvAddrId(Long recvAddrId) {
        this.recvAddrId = recvAddrId;
    }

    public Long getRelateRecvAddrId() {
        return relateRecvAddrId;
    }

    public void setRelateRecvAddrId(Long relateRecvAddrId) {
        this.relateRecvAddrId = relateRecvAddrId;
    }

    /**
     * Null until set; stored as given, with no unit fixed in this class.
     */
    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    /**
     * Dates and the time range are plain strings; no method here parses or checks their format,
     * and no order between them is enforced.
     */
    public String getPlanDelyDate() {
        return planDelyDate;
    }

    public void setPlanDelyDate(String planDelyDate) {
        this.planDelyDate = planDelyDate;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getPlanArriveDate() {
        return planArriveDate;
    }

    public void setPlanArriveDate(String planArriveDate) {
        this.planArriveDate = planArriveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stored apart from planDelyDate; no method here compares the three values.
     */
    public String getMinPlanDelyDate() {
        return minPlanDelyDate;
    }

    public void setMinPlanDelyDate(String minPlanDelyDate) {
        this.minPlanDelyDate = minPlanDelyDate;
    }

    public String getMaxPlanDelyDate() {
        return maxPlanDelyDate;
    }

    public void setMaxPlanDelyDate(String maxPlanDelyDate) {
        this.maxPlanDelyDate = maxPlanDelyDate;
    }

    /**
     * Returns a copy whose primitive, String, Long and BigDecimal fields are copied by
     * super.clone; those types are immutable, so sharing them cannot leak changes. Only
     * delyAddressVO and recvAddressVO are replaced by their own clones; loadAddressVO and
     * unloadAddressVO stay shared with this object, so a change made through either copy shows in
     * both.
     */
    @Override
    public LogisticOrderDetailVO clone() throws CloneNotSupportedException {
        // Starts null so that, if super.clone throws, null is what the method returns.
        LogisticOrderDetailVO logisticOrderDetailVO = null;
        try {
            logisticOrderDetailVO = (LogisticOrderDetailVO) super.clone();
            // The null checks keep a missing address null in the copy rather than calling clone on
            // null.
            if (this.delyAddressVO != null) {
                logisticOrderDetailVO.delyAddressVO = this.delyAddressVO.clone();
            }
            if (this.recvAddressVO != null) {
                logisticOrderDetailVO.recvAddressVO = this.recvAddressVO.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return logisticOrderDetailVO;
    }
}
