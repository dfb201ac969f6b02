/*
 * applySkin, like the inherited methods, passes straight to applyFlavor, so only the india flavour
 * changes anything.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Older name of FlavorHelper, kept for the callers that use it.
 */
public class SkinUtil extends FlavorHelper {

    public static void applySkin(Context context, ViewGroup viewGroup, String flavor) {
        applyFlavor(context, viewGroup, flavor);
    }
}
