/*
 * Holds an address as a serializable, cloneable bean: province, city, district and detail parts,
 * fullAddress and addressStr text, type and flag strings, an owner userInfoId and a
 * localIsCheckFlag. The parts and the full text are separate fields, so setting province or city
 * does not rebuild fullAddress or addressStr.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class AddressVO implements Serializable, Cloneable {
    private Long id;
    private String addressDetail;
    private String city;
    private String district;
    private String province;
    /**
     * localIsCheckFlag is a boxed Boolean with three states: null until set, then true or false.
     * Unboxing it while null throws NullPointerException.
     */
    private Boolean localIsCheckFlag;
    private String fullAddress;
    private String addressType;
    private String flag;
    private long userInfoId;
    private String addressStr;

    public AddressVO() {
    }

    /**
     * Sets only fullAddress. Every other reference field stays null and userInfoId stays 0.
     */
    public AddressVO(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Boolean getLocalIsCheckFlag() {
        return localIsCheckFlag;
    }

    public void setLocalIsCheckFlag(Boolean localIsCheckFlag) {
        this.localIsCheckFlag = localIsCheckFlag;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    /**
     * A shallow copy.
     */
    @Override
    public AddressVO clone() {
        try {
            // super.clone copies each field as it is. Every field is a primitive, a String or a
            // boxed value, none of which can change, so an edit made through the copy's setters
            // never shows in the original.
            return (AddressVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // This line is not reached while the class implements Cloneable, because super.clone
            // throws CloneNotSupportedException only for classes that do not.
            throw new AssertionError(e);
        }
    }
}
