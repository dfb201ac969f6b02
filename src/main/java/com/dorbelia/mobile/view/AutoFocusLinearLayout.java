/*
 * Makes the layout take focus whenever it or any clickable descendant is touched, which moves
 * focus off whichever view held it. Clickable descendants get this layout as their touch listener
 * when it is attached to a window. Both listeners return false, so normal touch handling still
 * runs after focus moves.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AutoFocusLinearLayout extends LinearLayout implements View.OnTouchListener {

    public AutoFocusLinearLayout(Context context) {
        this(context, null);
    }

    public AutoFocusLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTouchFocus();
    }

    /**
     * The layout only becomes focusable on its first touch, not at construction.
     */
    void setupTouchFocus() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        focusChildren(this);
    }

    /**
     * Depth-first walk: a clickable view gets the listener and its children are not visited, while
     * a non-clickable group is searched further. Views added after attachment are not covered.
     * setOnTouchListener also replaces any touch listener a child already had.
     */
    public void focusChildren(ViewGroup viewGroup) {
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view.isClickable()) {
                view.setFocusable(true);
                view.setOnTouchListener(this);
            } else if (view instanceof ViewGroup) {
                focusChildren((ViewGroup)view);
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        return false;
    }


}
