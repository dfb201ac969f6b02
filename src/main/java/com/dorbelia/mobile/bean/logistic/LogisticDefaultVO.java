/*
 * Holds one set of default values for building a logistics order: consignor name and phone,
 * delivery address id and AddressVO, consignee name and phone, a reminder text, a pre-order goods
 * name and a list of SpeciallineMatchVO entries. Three boolean flags sit beside the consignor,
 * consignor phone and delivery address values, and each is stored and returned independently of
 * the value it sits beside. Every accessor stores or returns its value directly, with no checks or
 * copies.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so each non-transient field type it holds, including AddressVO and
 * SpeciallineMatchVO, must also be serializable for Java serialization of this object to succeed.
 */
public class LogisticDefaultVO implements Serializable {
    private Long id;
    private String defaultConsignor;
    private String defaultConsignorContactNo;
    /**
     * This id and the AddressVO in the next field are set separately; no setter keeps the two
     * matching.
     */
    private Long defaultDelyAddrId;
    private AddressVO defaultDelyAddress;
    private String defaultConsignee;
    private String defaultConsigneeContactNo;
    /**
     * Primitive flags, so they read false until set and are never null.
     */
    private boolean consignorDefault;
    private boolean consignorContactNoDefault;
    private boolean delyAddrDefault;
    private String logisticRemind;
    private String preOrderGoodsName;

    public String getPreOrderGoodsName() {
        return preOrderGoodsName;
    }

    public void setPreOrderGoodsName(String preOrderGoodsName) {
        this.preOrderGoodsName = preOrderGoodsName;
    }

    public String getLogisticRemind() {
        return logisticRemind;
    }

    public void setLogisticRemind(String logisticRemind) {
        this.logisticRemind = logisticRemind;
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

    public boolean isDelyAddrDefault() {
        return delyAddrDefault;
    }

    public void setDelyAddrDefault(boolean delyAddrDefault) {
        this.delyAddrDefault = delyAddrDefault;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDefaultConsignor() {
        return defaultConsignor;
    }

    public void setDefaultConsignor(String defaultConsignor) {
        this.defaultConsignor = defaultConsignor;
    }

    public String getDefaultConsignorContactNo() {
        return defaultConsignorContactNo;
    }

    public void setDefaultConsignorContactNo(String defaultConsignorContactNo) {
        this.defaultConsignorContactNo = defaultConsignorContactNo;
    }

    public Long getDefaultDelyAddrId() {
        return defaultDelyAddrId;
    }

    public void setDefaultDelyAddrId(Long defaultDelyAddrId) {
        this.defaultDelyAddrId = defaultDelyAddrId;
    }

    /**
     * Returns the stored AddressVO reference, not a copy.
     */
    public AddressVO getDefaultDelyAddress() {
        return defaultDelyAddress;
    }

    public void setDefaultDelyAddress(AddressVO defaultDelyAddress) {
        this.defaultDelyAddress = defaultDelyAddress;
    }

    public String getDefaultConsignee() {
        return defaultConsignee;
    }

    public void setDefaultConsignee(String defaultConsignee) {
        this.defaultConsignee = defaultConsignee;
    }

    public String getDefaultConsigneeContactNo() {
        return defaultConsigneeContactNo;
    }

    public void setDefaultConsigneeContactNo(String defaultConsigneeContactNo) {
        this.defaultConsigneeContactNo = defaultConsigneeContactNo;
    }

    /**
     * Null until set; the getter hands back the same list object, so changes a caller makes to it
     * show up here.
     */
    private List<SpeciallineMatchVO> speciallineMatchVOList;

    public List<SpeciallineMatchVO> getSpeciallineMatchVOList() {
        return speciallineMatchVOList;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setSpeciallineMatchVOList(List<SpeciallineMatchVO> speciallineMatchVOList) {
        this.speciallineMatchVOList = speciallineMatchVOList;
    }
}
