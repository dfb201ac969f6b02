/*
 * Closes every open swipe menu except the one under a new touch. On each ACTION_DOWN the list
 * walks its attached children. For every row other than the touched one, it searches that row's
 * view tree for SwipeItemLayout views and closes those that report being open. The event then goes
 * to RecyclerView's own interception unchanged, so scrolling and row touches behave as before.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;

/**
 * RecyclerView of rows built on SwipeItemLayout: a touch on another row closes the row whose
 * menu is open, so only one menu is open at a time.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder returns null when the touch lands between or outside rows, and
            // then every row is closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched) {
                    closeOpenMenus(child);
                }
            }
        }
        // Closing menus never consumes the down event; whether to intercept stays with
        // RecyclerView.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first search: a SwipeItemLayout is closed and not descended into, any other ViewGroup
     * has each child searched, and plain views are ignored.
     */
    private void closeOpenMenus(View view) {
        if (view instanceof SwipeItemLayout) {
            if (((SwipeItemLayout) view).isOpen()) {
                ((SwipeItemLayout) view).close();
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeOpenMenus(group.getChildAt(i));
            }
        }
    }

    /** The menu events of the rows (delete, copy, child product, update). */
    public interface SwipeMenuListener extends OnSwipeMenuListener {
    }
}
