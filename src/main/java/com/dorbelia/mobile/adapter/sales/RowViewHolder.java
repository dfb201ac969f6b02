/*
 * RecyclerView holder that keeps its root view in contentView so subclasses can reach the whole
 * row.
 */
package com.dorbelia.mobile.adapter.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RowViewHolder extends RecyclerView.ViewHolder {

    protected View contentView;

    public RowViewHolder(View v) {
        super(v);
        this.contentView = v;
    }

}
