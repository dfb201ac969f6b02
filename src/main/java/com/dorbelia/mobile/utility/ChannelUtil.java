/*
 * Reads the application's manifest meta-data on every call, without caching. String.valueOf turns
 * a meta-data value that the manifest parsed as a number into its text, so a numeric channel still
 * comes back as a string.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the analytics SDK is started with: the UMENG_CHANNEL meta-data of the
 * manifest, or "official" when the manifest has none.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return "official";
    }
}
