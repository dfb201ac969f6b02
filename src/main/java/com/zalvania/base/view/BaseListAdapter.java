/*
 * Base for ListView adapters that inflate one layout per row and reuse rows through ViewHolder.
 * getView obtains a new or recycled holder, lets the subclass fill it via bindView, then runs
 * FlavorHelper.applyFlavor on the row root with the optional key. Subclasses implement the
 * two-argument bindView, or override the three-argument one when they need the position.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final int layoutId;
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    /**
     * Passed unchanged to FlavorHelper.applyFlavor for every row; null when the three-argument
     * constructor is used.
     */
    private String key;


    public BaseListAdapter(Context context, List<T> items, @LayoutRes int layoutId) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public BaseListAdapter(Context context, List<T> items, @LayoutRes int layoutId, String key) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.key = key;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this expects items to be non-null and position to be in range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is reordered
        // or edited.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        // Runs on every bind, recycled rows included, and casts the root, so the layout's root
        // must be a ViewGroup.
        FlavorHelper.applyFlavor(context, (ViewGroup) holder.getRootView(), key);
        return holder.getRootView();
    }

    /**
     * The default ignores the position and forwards to the abstract two-argument bindView.
     */
    public void bindView(ViewHolder holder, T item, int position) {
        bindView(holder, item);
    }

    public abstract void bindView(ViewHolder holder, T item);

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

}
