/*
 * Lists colour entries by name and paints the entry whose name equals selectedName red; every
 * other entry gets the default left text colour. The owner sets the selection with
 * setSelectedName, refreshes the list, and can call scrollToSelected to bring the matching entry
 * into view.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;

import java.util.List;

/**
 * 规格颜色的Adapter
 */
public class ColorSubmitAdapter extends GenericListAdapter<ProdColorVOSubmit> {

    /**
     * Starts empty, so no row is highlighted until a name is set. Matching is by exact name, so
     * entries that share a name are all highlighted.
     */
    private String selectedName = "";

    public ColorSubmitAdapter(Context context, List<ProdColorVOSubmit> items, int resLayout) {
        super(context, items, resLayout);
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    /**
     * Checks every item, skipping null entries, and asks the list to scroll once for each position
     * whose name matches, in ascending order.
     */
    public void scrollToSelected(AbsListView listView, ScrollView scrollView) {
        for (int i = 0; i < getCount(); i++) {
            ProdColorVOSubmit prodColorVOSubmit = getItem(i);
            if (prodColorVOSubmit != null && prodColorVOSubmit.getName().equals(selectedName)) {
                listView.smoothScrollToPosition(i);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_unit, null);
            holder = new ColorViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.unit_name);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }

        // Each position must hold a non-null item with a non-null name, because both are read
        // without a check.
        ProdColorVOSubmit colorVO = items.get(position);
        holder.nameView.setText(colorVO.getName());
        // Both branches set a colour, so a recycled row never keeps the red from an earlier bind.
        // A null selectedName falls through to the default colour.
        if (null != selectedName && colorVO.getName().equals(selectedName)) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.left_text_color));
        }
        return convertView;
    }

    public class ColorViewHolder {
        TextView nameView;
    }

}
