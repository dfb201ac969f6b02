/*
 * Fills a grid with one cell per product spec, optionally followed by an add cell. Each spec cell
 * shows the spec name in the selected or plain style, according to its local selected flag. The
 * add cell shows only the add image. hideAddItem decides whether that extra cell exists, and it
 * can be changed at run time through setHideAddItem.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;

import java.util.List;

/**
 * 产品规格List
 */
public class ProdSpecAdapter extends BaseAdapter {

    private Context context;
    private List<ProdSpecVOSubmit> specs;
    private boolean hideAddItem;

    public ProdSpecAdapter(Context ctx, List<ProdSpecVOSubmit> specs, boolean hideAddItem) {
        context = ctx;
        this.specs = specs;
        this.hideAddItem = hideAddItem;
    }

    public void setHideAddItem(boolean hide) {
        hideAddItem = hide;
        // Notifying makes the grid ask getCount again, so the add cell appears or disappears at
        // once.
        notifyDataSetChanged();
    }

    public int getCount() {
        // With three specs this gives 4 cells when the add cell shows, with index 3 as the add
        // cell, and 3 cells when it is hidden.
        return hideAddItem ? specs.size() : specs.size() + 1;
    }

    public Object getItem(int i) {
        return specs.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
            viewHolder.textView = (TextView) view.findViewById(R.id.item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Reached only when the add cell is shown, since otherwise the last index is specs.size()
        // - 1. Its text is cleared because the cell may be recycled.
        if (i == specs.size()) {
            viewHolder.textView.setBackgroundResource(R.mipmap.sale_omc_add);
            viewHolder.textView.setText("");
        } else {
            ProdSpecVOSubmit spec = specs.get(i);
            viewHolder.textView.setText(spec.getName());
            if (spec.getLocalSelected()) {
                viewHolder.textView.setBackgroundResource(R.drawable.selectedshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selected));
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.whiteshape);
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        return view;
    }

    class ViewHolder {
        TextView textView;
    }
}
