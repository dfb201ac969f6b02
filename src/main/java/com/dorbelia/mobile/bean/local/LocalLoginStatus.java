/*
 * Wraps a login or logout outcome code, meant to be one of the four TYPE_ constants, together with
 * an optional user token object.
 */
package com.dorbelia.mobile.bean.local;

import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;

import java.io.Serializable;

/**
 * 封装登录状态对象
 */

public class LocalLoginStatus implements Serializable {
    /**
     * The codes start at 1, so a status of 0 matches none of them; the constructors do not check
     * the value they receive.
     */
    public static final int TYPE_LOGIN_SUCCESS = 1;
    public static final int TYPE_LOGIN_FAIL = 2;
    public static final int TYPE_LOGOUT_SUCCESS = 3;
    public static final int TYPE_LOGOUT_FAIL = 4;
    private int loginStatus;

    /**
     * Leaves userTokenVO null; use the two-argument form to attach a token.
     */
    public LocalLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public LocalLoginStatus(int loginStatus, UserTokenVO userTokenVO) {
        this.loginStatus = loginStatus;
        this.userTokenVO = userTokenVO;
    }

    private UserTokenVO userTokenVO;

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public UserTokenVO getUserTokenVO() {
        return userTokenVO;
    }

    public void setUserTokenVO(UserTokenVO userTokenVO) {
        this.userTokenVO = userTokenVO;
    }
}
