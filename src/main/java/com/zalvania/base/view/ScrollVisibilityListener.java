/*
 * Watches scroll changes (API 23 and later) and reports when a target view turns visible or
 * invisible on screen. Each scroll event shifts three visibility flags, the newest from
 * getGlobalVisibleRect, and the callback fires only on two equal readings in a row after a change,
 * which ignores one-event flickers.
 */
package com.zalvania.base.view;

import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

@RequiresApi(api = Build.VERSION_CODES.M)
public class ScrollVisibilityListener implements View.OnScrollChangeListener {

    boolean visibleNow = false;
    boolean visibleBefore = false;
    boolean visibleBeforeThat = false;

    private VisibilityCallback callback;

    private View view;

    public ScrollVisibilityListener(@NonNull View view, @NonNull VisibilityCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        final Rect r = new Rect();

        // Shift the history before sampling so the flags hold the last three readings, newest
        // last.
        visibleBeforeThat = visibleBefore;
        visibleBefore = visibleNow;
        visibleNow = view.getGlobalVisibleRect(r);

        // Example with readings oldest to newest: false, true, true fires onVisible; true, true,
        // true then fires nothing; a single false reading fires neither; a second false reading
        // after a true fires onInvisible; three falses skip everything.
        if (visibleNow || visibleBefore || visibleBeforeThat) {// 至少一个true才会开始
            if (visibleNow && visibleBefore && visibleBeforeThat)  // 三个都为true也不发生改变
                return;

            if (visibleNow && visibleBefore) // 转变为可视
            {
                if (null != callback)
                    callback.onVisible(view);
            } else if (!visibleNow && !visibleBefore) // 转变为不可视
            {
                if (null != callback)
                    callback.onInvisible(view);
            }
        }

    }

    public interface VisibilityCallback {
        void onVisible(View view);

        void onInvisible(View view);
    }

}
