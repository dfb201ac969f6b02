/*
 * Feeds a GridView of BusinessModel entries, showing each entry's name and icon in a cell whose
 * height is a share of a given parent view's height. Cells are recycled through a GridViewHolder
 * kept as the view tag. The height is reapplied on every getView call, so recycled cells follow
 * the current parent size and entry count.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.BusinessModel;

import java.util.List;

/**
 * 主页功能入口区的GridView适配器
 */
public class ModelGridAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessModel> models;
    private View gridParent;

    public ModelGridAdapter(Context context, View gridParent, List<BusinessModel> models) {
        this.context = context;
        this.gridParent = gridParent;

        this.models = models;
    }

    @Override
    public int getCount() {
        // The models list must not be null. It is kept by reference, so changes to it show after
        // notifyDataSetChanged.
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //先使用父容器的高度除以4，来计算item的高度；功能不超过6个时均分3份，超过8个时均分5份
        int itemHeight = gridParent.getHeight() / 4;
        // Example: with a 600 px parent, 6 or fewer entries give 200 px cells, 7 or 8 give 150 px
        // and 9 or more give 120 px. The height is read when a cell is drawn, so a parent that has
        // not been laid out yet gives 0.
        if (models.size() <= 6) {
            itemHeight = gridParent.getHeight() / 3;
        } else if (models.size() > 8) {
            itemHeight = gridParent.getHeight() / 5;
        }

        GridViewHolder gridViewHolder;
        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_sale_grid, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)); //item高度适配
            gridViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name_sale);
            gridViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_image_sale);
            convertView.setTag(gridViewHolder);
        } else {
            // Recycled cells get fresh layout params too, because the parent height or the entry
            // count may have changed since the cell was made.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)); //item高度适配
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }

        gridViewHolder.nameView.setText(models.get(position).getModelName());
        gridViewHolder.iconView.setImageResource(models.get(position).getModelIcon());

        return convertView;
    }

    public class GridViewHolder {
        private TextView nameView;
        private ImageView iconView;
    }
}
