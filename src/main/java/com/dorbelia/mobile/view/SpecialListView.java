/*
 * Keeps the scroll gestures that start on the list from being taken over by scrolling ancestors,
 * by setting the disallow-intercept flag for the length of each gesture.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that keeps its own scrolling inside a scrolling parent: while touched, the parent may
 * not take the gesture over.
 */
public class SpecialListView extends ListView {

    public SpecialListView(Context context) {
        super(context);
    }

    public SpecialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The request travels up through every ancestor, and it is made while the list still
            // sees the DOWN, before any parent can intercept a MOVE.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Frees the ancestors at the end of the gesture; super still decides the result, so
            // the list's own handling is unchanged.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
