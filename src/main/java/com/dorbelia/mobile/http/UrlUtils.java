/*
 * Builds app URLs on top of UrlConfig: addresses of static data files, service addresses that
 * carry the token, and paths where a code is substituted into a braced placeholder.
 */
package com.dorbelia.mobile.http;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.BaseConstants;

/**
 * 项目url统一入口
 */
public class UrlUtils extends BaseConstants {

    public static String getAddressDataUrl(Context context) {
        if (UrlConfig.isIndiaVersion()) {
            return UrlConfig.getDefaultUrl() + "js/common/addressData_en.txt";
        }
        return UrlConfig.getBaseUrl2() + "js/common/addressData.txt";
    }

    public static String getNationalCodeUrl(Context context) {
        if (UrlConfig.isIndiaVersion()) {
            return UrlConfig.getDefaultUrl() + "js/common/nationalCode.txt";
        }
        return UrlConfig.getBaseUrl2() + "js/common/nationalCode.txt";
    }

    /**
     * 填充占位字符
     */
    public static String  fillPlaceholder (String url, String code) {
        // Returns url unchanged when either argument is null or empty. Otherwise only the first
        // {...} group is replaced; for example, "/order/{id}/detail" with code "42" gives
        // "/order/42/detail". code is used as a replaceFirst replacement string, in which '$' and
        // '\' have special meaning.
        if (TextUtils.isEmpty(url)||TextUtils.isEmpty(code)) return url;
        String regex = "{"+ code + "}";
        return url.replaceFirst("\\{[^}]*\\}",code);
    }

    public static String formatUrl(String url, String code) {
        return fillPlaceholder(url, code);
    }

    /**
     * The token is read on each call and '?' is always added, so url should be a path with no
     * query string.
     */
    public static String buildAuthUrl(String url) {
        String token = SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
        return UrlConfig.getCxfUrl() + url + "?access_token=" + token;
    }

    public static String buildAuthUrl(String url, String code) {
        return buildAuthUrl(fillPlaceholder(url, code));
    }

}
