/*
 * Extends EmployUserInfoVO with an id, a backup telephone, a remark, a fax and a
 * userInfoParamType, so one instance carries the seven inherited Strings plus these five fields.
 * Because the superclass is already Serializable, serialization writes the inherited fields as
 * well.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class UserInfoVO extends EmployUserInfoVO implements Serializable {
    private String backupTelephone;
    /**
     * id is a boxed Long and reads back as null until set.
     */
    private Long id;
    private String remark;
    private String fax;
    private String userInfoParamType;

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getUserInfoParamType() {
        return userInfoParamType;
    }

    public void setUserInfoParamType(String userInfoParamType) {
        this.userInfoParamType = userInfoParamType;
    }

}
