/*
 * Serializable permission entry: a permission name and whether it is selected, with the flag false
 * until set.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class CloudShopPermissionsDetail implements Serializable {
    private boolean selectFlag;
    private String permissionName;

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

}
