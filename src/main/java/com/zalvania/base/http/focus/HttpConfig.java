package com.zalvania.base.http.focus;

public interface HttpConfig {

    /**
     * 返回当前所使用的域名
     * @return
     */
    String getBaseUrl();

    /**
     * 判断是否是特定异常
     * @param code
     * @param action
     * @return
     */
    boolean isValidCode(int code, String action);

    /**
     * Token that is attached to requests.
     */
    String getToken();

}
