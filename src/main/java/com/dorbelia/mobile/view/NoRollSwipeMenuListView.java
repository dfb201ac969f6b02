/*
 * SwipeMenuListView that measures to its full content height like MyListView and watches touches
 * with a GestureDetector. When a drag is more horizontal than vertical, it asks its parent to stop
 * intercepting touches, so the horizontal swipe stays with this list.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

public class NoRollSwipeMenuListView extends SwipeMenuListView {

    /**
     * Created in each constructor; the gestureListener field initialiser runs before the
     * constructor body, so the listener already exists there.
     */
    private GestureDetector gestureDetector;

    public NoRollSwipeMenuListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, gestureListener);

    }

    public NoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public NoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector only observes; its result is ignored and the event still goes to the
        // superclass.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A vertical or equal move changes nothing. Example: distanceX 12 and distanceY 3
            // count as horizontal, so the parent is told not to intercept.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            } else {
                setParentScrollAble(false);
                return false;
            }
        }
    };

    /**
     * A false flag becomes requestDisallowInterceptTouchEvent(true); nothing in this class sets it
     * back.
     */
    private void setParentScrollAble(boolean flag) {
        this.getParent().requestDisallowInterceptTouchEvent(!flag);
    }

}
