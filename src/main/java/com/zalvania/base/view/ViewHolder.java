/*
 * Caches a row's inflated view and the child views looked up in it. obtain inflates a new row and
 * tags its root with the holder when no recycled view is given, otherwise reads the holder back
 * from the recycled view's tag; findView looks each id up once and answers later calls from the
 * cache.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how obtain finds this holder again when the row is recycled.
        rootView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                    int layoutId, int position) {
        // A recycled convertView must carry the ViewHolder tag set here, otherwise the cast fails
        // or yields null.
        return convertView == null ? new ViewHolder(context, parent, layoutId,
                position) : (ViewHolder) convertView.getTag();
    }


    public <T extends View> T findView(int id) {
        // A miss caches whatever findViewById returns, null included; the cast to T is unchecked.
        View child = views.get(id);
        if (null == child) {
            child = rootView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }

    public View getRootView() {
        return rootView;
    }

}
