/*
 * Holds a row's menu items in the order they are added, together with the context and the row view
 * type that SwipeMenuAdapter sets before handing the menu to the creator.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind one row, for the row's view type.
 */
public class SwipeMenu {

    private Context context;
    /**
     * getMenuItems returns this list itself, so changes made through it change this menu.
     */
    private List<SwipeMenuItem> items = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
     */
    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
