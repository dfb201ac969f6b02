/*
 * Sets a TextView's text from a format string and arguments, optionally styling numeric parts. In
 * rich mode setRichText fills each placeholder, or appends the part when none is found, and
 * records where each part lands as a RichString range. applyRichText then wraps the built string
 * in a SpannableString, and applySpans gives every numeric part the Bebas span from FontManager
 * plus black colour. In plain mode the arguments go through String.format or are joined, with no
 * spans. Thin Resources wrappers for dimensions and colours sit alongside.
 */
package com.zalvania.base.util.resource;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalvania.base.util.font.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class RichTextUtil {
    /**
     * @return 单位: 像素, 无缩放
     */
    public static float getDimension2(Context context, @DimenRes int id) {
        // Returns the dimension converted to pixels as a float, without any rounding.
        return context.getResources().getDimension(id);
    }

    /**
     * @return 单位: 像素, 根据屏幕调整, 不满1向上取整
     */
    public static int getDimensionPixelSize2(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getColor3(Context context, @ColorRes int id) {
        return context.getResources().getColor(id);
    }

    //注意，当rich为true时，请确保格式化字符串正确
    public static void setRichText(@NonNull TextView view, boolean isRich, @NonNull String... texts) {
        // Null or empty input returns without touching the view, so its previous text stays.
        if (view == null || texts == null || texts.length == 0)
            return;

        if (isRich) {
            if (texts.length == 1) {
                // A single string matching the numeric pattern becomes one span covering the whole
                // text, from 0 to its length.
                if (texts[0].matches("-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?")) {
                    List<RichString> list = new ArrayList<>();
                    list.add(new RichString(texts[0], true));
                    applyRichText(view, texts[0], list, true);
                } else {
                    view.setText(texts[0]);
                }
            } else {
                List<RichString> list = new ArrayList<>();
                // result is the string being built; appended parts start at its current length,
                // placeholder parts start where the placeholder was found.
                String result = texts[0];
                boolean isRichType = false;

                for (int i = 1; i < texts.length; i++) {
                    String richPart = texts[i];
                    RichString richString = new RichString();
                    richString.setText(richPart);
                    richString.setLength(richPart.length());

                    if (richPart.matches("-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?")) {
                        richString.setNumType(true);
                        isRichType = true;//有数字类型的特殊类型，说明需要实例述Spannable
                    }

                    // Positional placeholder for this argument, e.g. %2$s for the second part.
                    String reg1 = "%" + i + "$s";

                    // Plain %s placeholders are filled first, in order. Example: {"Paid %s of %s",
                    // "12", "30"}: the first part spans 5 to 7, giving "Paid 12 of %s"; the second
                    // spans 11 to 13, giving "Paid 12 of 30".
                    if (texts[0].contains("%s")) { //去除占位符 %s
                        richString.setStartPos(texts[0].indexOf("%s"));
                        richString.setEndPos(richString.getStartPos() + richPart.length());
                        // quoteReplacement stops a $ or backslash inside the part from being read
                        // as a group reference.
                        result = result.replaceFirst("%s", Matcher.quoteReplacement(richPart));
                        // Writing the partial result back into texts[0] makes the next indexOf
                        // search the filled-in string, so positions match the final text; it also
                        // changes the caller's array.
                        texts[0] = result;
                    } else if (texts[0].contains(reg1)) { //去除占位符 %i$s
                        richString.setStartPos(texts[0].indexOf(reg1));
                        richString.setEndPos(richString.getStartPos() + richPart.length());
                        // replace fills every occurrence of this placeholder, but the recorded
                        // range covers only the first.
                        result = result.replace(reg1, richPart);
                        texts[0] = result;
                    } else { //没有占位符,直接拼接
                        // Start is the current length of the built result, so each appended part
                        // starts after the previous one.
                        richString.setStartPos(result.length());
                        richString.setEndPos(richString.getStartPos() + richPart.length());
                        result += richPart;
                    }
                    list.add(richString);
                }
                // isRichType is true only if some part matched the numeric pattern; otherwise
                // applySpans adds no spans and the text is set plainly.
                applyRichText(view, result, list, isRichType);
            }
        } else {
            if (texts.length == 1)
                view.setText(texts[0]);

            if (texts.length > 1) {
                // String.format is used when either placeholder form is present; otherwise every
                // string, the first included, is concatenated.
                if (texts[0].contains("%s") || texts[0].contains("%1$s")) {
                    String[] argsParts = new String[texts.length - 1];
                    System.arraycopy(texts, 1, argsParts, 0, texts.length - 1);
                    view.setText(String.format(texts[0], argsParts));
                } else {
                    StringBuffer sb = new StringBuffer("");
                    for (String s : texts) {
                        sb.append(s);
                    }
                    view.setText(sb.toString());
                }
            }
        }
    }

    private static void applyRichText(TextView view, String result, List<RichString> list, boolean hasNumType) {
        SpannableString spanString = new SpannableString(result);
        applySpans(view, spanString, list, hasNumType);
    }

    private static void applySpans(TextView view, final SpannableString spannableString, List<RichString> richStringList, boolean hasNumType) {
        // Only numeric parts are styled, each with two spans over the same range: the Bebas
        // typeface and a black foreground colour.
        if (hasNumType) {
            FontManager fontManager = FontManager.getInstance(view.getContext());
            for (RichString richString : richStringList) {
                if (richString.isNumType()) {
                    spannableString.setSpan(fontManager.getBebasFontSpan(),
                            richString.getStartPos(),
                            richString.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                            richString.getStartPos(),
                            richString.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        view.setText(spannableString);
    }

}
