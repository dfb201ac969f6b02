package com.dorbelia.mobile.utility;

/**
 * SpUtil under the name some screens read the app's stored values by (same file, same keys).
 */
public class PreferenceUtils extends SpUtil {
}
