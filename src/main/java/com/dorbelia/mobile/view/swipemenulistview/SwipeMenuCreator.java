/*
 * SwipeMenuAdapter calls it only when it builds a new row.
 */
package com.dorbelia.mobile.view.swipemenulistview;

/**
 * Fills the menu of one row; called once per row view type.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
