/*
 * SwipeMenuAdapter calls it for every row it returns, new or recycled.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.view.ViewGroup;

/**
 * Adjusts the menu views (one child per menu item) to the row at the given position each time the
 * row is shown.
 */
public interface SwipeMenuBinder {

    void bind(ViewGroup menuView, int position);
}
