/*
 * Abstract list adapter that answers getCount, getItem and getItemId from a typed list given at
 * construction and leaves getView to subclasses; it also offers a LogViewHolder shape for log
 * rows.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;

    /**
     * Row widgets for log-style rows; subclasses fill it and store it as the row's tag themselves.
     */
    public class LogViewHolder {
        TextView titleText;
        TextView nameText;
        TextView dateText;
        ImageView arrowIcon;
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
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
