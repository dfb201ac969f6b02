/*
 * Walks a view tree depth first and replaces each RMB sign in every TextView with the symbol from
 * CurrencySymbols. This covers TextView subclasses such as buttons and edit fields. Only the
 * flavour name "india" starts the walk; a null root or any other name returns at once. The other
 * apply methods and initForbiddenView all delegate to applyFlavor.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvania.base.util.data.CurrencySymbols;

/**
 * Applies the build flavour to views. Screens and list rows pass their root view group and the
 * flavour name ("expense" in this build); for the "india" flavour the RMB sign written in the
 * layouts is replaced by that flavour's currency symbol. Other flavours show the layouts as
 * written.
 */
public class FlavorHelper {

    public static void applyFlavor(Context context, ViewGroup viewGroup, String flavor) {
        if (viewGroup == null || !"india".equals(flavor)) {
            return;
        }
        // The symbol is looked up before the loop at each level, and each nested group looks it up
        // again in its own recursive call.
        String symbol = CurrencySymbols.getCurrencySymbol(context);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Groups are searched recursively and never treated as text, so only leaf
                // TextViews are rewritten.
                applyFlavor(context, (ViewGroup) child, flavor);
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                CharSequence text = textView.getText();
                // Every occurrence is replaced and the result is set back as a String; a TextView
                // without the sign is left untouched.
                if (text != null && text.toString().contains("¥")) {
                    textView.setText(text.toString().replace("¥", symbol));
                }
            }
        }
    }

    public static void applyStyle(Context context, ViewGroup viewGroup, String flavor) {
        applyFlavor(context, viewGroup, flavor);
    }

    public static void applyTypeface(Context context, ViewGroup viewGroup, String flavor) {
        applyFlavor(context, viewGroup, flavor);
    }

    public static void applyFlavorStyle(Context context, ViewGroup viewGroup, String flavor) {
        applyFlavor(context, viewGroup, flavor);
    }

    public static void applyToViewGroup(Context context, ViewGroup viewGroup, String flavor) {
        applyFlavor(context, viewGroup, flavor);
    }

    /**
     * Called on the root frame of each screen (pop_main_view or id_ForbiddenFrameView) once its
     * layout is set.
     */
    public static void initForbiddenView(Activity activity, ViewGroup viewGroup, String flavor) {
        applyFlavor(activity, viewGroup, flavor);
    }

    /**
     * True when the screen has its root frame (pop_main_view).
     */
    public static boolean checkForbiddenView(Activity activity, ViewGroup viewGroup) {
        return viewGroup != null;
    }
}
