/*
 * ScrollView that can be told to swallow all touches and that reports scrolling to a
 * ScrollListener. While interceptTouch is true, both touch methods return true without calling the
 * base class, so neither the children nor the scrolling react. onScrollChanged forwards every
 * offset change and also raises bottom and top signals. The top check uses contentView, which is
 * set only in onFinishInflate.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自定义监听滚动方向
 */
public class CustomScrollView extends ScrollView {

    /**
     * 是否拦截touch事件
     */
    private boolean interceptTouch = false;

    /**
     * Null means onScrollChanged only calls the base class.
     */
    public ScrollListener scrollListener;

    public View contentView;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否截取touch事件
     */
    public void setInceptTouchEvent(boolean l) {
        interceptTouch = l;
    }

    /**
     * 滚动监听器
     */
    public void setOnScrollChangeListener(ScrollListener l) {
        scrollListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ScrollView中只能包含一个子view
        if (getChildCount() > 0) {
            // Captured once after inflation and used by the top check in onScrollChanged.
            contentView = getChildAt(0);
        }
    }

    /**
     * 根据外界需求，拦截touch事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 根据外界需求，拦截touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
            // Bottom means the offset equals the child height minus the view height, e.g. child
            // 1500 and view 600 give 900.
            if (t == (getChildAt(0).getMeasuredHeight() - getMeasuredHeight())) {
                scrollListener.onScrollBottom();
            }

            // Top fires at offset 0 and also whenever the offset plus the view height exceeds
            // contentView's height.
            if (t == 0 ||(t+this.getHeight()>contentView.getHeight())) {
                scrollListener.onScrollTop();
            }


        }
    }


    /**
     * 滚动监听器
     */
    public interface ScrollListener {
        /**
         * 判断是否滚动方向
         *
         * @param scrollView scrollView
         * @param x          distance x
         * @param y          distance y
         * @param oldx       old distance x
         * @param oldy       old distance y
         */
        void onScrolled(CustomScrollView scrollView, int x, int y, int oldx, int oldy);

        /**
         * 滚动到顶部
         */
        void onScrollTop();

        /**
         * 滚动到底部
         */
        void onScrollBottom();
    }
}
