/*
 * Reads the status bar height by its resource name.
 */
package com.dorbelia.mobile.view;

import android.content.Context;

/**
 * Height of the system status bar, from the framework's status_bar_height dimension (0 if the
 * system has none).
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is absent; the size comes back in pixels for
        // the current density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
