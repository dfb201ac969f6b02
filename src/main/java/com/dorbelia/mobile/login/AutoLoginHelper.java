/*
 * Implements HttpConfig for automatic login. getBaseUrl names the token endpoint. getToken turns
 * the stored user name and encrypted password into a JSON UserInfo body. isValidCode parses the
 * reply, saves a non-empty token and the user id, and returns whether it did. getToken returns
 * null when either credential is missing or building the body throws.
 */
package com.dorbelia.mobile.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.UserInfo;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.UserSessionHelper;
import com.zalvania.base.http.focus.HttpConfig;
import com.zalvania.base.util.AppPreferences;
import com.zalvania.base.util.crypto.DesCipher;

/**
 * 自动登录，重新获取token
 */

public class AutoLoginHelper implements HttpConfig {

    private static AutoLoginHelper instance;

    /**
     * Creates the shared instance on first call, checking again inside the lock so two threads do
     * not both create one.
     */
    public static AutoLoginHelper getInstance() {
        if (instance == null) {
            synchronized (AutoLoginHelper.class) {
                if (instance == null) {
                    instance = new AutoLoginHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return UrlConfig.getCxfUrl() + "/direct/sys/user/token/get";
    }

    @Override
    public String getToken() {
        String result = null;
        String userName = AppPreferences.getString(MyApplication.getInstance(), "SP_USER_NAME");
        String password = AppPreferences.getString(MyApplication.getInstance(), "SP_USER_PASSWORD");

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            try {
                // The stored password is encrypted; it is decrypted before UserInfo is built, and
                // any exception here leaves result null.
                password = DesCipher.decrypt(password, "chenname");
                Gson gson = new Gson();
                UserInfo userInfo = UserSessionHelper.buildUserInfo(MyApplication.getInstance(), userName, password);
                String userJson = gson.toJson(userInfo);
                result = userJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean isValidCode(int code, String response) {
        Log.e("ch_http", "--- start request path == auto login ---");
        Gson gson = new Gson();
        // An empty response parses to null and so yields false.
        HttpResult<UserTokenVO> result = gson.fromJson(response, new TypeToken<HttpResult<UserTokenVO>>() {
        }.getType());
        // Only an HTTP 200 reply whose data carries a non-empty access token counts as valid.
        if (200 == code && null != result && null != result.getData()) {
            UserTokenVO userToken = result.getData();
            if (!TextUtils.isEmpty(userToken.getAccess_token())) {
                UserSessionHelper.saveUserToken(MyApplication.getInstance(), gson, userToken);
                // The user id is stored as a string under the push user key.
                AppPreferences.putString(MyApplication.getInstance(), "SP_JPUSH_USER_ID", String.valueOf(userToken.getUserId()));
                return true;
            }
        }
        return false;
    }

}
