package com.zalvania.base;

import com.zalvania.base.util.app.AppHolder;
import com.zalvania.base.util.SharedPreferencesUtil;

public class AppConfig {

    /**
     * 获取BaseUrl
     */
    public static String getBaseUrl() {
        // Reads the stored base URL through the application context held by AppHolder.
        return SharedPreferencesUtil.getString(AppHolder.getInstance().getContext(), "SP_BASE_URL");
    }

}
