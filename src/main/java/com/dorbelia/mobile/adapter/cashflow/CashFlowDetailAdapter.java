/*
 * Lists cash-flow detail entries by name, one text row each. The entry whose name equals a stored
 * selected name is drawn in a highlight color, and every other entry in the normal content color.
 * The selection is matched by name rather than position, so every row with an equal name is
 * highlighted. setSelectedName does not refresh the list by itself.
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
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;

import java.util.List;

/**
 * 收支类别布局适配器
 */
public class CashFlowDetailAdapter extends BaseAdapter {
    private List<CashFlowDetailVO> detailList;
    private Context context;
    private int layoutId;
    /**
     * A null or empty value means no row is highlighted.
     */
    private String selectedName;

    public CashFlowDetailAdapter(Context context, List<CashFlowDetailVO> detailList, int layoutId) {
        this.detailList = detailList;
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Stores the name only; callers refresh the list so rows repaint.
     */
    public void setSelectedName(String name){
        this.selectedName = name;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashFlowDetailViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CashFlowDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CashFlowDetailViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(detailList.get(position).getName());
        // 选中时文字为蓝色
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(String.valueOf(detailList.get(position).getName()))) {
           // The match is exact and case-sensitive; both branches set a color so a recycled row
           // never keeps an earlier highlight.
           viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.content_font_bg));
        }

        return convertView;
    }

    public class CashFlowDetailViewHolder {
        TextView nameView;
    }
}
