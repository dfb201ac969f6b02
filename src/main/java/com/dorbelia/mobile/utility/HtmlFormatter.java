/*
 * Joins two text fragments, each wrapped in a custom ycfont tag carrying its colour and size, and
 * parses the result with Html.fromHtml, passing StyledSpanTagHandler for that tag.
 */
package com.dorbelia.mobile.utility;

import android.text.Html;
import android.text.Spanned;

import com.dorbelia.mobile.view.StyledSpanTagHandler;

public class HtmlFormatter {

    public static Spanned buildHtmlText(String mainText, String mainColor, String mainSize,
                                        String subText, String subColor, String subSize) {
        Spanned spanned = null;
        try {
            String text = "<ycfont color='" + mainColor + "' size='" + mainSize + "'>"
                    + mainText + "</ycfont>" + "<ycfont color='" + subColor + "' size='" + subSize + "'>"
                    + subText + "</ycfont>";
            spanned = Html.fromHtml(text, null,
                    new StyledSpanTagHandler("ycfont"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when building or parsing throws, so callers must handle a null result.
        return spanned;
    }

}
