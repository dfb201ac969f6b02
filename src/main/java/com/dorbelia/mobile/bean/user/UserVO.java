/*
 * Pairs a system user record with an employee info object, set through the constructor or the two
 * setters, with no checks on either.
 */
package com.dorbelia.mobile.bean.user;

import com.dorbelia.mobile.bean.crm.client.EmployUserInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.sys.SysUserVO;

import java.io.Serializable;

public class UserVO implements Serializable {
    private SysUserVO user;
    private EmployUserInfoVO userInfo;

    public UserVO() {
    }

    public UserVO(SysUserVO user, EmployUserInfoVO userInfo) {
        this.user = user;
        this.userInfo = userInfo;
    }

    public SysUserVO getUser() {
        return user;
    }

    public void setUser(SysUserVO user) {
        this.user = user;
    }

    public EmployUserInfoVO getUserInfo() {
        return userInfo;
    }

    /**
     * Takes a UserInfoVO although the field and getter use EmployUserInfoVO; this compiles only
     * because UserInfoVO is assignable to EmployUserInfoVO, and the getter hands it back as that
     * type.
     */
    public void setUserInfo(UserInfoVO userInfo) {
        this.userInfo = userInfo;
    }
}
