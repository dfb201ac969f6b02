package com.dorbelia.mobile.view;

import android.content.Context;

/**
 * The same as StatusBarUtil, under the name the product screens use.
 */
public class StatusBarUtils extends StatusBarUtil {
}
