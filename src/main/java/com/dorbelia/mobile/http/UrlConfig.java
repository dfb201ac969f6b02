/*
 * Builds the server addresses the app uses. A base URL is kept in preferences, the service root
 * sits under it, and file thumbnail and original roots are chosen by a flag. getBaseUrl2 is the
 * source for getCxfUrl and every URL built from it. It overwrites the stored preference whenever
 * it differs from the default, except for one fixed alternate address, which is left as stored.
 */
package com.dorbelia.mobile.http;

import android.text.TextUtils;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.AppConfig;
import com.zalvania.base.util.AppPreferences;

public class UrlConfig extends AppConfig{

    /**
     * Reads, and may write, preferences on every call. A stored value that is null, or is neither
     * the alternate address nor the default, is replaced by the default, both in storage and in
     * the returned value.
     */
    public static String getBaseUrl2() {
        // 获取新的设置
        String url = AppPreferences.getString(MyApplication.getInstance(), "SP_BASE_URL");
        if (!"https://gray.server.example/".equals(url)) {
            String defaultUrl = getDefaultUrl();
            if (!defaultUrl.equals(url)) {
                AppPreferences.putString(MyApplication.getInstance(), "SP_BASE_URL", defaultUrl);
                url = defaultUrl;
            }
        }
        return url;
    }

    public static String getDefaultUrl() {
        String url = "https://app.server.example/";
        if ("out".equals("release")) {
            url = "https://test.server.example/";
        } else if ("inner".equals("release")) {
            url = "http://192.168.1.105/";
        } else if ("debug".equals("release")) {
            url = "http://192.168.1.105:1224/";
        }
        return url;
    }

    public static boolean isIndiaVersion() {
        return "india".equals("expense");
    }

    /**
     * The base always ends with '/', so this returns base + "CXF/rs" with no trailing slash, and
     * callers append paths that start with '/'.
     */
    public static String getCxfUrl() {
        return getBaseUrl2() + "CXF/rs";
    }

    /**
     * Picture used when a share gives none of its own.
     */
    public static String getShareImageUrl() {
        return "http://www.app.example/share.jpg";
    }

    public static String getFileBaseUrl() {
        return getThumbnailUrl();
    }

    public static String getThumbnailUrl(){
        return buildThumbnailUrl(null);
    }

    public static String getOriginalUrl(){
        return buildOriginalUrl(null);
    }

    /**
     * A non-empty flag containing "logistic" is checked before the exact "cloudShop" match. A
     * null, empty or other flag gives the general file root; for example, "logisticOrder" gives
     * the logisticsFile thumbnail root.
     */
    public static String buildThumbnailUrl(String flag) {
        if (!TextUtils.isEmpty(flag) && flag.contains("logistic")) {
            return getCxfUrl() + "/sys/common/logisticsFile/thumbnail/";
        } else if ("cloudShop".equals(flag)) {
            return getCxfUrl() + "/sys/common/cloudShopFile/thumbnail/";
        } else {
            return getCxfUrl() + "/sys/common/file/thumbnail/";
        }
    }

    /**
     * Uses the same flag rules as buildThumbnailUrl, but returns the roots for full-size files.
     */
    public static String buildOriginalUrl(String flag) {
        if (!TextUtils.isEmpty(flag) && flag.contains("logistic")){
            return getCxfUrl() + "/sys/common/logisticsFile/original/";
        }else if ("cloudShop".equals(flag)) {
            return getCxfUrl() + "/sys/common/cloudShopFile/original/";
        }else {
            return getCxfUrl() + "/sys/common/file/original/";
        }
    }
}
