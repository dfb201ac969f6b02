/*
 * Handles one gesture at a time over the rows. The DOWN picks the touched row, a horizontal drag
 * past the slop scrolls that row's content left by up to rightViewWidth, and the release animates
 * it fully open or closed. The last row opened is kept as openView so that a DOWN on another row
 * can close it. One Scroller moves whichever row it was last started on.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * ListView whose rows are wider than the list by the right view (a row LinearLayout holding the
 * content at full width and the right menu of rightViewWidth pixels): a drag to the left scrolls
 * the row to show the menu. Swiping can be switched off with setCanSwipeFlag(false).
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private boolean canSwipeFlag = true;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    private View touchView;
    private View openView;
    private Scroller scroller;
    private View scrollingView;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // 90 dp in pixels, rounded to the nearest: at density 3, 270.5 is stored as 270.
        rightViewWidth = (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    public void setRightViewWidth(int rightViewWidth) {
        // Both the clamp and the halfway snap use this width; rows that are already open do not
        // move when it changes.
        this.rightViewWidth = rightViewWidth;
    }

    public void setCanSwipeFlag(boolean canSwipeFlag) {
        // Read only when a swipe starts, so turning it off leaves an open row open.
        this.canSwipeFlag = canSwipeFlag;
    }

    /** Scrolls the open row back. */
    public void hiddenRight() {
        if (openView != null) {
            smoothScroll(openView, 0);
            openView = null;
        }
    }

    private void smoothScroll(View view, int x) {
        // Starting another animation stops the running one where it is, leaving that row at its
        // partial offset.
        scroller.forceFinished(true);
        scrollingView = view;
        scroller.startScroll(view.getScrollX(), 0, x - view.getScrollX(), 0, 250);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollingView != null && scroller.computeScrollOffset()) {
            scrollingView.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives INVALID_POSITION when off the rows; the negative index
                // then yields a null touchView, which blocks swiping.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                touchView = getChildAt(position - getFirstVisiblePosition());
                // The scroll check skips a stored row that was already dragged shut, because
                // closing by drag leaves openView set. Otherwise the open row closes and the list
                // takes the gesture from the rows' child views.
                if (openView != null && openView != touchView && openView.getScrollX() != 0) {
                    hiddenRight();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A drag to the side past the touch slop on a row starts the swipe. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        swiping = canSwipeFlag && rightViewWidth > 0 && touchView != null && dx > touchSlop && dx > dy;
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no view of the row takes the DOWN the list gets the MOVEs here, not in onInterceptTouchEvent;
        // the list's own press of the row is cancelled as the swipe starts.
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // The action is swapped for one super call and then restored, so the switch below
            // still treats the event as a move.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
            ev.setAction(MotionEvent.ACTION_MOVE);
        }
        if (swiping && touchView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int x = touchView.getScrollX() + (int) (lastX - ev.getX());
                    // A finger moving left raises the row's scrollX, clamped to 0..rightViewWidth;
                    // with 270, moving from x 500 to 400 takes it from 0 to 100.
                    touchView.scrollTo(Math.max(0, Math.min(x, rightViewWidth)), 0);
                    lastX = ev.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps at half the width: with 270, an offset of 136 opens and 135 closes.
                    if (touchView.getScrollX() > rightViewWidth / 2) {
                        smoothScroll(touchView, rightViewWidth);
                        openView = touchView;
                    } else {
                        smoothScroll(touchView, 0);
                    }
                    swiping = false;
                    return true;
            }
        }
        // Kept current outside swipes too, so the first swipe step is measured from the previous
        // event.
        lastX = ev.getX();
        return super.onTouchEvent(ev);
    }
}
