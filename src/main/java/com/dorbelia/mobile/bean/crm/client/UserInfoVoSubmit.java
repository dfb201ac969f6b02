/*
 * Holds the user fields that ClientInfoVoSubmit nests as its userInfoVO: name, an availability
 * flag, two telephones, email, fax, id and remark. It does not extend EmployUserInfoVO or
 * UserInfoVO, so same-named fields in those classes are separate, and a change to one class does
 * not reach the others.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class UserInfoVoSubmit implements Serializable {
    private String name;
    /**
     * avaliable is a Boolean, so null stays distinct from false; ClientInParamVOSubmit holds the
     * same name as a primitive that defaults to false.
     */
    private Boolean avaliable;
    private String backupTelephone;
    private String email;
    private String fax;
    private Long id;
    private String remark;
    private String telephone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
