/*
 * Stateless helpers; dpToPx and dipToPx are the same conversion as dp2px under other names.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.view.WindowManager;

/**
 * dp to pixel conversion and the dimming of the window behind a popup.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Sets the alpha of the activity's window: 0.4f dims it while a popup shows, 1.0f restores it. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        // The attributes are written back with setAttributes, because changing the returned object
        // alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Letter spacing for systems without TextView.setLetterSpacing: a non-breaking space between the
     * characters, narrowed to the spacing (in ems) with a ScaleXSpan.
     */
    public static CharSequence applyLetterSpacing(String text, float letterSpacing, int start, int end) {
        if (text == null) {
            text = "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                // The non-breaking space keeps a line break from falling between two letters.
                builder.append("\u00A0");
            }
        }
        SpannableString spannable = new SpannableString(builder.toString());
        if (builder.length() > 1) {
            // The inserted spaces sit at the odd indices: "abc" becomes a, space, b, space, c,
            // with spans on indices 1 and 3, and each span scales the width of its space by
            // letterSpacing. Text of zero or one characters gets no span.
            for (int i = 1; i < builder.length(); i += 2) {
                spannable.setSpan(new ScaleXSpan(letterSpacing), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
