/*
 * Converts dp to pixels with the display density; dp2px and dpToPx are aliases of dip2px. The
 * screen ratio compares the long and short sides in pixels, so it is the same in either
 * orientation.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen shape.
 */
public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 is
        // 41.25, plus 0.5 gives 41.75, which truncates to 41.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /**
     * Screen density, e.g. 3.0 on an xxhdpi screen.
     */
    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Long side divided by short side of the screen, e.g. 2.17 for 1080x2340.
     */
    public static float getScreenRatio(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // A zero short side returns 0 instead of dividing by zero.
        return shortSide == 0 ? 0f : (float) longSide / shortSide;
    }
}
