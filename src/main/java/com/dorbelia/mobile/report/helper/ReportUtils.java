/*
 * Static helpers for report screens: they launch the email and full-screen activities with their
 * extras, convert id lists, parse and format dates and numbers tolerantly, and restyle label text
 * inside a CustomFillLayout. The styling methods find a TextView by scanning LinearLayout rows.
 * They split its text into a label and a value, or into keyword segments, and pass the pieces to
 * RichTextUtil.setRichText. The parsing and formatting helpers catch exceptions and return null or
 * zero instead of throwing.
 */
package com.dorbelia.mobile.report.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ReportUtils {
    /**
     * Shared format instances for callers of parseDate: dayFormat reads dash-separated year, month
     * and day, and compactDayFormat reads the same fields with no separators.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat compactDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The receiving activity reads the extras under the keys "emailData" and "param", so the keys
     * here must stay in step with it.
     */
    public static void startSendEmail(Context context, EmailData emailData, PageParams pageParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        bundle.putSerializable("param", pageParams);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, SendEmailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The snapshot travels under the key "base64Data" and the type under "activityType".
     */
    public static void startFullScreenLook(Context context, String activityType, String parentLinearLayoutSnap) {
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        bundle.putString("base64Data", parentLinearLayoutSnap);
        Intent intent = new Intent(context, FullScreenLookActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A null list yields an empty list rather than null, and each id becomes text through
     * String.valueOf.
     */
    public static List<String> toIdStrings(List<ProdTypeVO> prodTypeVoList) {
        List<String> modelIds = new ArrayList<>();
        if (prodTypeVoList != null) {
            for (ProdTypeVO prodModel : prodTypeVoList) {
                modelIds.add(String.valueOf(prodModel.getId()));
            }
        }
        return modelIds;
    }

    /**
     * Checks only direct children and compares by identity, so a view nested deeper reports false.
     */
    public static boolean containsChild(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception thrown while parsing results in null, so callers must null-check the result.
     */
    public static Date parseDate(SimpleDateFormat dateFormat, String date) {
        Date result = null;
        try {
            result = dateFormat.parse(date);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * A new format is built on each call, and a failing call, such as one with a null date,
     * returns null; formatDay below works the same way.
     */
    public static String formatYearMonth(Date date) {
        String result = null;
        try {
            result = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
        } catch (Exception ex) {
        }
        return result;
    }

    public static String formatDay(Date date) {
        String result = null;
        try {
            result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns the span array held inside the text itself rather than a copy, so writing to it
     * changes the text's spans; it returns null when the field cannot be read.
     */
    private static Object[] getSpanArray(SpannedString spannedString) {
        Object[] spans = null;
        try {
            // SpannedString keeps its spans in a private field of its superclass
            Field mSpansField = spannedString.getClass().getSuperclass().getDeclaredField("mSpans");
            mSpansField.setAccessible(true);
            spans = (Object[]) mSpansField.get(spannedString);
        } catch (Exception ex) {

        }
        return spans;
    }

    /**
     * Unparsable or null input returns 0, so a failed parse cannot be told apart from a real zero.
     */
    public static double parseDoubleSafe(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Stops at the first TextView, in row order, whose text starts with label, and every
     * occurrence of label is removed from the value part. With label "Total:" and text "Total:12",
     * the pieces are "Total:" and "12".
     */
    public static void applyLabelStyle(CustomFillLayout customFillLayout, String label) {
        LinearLayout containerLayout = null;
        TextView labelTextView = null;
        // Only LinearLayout children are searched; other direct children are skipped.
        for (int i = 0; i < customFillLayout.getChildCount(); i++) {
            View itemLayout = customFillLayout.getChildAt(i);
            if (itemLayout instanceof LinearLayout) {
                containerLayout = (LinearLayout) itemLayout;
            } else {
                continue;
            }
            for (int j = 0; j < containerLayout.getChildCount(); j++) {
                if (containerLayout.getChildAt(j) instanceof TextView) {
                    labelTextView = (TextView) containerLayout.getChildAt(j);
                    String orignLabel = labelTextView.getText().toString();
                    if (orignLabel.startsWith(label)) {
                        RichTextUtil.setRichText(labelTextView, true, label, orignLabel.replace(label, ""));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Works like applyLabelStyle, but it matches text that contains label anywhere and passes the
     * first match to highlightKeywords.
     */
    public static void applyKeywordStyle(CustomFillLayout customFillLayout, String label, String... keywords) {
        LinearLayout containerLayout = null;
        TextView labelTextView = null;
        for (int i = 0; i < customFillLayout.getChildCount(); i++) {
            View itemLayout = customFillLayout.getChildAt(i);
            if (itemLayout instanceof LinearLayout) {
                containerLayout = (LinearLayout) itemLayout;
            } else {
                continue;
            }
            for (int j = 0; j < containerLayout.getChildCount(); j++) {
                if (containerLayout.getChildAt(j) instanceof TextView) {
                    labelTextView = (TextView) containerLayout.getChildAt(j);
                    if (labelTextView.getText().toString().contains(label)) {
                        highlightKeywords(labelTextView, keywords);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Keywords are matched in the given order: each search starts after the end of the previous
     * match, and a keyword that is not found is skipped. Text before each match is kept as it is
     * and matches are tagged with the prefix. The tail after the last match is added only when the
     * final keyword is found.
     */
    public static void highlightKeywords(TextView textView, String... keywords) {
        String text = textView.getText().toString();
        List<String> cutList = new ArrayList<>();
        String prefix = "start==|";
        int offset = 0;
        int index;
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            index = text.indexOf(keyword, offset);
            if (index >= 0) {
                cutList.add(text.substring(offset, index));
                offset = index + keyword.length();
                cutList.add(prefix + text.substring(index, index + keyword.length()));
                if (i == keywords.length - 1) {
                    cutList.add(text.substring(offset));
                }
            }
        }
        // Tagged segments become numbered positional placeholders. For "Sales 100 Cost 40" with
        // keywords "100" and "40", the template is "Sales %1$s Cost %2$s", and the array passed on
        // is that template followed by "100" and "40".
        StringBuffer sbOut = new StringBuffer();
        int offsetIndex = 1;
        for (String word : cutList) {
            if (word.startsWith(prefix)) {
                sbOut.append("%" + offsetIndex + "$s");
                offsetIndex++;
            } else {
                sbOut.append(word);
            }
        }
        String[] result = new String[keywords.length + 1];
        result[0] = sbOut.toString();
        System.arraycopy(keywords, 0, result, 1, keywords.length);
        RichTextUtil.setRichText(textView, true, result);
    }

    /**
     * Tries the symbol that CurrencySymbols returns for the view's context first, then an ASCII
     * colon, then a full-width colon; text with none of these is left unchanged.
     */
    public static void highlightSeparator(TextView textView) {
        String content = textView.getText().toString();
        String currencySymbol = CurrencySymbols.getCurrencySymbol(textView.getContext());
        if (content.contains(currencySymbol)) {
            splitLabelStyle(textView, currencySymbol);
        } else if (content.contains(":")) {
            splitLabelStyle(textView, ":");
        } else if (content.contains("：")) {
            splitLabelStyle(textView, "：");
        }
    }

    /**
     * The separator is quoted so characters such as "$" or "." match literally. Only text that
     * splits into exactly two parts is restyled: "Amount:12" gives "Amount:" and "12". "a:b:c"
     * gives three parts, and "Amount:" gives one because split drops trailing empty strings, so
     * both stay unchanged.
     */
    public static void splitLabelStyle(TextView textView, String separator) {
        String content = textView.getText().toString();
        String[] tmp = content.split(Pattern.quote(separator));
        if (tmp.length == 2) {
            RichTextUtil.setRichText(textView, true, tmp[0] + separator, tmp[1]);
        }
    }

    /**
     * Acts only on SpannedString text. Only the first ForegroundColorSpan in the internal array is
     * replaced with a white one, and setText with the same object makes the view show the change.
     */
    public static void clearForegroundColor(TextView textView) {
        CharSequence charSequence = textView.getText();
        if (charSequence instanceof SpannedString) {
            Object[] spans = getSpanArray((SpannedString) charSequence);
            if (spans != null) {
                for (int i = 0; i < spans.length; i++) {
                    if (spans[i] instanceof ForegroundColorSpan) {
                        spans[i] = new ForegroundColorSpan(Color.WHITE);
                        textView.setText((SpannedString) charSequence);
                        break;
                    }
                }
            }
        }
    }
}
