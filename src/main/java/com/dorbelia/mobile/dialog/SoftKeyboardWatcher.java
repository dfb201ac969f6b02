/*
 * Detects soft keyboard changes from the height of the activity window's visible frame, measured
 * on every global layout of the decor view. The first measurement becomes the baseline. A shrink
 * of more than 200 pixels reports shown and a growth of more than 200 reports hidden, each with
 * the difference, and only those cases move the baseline. register keeps no reference; the watcher
 * stays reachable through the layout listener it adds.
 */
package com.dorbelia.mobile.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    private Listener listener;
    private int lastHeight;
    private View decorView;

    private SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                if (lastHeight == 0) {
                    lastHeight = currentHeight;
                } else {
                    if (lastHeight != currentHeight) {
                        // For example, with a baseline of 1920 and a frame of 1100, 820 > 200, so
                        // onKeyboardShown(820) fires and the baseline becomes 1100; a return to
                        // 1920 then reports onKeyboardHidden(820).
                        if (lastHeight - currentHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastHeight - currentHeight);
                            }
                            lastHeight = currentHeight;
                        } else if ((currentHeight - lastHeight) > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(currentHeight - lastHeight);
                            }
                            lastHeight = currentHeight;
                        }
                    }
                }

            }
        });
    }

    private void setListener(Listener listener) {
        this.listener = listener;
    }

    public static void register(Activity activity, Listener listener) {
        new SoftKeyboardWatcher(activity).setListener(listener);
    }

    /**
     * 软键盘监听
     */
    public interface Listener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
