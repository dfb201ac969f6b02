/*
 * Reads the base URL saved in app preferences under SP_BASE_URL, using the globally held
 * application context.
 */
package com.zalvania.base;

import com.zalvania.base.util.activity.AppContextHolder;
import com.zalvania.base.util.AppPreferences;

public class AppConfig {

    /**
     * 获取BaseUrl
     */
    public static String getBaseUrl() {
        return AppPreferences.getString(AppContextHolder.getInstance().getContext(), "SP_BASE_URL");
    }

}
