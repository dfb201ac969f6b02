/*
 * Serializable cloud shop profile holding identity and contact text, addresses, a shop flag, and
 * separate client and product permission objects. It only stores values as set; nothing here
 * checks or derives any field.
 */
package com.dorbelia.mobile.bean.cloudShop;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.util.List;

public class CloudShopVO implements Serializable {
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean cloudShopFlag;
    /**
     * A list of AddressVO, null until set.
     */
    private List<AddressVO> addressVOs;
    /**
     * Only an id for the logo is kept, as a string, not the image itself.
     */
    private String logoId;
    private String name;
    /**
     * Client and product permissions are separate nested objects, each null until set.
     */
    private OwnerCloudShopClientPermissionVO clientPermissionVO;
    private String code;
    private String contactNo;
    private String description;
    private String legalPerson;
    private OwnerCloudShopProductPermissionVO productPermissionVO;
    /**
     * A plain string; nothing here builds or checks it.
     */
    private String shareUrl;
    /**
     * A Long, so it stays null for a shop whose id was never set.
     */
    private Long id;
    /**
     * Kept as a free string; this class defines no allowed values for it.
     */
    private String updateType;

    public boolean isCloudShopFlag() {
        return cloudShopFlag;
    }

    public void setCloudShopFlag(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
    }

    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OwnerCloudShopClientPermissionVO getClientPermissionVO() {
        return clientPermissionVO;
    }

    public void setClientPermissionVO(OwnerCloudShopClientPermissionVO clientPermissionVO) {
        this.clientPermissionVO = clientPermissionVO;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public OwnerCloudShopProductPermissionVO getProductPermissionVO() {
        return productPermissionVO;
    }

    public void setProductPermissionVO(OwnerCloudShopProductPermissionVO productPermissionVO) {
        this.productPermissionVO = productPermissionVO;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

}
