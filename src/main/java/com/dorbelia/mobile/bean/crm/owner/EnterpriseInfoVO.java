/*
 * Serializable bean holding an enterprise profile: identity and contact strings, a parallel group
 * of cloudShop strings, two address lists, and nested industry, item and business-settings
 * objects. Getters hand back the stored references, so editing a returned list or nested object
 * edits this bean's data. Java serialization of an instance also needs every non-null nested
 * object to be serializable; OwnerIndustryVO and OwnerBizVO are.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it and bytes written by the earlier shape then fail to deserialize.
 */
public class EnterpriseInfoVO implements Serializable {

    /**
     * A primitive long, so an unset id reads as 0 and cannot be told apart from a real 0 by this
     * field alone.
     */
    private long id;
    private String name;
    private String nameEnglish;
    private String legalPerson;
    private String contactNo;
    private String fax;
    private String boothCode;
    private String qqNumber;
    private String email;
    private String logoId;
    /**
     * Nested objects are held by reference and start null; nothing here creates a default
     * instance, so callers must check before reading their flags.
     */
    private OwnerIndustryVO ownerIndustryVO;
    private OwnerItemVO ownerItemVO;
    /**
     * The cloudShop fields are kept separately from name, logoId and contactNo; setting one group
     * never fills or changes the other.
     */
    private String cloudShopLogoId;
    private String cloudShopName;
    private String cloudShopContract;
    private String cloudShopContractPhone;
    private String cloudShopDescribe;
    /**
     * Two independent address lists: setAddressVOs and setCloudShopAddressVOs each replace only
     * their own list, and both stay null until set.
     */
    private List<AddressVO> addressVOs;

    private List<AddressVO> cloudShopAddressVOs;
    /**
     * Business settings for the enterprise, see OwnerBizVO; null until assigned.
     */
    private OwnerBizVO ownerBizVO;

    public OwnerBizVO getOwnerBizVO() {
        return ownerBizVO;
    }

    public void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
    }

    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    /**
     * Stores the list as given, without copying, so a caller that keeps its reference can still
     * change the addresses afterwards.
     */
    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getBoothCode() {
        return boothCode;
    }

    public void setBoothCode(String boothCode) {
        this.boothCode = boothCode;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }


    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public OwnerIndustryVO getOwnerIndustryVO() {
        return ownerIndustryVO;
    }

    public void setOwnerIndustryVO(OwnerIndustryVO ownerIndustryVO) {
        this.ownerIndustryVO = ownerIndustryVO;
    }

    public OwnerItemVO getOwnerItemVO() {
        return ownerItemVO;
    }

    public void setOwnerItemVO(OwnerItemVO ownerItemVO) {
        this.ownerItemVO = ownerItemVO;
    }

    public String getCloudShopLogoId() {
        return cloudShopLogoId;
    }

    public void setCloudShopLogoId(String cloudShopLogoId) {
        this.cloudShopLogoId = cloudShopLogoId;
    }

    public String getCloudShopName() {
        return cloudShopName;
    }

    public void setCloudShopName(String cloudShopName) {
        this.cloudShopName = cloudShopName;
    }

    public String getCloudShopContract() {
        return cloudShopContract;
    }

    public void setCloudShopContract(String cloudShopContract) {
        this.cloudShopContract = cloudShopContract;
    }

    public String getCloudShopContractPhone() {
        return cloudShopContractPhone;
    }

    public void setCloudShopContractPhone(String cloudShopContractPhone) {
        this.cloudShopContractPhone = cloudShopContractPhone;
    }

    public String getCloudShopDescribe() {
        return cloudShopDescribe;
    }

    public void setCloudShopDescribe(String cloudShopDescribe) {
        this.cloudShopDescribe = cloudShopDescribe;
    }

    public List<AddressVO> getCloudShopAddressVOs() {
        return cloudShopAddressVOs;
    }

    public void setCloudShopAddressVOs(List<AddressVO> cloudShopAddressVOs) {
        this.cloudShopAddressVOs = cloudShopAddressVOs;
    }
}
