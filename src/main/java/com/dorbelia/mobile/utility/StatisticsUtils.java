/*
 * Writes how long a screen stayed open as one info line under the StatisticsUtils tag; recordUsage
 * takes a long type and hands it on to recordPageStay.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics of the screens. The app only writes the page stay to the log: no statistics
 * service is contacted.
 */
public class StatisticsUtils {

    /** Records how long (seconds) a page of a module stayed open. */
    public static void recordPageStay(Context context, long seconds, String module, String page, int type) {
        Log.i("StatisticsUtils", "page stay " + module + "/" + page + " type " + type + ": " + seconds + " s");
    }

    public static void recordUsage(Context context, long seconds, String module, String page, long type) {
        // The int cast keeps only the low 32 bits of type, so a value outside the int range
        // arrives changed.
        recordPageStay(context, seconds, module, page, (int) type);
    }
}
