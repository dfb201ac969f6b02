/*
 * Integer error codes for HTTP failures: 800 for login errors, 900 for network errors, and 1000
 * for ERROR_SUPLX.
 */
package com.zalvania.base.http.focus;

import java.io.Serializable;

public class HttpError implements Serializable {

    /**
     * 登录错误
     */
    public static final int ERROR_LOGIN = 800;

    /**
     * 网络错误
     */
    public static final int ERROR_NETWORK = 900;

    public static final int ERROR_SUPLX = 1000;
}
