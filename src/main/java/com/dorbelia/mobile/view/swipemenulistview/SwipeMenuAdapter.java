/*
 * Passes every ListAdapter query to the wrapped adapter and changes only getView. A new row
 * becomes a SwipeMenuLayout holding the wrapped adapter's view and a menu filled by the list's
 * creator. A recycled layout is closed and its content view handed back to the wrapped adapter for
 * reuse. Either way the row then gets its position and, if the list has a binder, its menu views
 * are adjusted for that position. Without setListView, rows get empty menus and no binding.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list's adapter so each row is a SwipeMenuLayout: the wrapped adapter's row view with
 * the menu the list's SwipeMenuCreator builds for the row's view type.
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private ListAdapter adapter;
    private Context context;
    private SwipeMenuListView listView;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    void setListView(SwipeMenuListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // Reuse relies on the view type methods below passing through the wrapped adapter's
        // values: ListView hands back only a view built for the same type, so the menu made for
        // that type still fits.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // An open menu left from the row's previous position is closed at once, without
            // animation.
            layout.closeMenu();
            layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
        } else {
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // The type is set before create, so the creator can build a different menu for each
            // row type.
            menu.setViewType(getItemViewType(position));
            if (listView != null && listView.getMenuCreator() != null) {
                listView.getMenuCreator().create(menu);
            }
            layout = new SwipeMenuLayout(context, content, new SwipeMenuView(menu, listView));
        }
        layout.setPosition(position);
        if (listView != null && listView.getBindView() != null) {
            listView.getBindView().bind(layout.getMenuView(), position);
        }
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register directly on the wrapped adapter, so its data change notices reach the
        // list without passing through this wrapper.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
