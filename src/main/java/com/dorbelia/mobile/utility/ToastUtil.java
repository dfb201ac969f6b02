/*
 * Shows centred short and long toasts, each created from the application context.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.zalvania.base.util.activity.ActivityHolder;

public class ToastUtil {

    /**
     * Used only by showToast: it is created once and afterwards just given new text, so every call
     * reuses it. Once it exists, the context argument is ignored.
     */
    private static Toast toast;

    public static void showToast(Context context, String content) {
        if (toast == null) {
            if (context == null) return;
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    /** The name several screens call showToast by. */
    public static void show(Context context, String content) {
        showToast(context, content);
    }

    /**
     * Builds a fresh toast on each call, unlike showToast.
     */
    public static void showLongToast(Context context, String content) {
        if (context == null) return;
        Toast longToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        longToast.setGravity(Gravity.CENTER, 0, 0);
        longToast.show();
    }

    /**
     * Always logs the text. With a null context it uses the activity from ActivityHolder, and
     * shows nothing if that is null too.
     */
    public static void showDebugToast(Context context, String content) {
        Log.e("ch_ttt", "--- content == " + content);
        if (context == null) context = ActivityHolder.getInstance().getActivity();
        if (context != null) {
            Toast toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(content);
            toast.show();
        }
    }

}
