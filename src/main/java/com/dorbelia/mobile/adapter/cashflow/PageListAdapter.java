/*
 * Shows PageListUserVO entries as single name rows. The row whose name equals the stored selected
 * name is colored with the highlight color, and all others with the content color. Rows are reused
 * through a holder kept in the view tag. setSelectedName only stores the name, so callers refresh
 * the list to repaint it.
 */
package com.dorbelia.mobile.adapter.cashflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.user.PageListUserVO;

import java.util.List;

public class PageListAdapter extends BaseAdapter {
    private List<PageListUserVO> pageList;
    private Context context;
    private int layoutId;
    /**
     * A null or empty value leaves every row in the content color.
     */
    private String selectedName;

    public PageListAdapter(Context context, List<PageListUserVO> pageList, int layoutId) {
        this.pageList = pageList;
        this.layoutId = layoutId;
        this.context = context;
    }

    public void setSelectedName(String name){
        this.selectedName = name;
    }
    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public Object getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageListViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PageListViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PageListViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(pageList.get(position).getName());
        // 选中时文字为蓝色
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(pageList.get(position).getName())) {
            // equals runs on the selected name, which is already known to be non-empty, so a null
            // item name simply compares false.
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            // The color is reset here so a recycled row that was highlighted before returns to
            // normal.
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.content_font_bg));
        }

        return convertView;
    }

    public class PageListViewHolder {
        TextView nameView;
    }
}
