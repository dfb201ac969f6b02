/*
 * Base for list adapters that hold a context, an item list and a row layout id, leaving getView to
 * subclasses. Item ids are the positions.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器
 */
public abstract class GenericListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected int layoutId;

    public GenericListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows; getItem still needs a valid
        // position.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
