/*
 * Displays each spec colour entry as a single line of text with its name, reusing the unit list
 * row layout. A holder cached on the view avoids repeated view lookups.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;

import java.util.List;

/**
 * 规格颜色的Adapter
 */
public class SpecColorAdapter extends GenericListAdapter<ProdSpecColorVO> {

    /**
     * Holds the single text view of one row so it is looked up only once per inflated view.
     */
    public class SpecColorViewHolder {
        TextView nameView;
    }

    public SpecColorAdapter(Context context, List<ProdSpecColorVO> items, int resLayout) {
        super(context, items, resLayout);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpecColorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_unit, null);
            holder = new SpecColorViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.unit_name);
            convertView.setTag(holder);
        } else {
            holder = (SpecColorViewHolder) convertView.getTag();
        }

        // Each position must hold a non-null item, because the name is read without a check. The
        // text is set on every bind, so recycled rows always show the current name.
        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }
}
