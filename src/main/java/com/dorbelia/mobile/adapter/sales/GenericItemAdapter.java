/*
 * Abstract adapter over a replaceable typed list that answers count, item and position-as-id
 * lookups, while subclasses supply getView.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public GenericItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the view to
     * update.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
