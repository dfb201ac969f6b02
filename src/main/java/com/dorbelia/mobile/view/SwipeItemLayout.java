/*
 * Lays the content at the row's full width with the menu views one after another past its right
 * edge, and reveals them by scrolling the layout itself: scrollX 0 is closed and scrollX equal to
 * the menu width is fully open. While a horizontal drag lasts the row follows the finger. On
 * release a Scroller, applied in computeScroll, animates it to either end. A tap on a closed row
 * becomes performClick, so a click listener on this layout receives row taps.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row layout with a swipe menu: the first child is the row's content, the other children (delete,
 * copy... menus) are laid out to its right and shown by dragging the row to the left. A drag past
 * half the menu width opens it, anything less closes it.
 */
public class SwipeItemLayout extends ViewGroup {

    private Scroller scroller;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int getMenuWidth() {
        // Sums the measured widths of the visible menu children, so it holds only after a measure;
        // two 80 px buttons give 160, the open position.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A positive layout width is used exactly; MATCH_PARENT, WRAP_CONTENT and 0 let the
            // menu take its own width, at the row's height.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content always takes the full row width, whatever it measured; the menus keep
            // their measured widths and sit past the right edge.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
    }

    public boolean isOpen() {
        // Any positive offset counts as open, including a half-dragged row or one that is still
        // animating.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    /** Closes the menu with an animation. */
    public void close() {
        smoothScrollTo(0);
    }

    /** Closes the menu at once, as for a recycled row. */
    public void closeMenu() {
        // Stopping the scroller first keeps a running animation from scrolling the row open again
        // on the next frame.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the open content closes the menu instead of clicking the row.
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    // getWidth() - getScrollX() is where the visible content ends: with width 1000
                    // and scrollX 160, a touch at x 900 is on a menu button and reaches it.
                    // Intercepting the DOWN here sends the rest of the gesture to onTouchEvent,
                    // where the row still counts as open, so no click fires.
                    close();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Only a drag past the slop that is more horizontal than vertical, on a row that
                // has a menu, is taken from the children.
                if (dx > touchSlop && dx > dy && getMenuWidth() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child took the DOWN, so that later events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX, clamped to 0..menu width; from 100, 80
                    // px left with a 160 menu gives 160.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                }
                // Updated on every MOVE, dragging or not, so each step is measured from the
                // previous event.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The snap threshold is half the menu: with 160, an offset of 81 opens and 80
                    // closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (!isOpen() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only an UP with no drag on a closed row clicks; a CANCEL or a tap on an open
                    // row does not.
                    performClick();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
