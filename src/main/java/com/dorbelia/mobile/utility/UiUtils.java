package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UiUtils {
    /**
    * 隐藏软键盘
    */
    public static void hideSoftKeyboard(Activity activity) {
        // hideSoftInputFromWindow only hides, so an already hidden keyboard stays hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);  
    }
    
    public static void showToastOnUiThread(final String message,final Context context){
        // Toast needs a Looper, so it is shown from the main thread's Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
