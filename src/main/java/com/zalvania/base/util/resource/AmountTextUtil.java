/*
 * Passes its four arguments unchanged and in the same order to RichTextUtil.setRichText, so all
 * styling and null handling happen there.
 */
package com.zalvania.base.util.resource;

import android.widget.TextView;

/**
 * Shows an amount inside a "%s" template, with the amount styled as a number when rich is true
 * (see RichTextUtil.setRichText).
 */
public class AmountTextUtil {

    public static void setHighlight(TextView view, boolean rich, String template, String amount) {
        RichTextUtil.setRichText(view, rich, template, amount);
    }
}
