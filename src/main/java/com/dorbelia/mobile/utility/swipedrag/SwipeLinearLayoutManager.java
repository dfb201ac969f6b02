/*
 * Adds nothing to LinearLayoutManager; the one-argument constructor gives a vertical, non-reversed
 * layout.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager of the product lists with swipe menus and drag sorting.
 */
public class SwipeLinearLayoutManager extends LinearLayoutManager {

    public SwipeLinearLayoutManager(Context context) {
        super(context);
    }
}
