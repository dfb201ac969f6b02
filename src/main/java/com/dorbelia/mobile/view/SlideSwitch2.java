/*
 * View that draws nothing of its own and handles touches in one of two ways, chosen by blocked,
 * which starts false. When blocked, each touch event is reported to the TouchCallback and then
 * handed to View's default handling. Otherwise every event is consumed, and each ACTION_DOWN runs
 * the same 1000 ms fast-click check as SlideSwitch.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 类描述：拦截点击事件
 */
public class SlideSwitch2 extends View {
    /**
     * 不可点
     */
    private boolean blocked = false;
    /**
     * Time of the last accepted down, 0 until the first one.
     */
    private AtomicLong lastClickTime = new AtomicLong(0L);
    private TouchCallback touchCallback;
    public SlideSwitch2(Context context) {
        super(context);
    }

    public SlideSwitch2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideSwitch2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TouchCallback{
        void onTouch(View view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blocked) {
            if (touchCallback != null) {
                touchCallback.onTouch(this);
            }
            // The callback runs for every event of the gesture, whether down, move or up, before
            // View's default handling decides the return value.
            return super.onTouchEvent(event);
        }else {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    if (isFastClick()) {

                    } else {

                    }
                    break;
            }
        }
        // Returning true consumes the event, so it is not handed on to the parent.
        return true;
    }

    /**
     * 防止快速点击
     */
    private boolean isFastClick() {
        // The first call records the time and returns false; later calls within 1000 ms return
        // true without moving the recorded time.
        boolean isfastClick;
        if (0 == lastClickTime.get()) {
            lastClickTime.set(System.currentTimeMillis());
            isfastClick = false;
        } else {
            if (System.currentTimeMillis() - lastClickTime.get() < 1000) {
                isfastClick = true;
            } else {
                isfastClick = false;
                lastClickTime.set(System.currentTimeMillis());
            }
        }
        return isfastClick;
    }

}
