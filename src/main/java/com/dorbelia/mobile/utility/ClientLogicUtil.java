/*
 * Decides whether a client-logic string is the default one: a null context or an empty value
 * counts as default, and any other value must equal the default string resource picked for the
 * build region.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.http.UrlConfig;

/**
 * 判断客户逻辑是否为默认值,空值也视为默认
 */
public class ClientLogicUtil {
    public static boolean isDefaultClientLogic(Context context, String clientLogic) {
        if (context == null
                || TextUtils.isEmpty(clientLogic)) {
            return true;
        }
        boolean equalsClientLogic = false;
        // The match is exact and case-sensitive: India builds compare against
        // default_client_logic, and all other builds compare against default_client_logic_zh.
        if (UrlConfig.isIndiaVersion()) {
            equalsClientLogic = context.getString(R.string.default_client_logic).equals(clientLogic);
        } else {
            equalsClientLogic = context.getString(R.string.default_client_logic_zh).equals(clientLogic);
        }
        return equalsClientLogic;
    }
}
