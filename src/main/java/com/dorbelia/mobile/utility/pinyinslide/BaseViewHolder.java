/*
 * A RecyclerView ViewHolder that can inflate its own layout into a parent without attaching it.
 * getView caches findViewById results by id in a SparseArray, so each id is searched once per
 * holder as long as the view exists.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * The caller picks T, and the cast is unchecked, so a wrong type fails at the call site. An id
     * that is not found is stored as null and looked up again on each call.
     */
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
