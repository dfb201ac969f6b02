/*
 * Static view helpers: a status bar height read by reflection, and a money-input check that takes
 * an EditText's current text, rewrites the field in place and shows a toast when the text breaks
 * its rules.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.dorbelia.mobile.R;

import java.lang.reflect.Field;

public class ViewUtils {


    public static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension id by reflection and turns it
        // into pixels; on any failure the 75 fallback is returned.
        int statusBarHeight = 75;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * Returns true when a rule fired and the checks stopped early, which includes text ending in
     * the money unit, left untouched; returns false when no rule stopped it.
     */
    public static boolean checkMoneyInput(Context context, CharSequence s, EditText view) {

        if (s.toString().endsWith(context.getString(R.string.me_recharge_money_unit))) {
            return true;
        }

        if (s.toString().contains(".")) {
            if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
                Toast.makeText(context, context.getString(R.string.str_input_money_error), Toast.LENGTH_SHORT).show();

                return true;
            }

            // Counts the digits after the dot: "12.345" gives 6 - 1 - 2 = 3, so the text is cut to
            // "12.34".
            int tip = s.length() - 1 - s.toString().indexOf(".");
            if (tip > 2) {
                Log.e("ch_tagsss", "----tip tip == " + tip + ", s == " + s.toString());
                CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                view.setText(temp);
                view.setSelection(temp.length());
                Toast.makeText(context, context.getString(R.string.str_input_count_only_two), Toast.LENGTH_SHORT).show();

                return true;
            }
        }
        // Text that trims to "." gets a leading "0", so "." becomes "0." with the cursor at 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            view.setText(s);
            view.setSelection(2);
        }

        // A leading zero not followed by a dot, as in "05", is cut back to "0".
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                view.setText(s.subSequence(0, 1));
                view.setSelection(1);
                return true;
            }
        }

        if (!s.toString().startsWith(".") && !s.toString().endsWith(".")) {
            try {
                // Above the limit the last typed character is dropped, so "10000" becomes "1000";
                // text that won't parse is printed and ignored.
                if (Float.parseFloat(s.toString()) > 9999.991) {
                    CharSequence temp = s.toString().subSequence(0, s.length() - 1);
                    view.setText(temp);
                    view.setSelection(temp.length());
                    Toast.makeText(context, context.getString(R.string.str_input_count_too_large), Toast.LENGTH_SHORT).show();

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


}
