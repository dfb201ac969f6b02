/*
 * One static ClickGuard serves every caller, so clicks from any screen are judged against the same
 * record of recent clicks.
 */
package com.dorbelia.mobile.activity.comn;

import com.dorbelia.mobile.utility.ClickGuard;

/**
 * Ignores a repeated click on the same view; the rule is utility.ClickGuard's (same view id within
 * 300 ms).
 */
public class ClickFilter {
    private static final ClickGuard guard = ClickGuard.newInstance();

    public static boolean isFastClick(int viewId) {
        return guard.isRapidClick(viewId);
    }
}
