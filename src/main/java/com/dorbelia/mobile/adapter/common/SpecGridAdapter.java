/*
 * Feeds ProdSpecVOSubmit names into a grid of grid_item cells, optionally followed by one trailing
 * "add" cell, and highlights at most one cell at selectedPosition. The list is held by reference
 * and exposed through getSpecs. A change of selection only shows once the grid rebinds its cells,
 * for example after notifyDataSetChanged.
 */
package com.dorbelia.mobile.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;

import java.util.List;

public class SpecGridAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    private List<ProdSpecVOSubmit> specs;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * When false, getCount adds one cell past the list: with 3 specs there are 4 cells, and
     * position 3 is the add button.
     */
    private boolean noAddItem;

    public SpecGridAdapter(Context context, List<ProdSpecVOSubmit> specs,
                           boolean noAddItem) {
        this.context = context;
        this.specs = specs;
        this.noAddItem = noAddItem;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        if (noAddItem) {
            return specs.size();
        }
        // extra trailing cell for the "add" button
        return specs.size() + 1;
    }

    public List<ProdSpecVOSubmit> getSpecs() {
        return specs;
    }

    /**
     * Reads specs directly, so it is only valid for positions below specs.size() and not for the
     * add cell.
     */
    public Object getItem(int position) {
        return specs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SpecGridViewHolder specGridViewHolder = null;
        if (convertView == null) {
            specGridViewHolder = new SpecGridViewHolder();
            convertView = inflater.inflate(R.layout.grid_item, null);
            specGridViewHolder.nameText = ((TextView) convertView
                    .findViewById(R.id.item));
            convertView.setTag(specGridViewHolder);
        } else {
            specGridViewHolder = (SpecGridViewHolder) convertView.getTag();
        }

        // Positions inside the list show the spec name; the one remaining position can only be the
        // add cell.
        if (position < specs.size())

        {
            String name = specs.get(position).getName();
            specGridViewHolder.nameText.setText(name);

            // Both branches set the background and the text colour, so a recycled cell never keeps
            // another cell's highlight.
            if (position == selectedPosition) {
                specGridViewHolder.nameText
                        .setBackgroundResource(R.drawable.selectedshape);
                specGridViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.selected));
            } else {
                specGridViewHolder.nameText
                        .setBackgroundResource(R.drawable.whiteshape);
                specGridViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            }

        } else {
            specGridViewHolder.nameText.setText("");
            specGridViewHolder.nameText.setBackgroundResource(R.mipmap.sale_omc_add);
        }

        return convertView;
    }

    public void setSelectedPosition(int paramInt) {
        this.selectedPosition = paramInt;
    }

    class SpecGridViewHolder {
        TextView nameText;
    }
}
