package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalvania.base.util.activity.ThreadPoolManager;

public class UiUtils {
    /**
    * 切换软键盘的显示状态
    */
    public static void hideSoftKeyboard(Activity activity) {
        // toggleSoftInput flips the keyboard's current state, so it shows the keyboard when it is
        // hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
    }
    
    public static void showToastOnUiThread(final String message,final Context context){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on this pool thread, and Looper.loop() then keeps the
                // thread busy.
                Looper.prepare();
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        };
        // The nanoTime suffix keeps task ids distinct between calls.
        String taskId = UiUtils.class.getSimpleName()+"-"+System.nanoTime();
        ThreadPoolManager.getInstance().execute(taskId,runnable);
    }

}
