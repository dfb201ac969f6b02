/*
 * Lists sort options by name, with an ascending or descending arrow only on the row at the
 * selected position and no icon on the rest. setSelectedPosition stores the selected index and
 * clearSelection resets it to -1. Neither method refreshes the list, so callers notify the adapter
 * afterwards. Child views are bound with ButterKnife into a holder kept in each row's tag.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private List<SortModel> sortList;
    private Context activity;
    private int layoutId;
    private int selectedPosition = -1; // 这个值记录用户选择的位置，初始为-1表示未选择

    public SortAdapter(Context activity, List<SortModel> sortList, int layoutId) {
        if (activity == null || sortList == null) return;
        this.activity = activity;
        this.sortList = sortList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return sortList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutId, null);
            // The holder binds its annotated fields from the new row once; recycled rows reuse it
            // from the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (sortList.get(position) != null) {
            String name = sortList.get(position).getName();
            boolean isSort = sortList.get(position).getSortState();
            holder.tv_sort_cn.setText(name);
            if (position == selectedPosition) { // 通过比较position和selectedPosition来确定哪个项被选中
                // getSortState true picks the ascending icon and false the descending one, e.g. a
                // selected row with state false shows sort_desc.
                int sortIcon;
                if (isSort) {
                    sortIcon = R.mipmap.sort_asc;
                } else {
                    sortIcon = R.mipmap.sort_desc;
                }
                holder.iv_sort.setImageResource(sortIcon);
            } else {
                holder.iv_sort.setImageResource(0); // 使用0而不是null来清空图片
            }
        }

        return convertView;
    }

    /**
     * 设置选中的位置
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Only stores the index; the icon moves once the list is refreshed.
        selectedPosition = position;
    }
    /**
     * 清除选中的位置
     */
    public void clearSelection() {
        // -1 matches no position, so no row shows an icon after the next refresh.
        selectedPosition = -1;
    }

    public class ViewHolder {
        @BindView(R.id.tv_sort_cn)
        TextView tv_sort_cn;
        @BindView(R.id.iv_sort)
        ImageView iv_sort;

        /**
         * ButterKnife fills tv_sort_cn and iv_sort from the given row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
