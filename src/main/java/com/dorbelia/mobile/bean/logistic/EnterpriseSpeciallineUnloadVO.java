/*
 * Carries one unloading stop of an enterprise-defined special line: load and unload address ids
 * with their AddressVO objects, the receiver's contact, a sequence number, estimated time and
 * distance. The fields marked 本地使用 and localFeeVO sit beside the line data and are set and read
 * only through plain accessors. Each getter returns the stored value or reference as is, except
 * getEstimateTime, which passes the primitive through DataUtil.nullToZeroDouble.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;

/**
 * The server-side fields have package access, so classes in this package can read or write them
 * without the accessors; the local fields are private.
 */
public class EnterpriseSpeciallineUnloadVO extends BaseVO {

    /**
     * 本地使用
     */
    private Boolean localSelectFlag = false;

    /**
     * 本地使用
     */
    private Long localEnterpriseId = null;
    /**
     * 本地使用
     */
    private String localEnterpriseName = null;


    /**
     * 企业自定义专线
     */
    Long enterpriseSpeciallineId;

    /**
     * 顺序
     */
    Long seq;

    /**
     * 装货地ID
     */
    Long loadAddressId;

    /**
     * 装货地地址
     */
    AddressVO loadAddressVO;

    /**
     * 卸货地ID
     */
    Long unloadAddressId;

    /**
     * 卸货地地址
     */
    AddressVO unloadAddressVO;

    /**
     * 收货人联系电话
     */
    String contactNo;

    /**
     * 收货人
     */
    String contactPerson;

    /**
     * 预计用时
     */
    double estimateTime;

    /**
     * 距离
     */
    BigDecimal distance;

    /**
     * Fee result attached to this stop; it starts null and stays null until setLocalFeeVO is
     * called.
     */
    private LogisticFeeVO localFeeVO;

    public LogisticFeeVO getLocalFeeVO() {
        return localFeeVO;
    }

    public void setLocalFeeVO(LogisticFeeVO localFeeVO) {
        this.localFeeVO = localFeeVO;
    }

    public String getLocalEnterpriseName() {
        return localEnterpriseName;
    }

    public void setLocalEnterpriseName(String localEnterpriseName) {
        this.localEnterpriseName = localEnterpriseName;
    }

    public Long getLocalEnterpriseId() {
        return localEnterpriseId;
    }

    public void setLocalEnterpriseId(Long localEnterpriseId) {
        this.localEnterpriseId = localEnterpriseId;
    }

    /**
     * Returns the Boolean object, which starts as false but can become null through
     * setLocalSelectFlag, so unboxing it in a condition can then throw NullPointerException.
     */
    public Boolean getLocalSelectFlag() {
        return localSelectFlag;
    }

    public void setLocalSelectFlag(Boolean localSelectFlag) {
        this.localSelectFlag = localSelectFlag;
    }

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    /**
     * Boxed Long that is null until set; callers comparing or unboxing it must check first.
     */
    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }


    public Long getLoadAddressId() {
        return loadAddressId;
    }

    public void setLoadAddressId(Long loadAddressId) {
        this.loadAddressId = loadAddressId;
    }

    public AddressVO getLoadAddressVO() {
        return loadAddressVO;
    }

    public void setLoadAddressVO(AddressVO loadAddressVO) {
        this.loadAddressVO = loadAddressVO;
    }

    public Long getUnloadAddressId() {
        return unloadAddressId;
    }

    public void setUnloadAddressId(Long unloadAddressId) {
        this.unloadAddressId = unloadAddressId;
    }

    public AddressVO getUnloadAddressVO() {
        return unloadAddressVO;
    }

    public void setUnloadAddressVO(AddressVO unloadAddressVO) {
        this.unloadAddressVO = unloadAddressVO;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * The field is a primitive double that defaults to 0.0 and is never null; it is boxed with
     * Double.valueOf only to match the DataUtil.nullToZeroDouble parameter.
     */
    public double getEstimateTime() {
        return DataUtil.nullToZeroDouble(Double.valueOf(estimateTime));
    }

    public void setEstimateTime(double estimateTime) {
        this.estimateTime = estimateTime;
    }

    /**
     * Null when never set; the same BigDecimal reference is returned, and BigDecimal is immutable.
     */
    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }
}
