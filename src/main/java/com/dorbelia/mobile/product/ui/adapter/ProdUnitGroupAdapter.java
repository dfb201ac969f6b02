/*
 * Shows unit group names in a list. A row is drawn in the highlight color when its group's parent
 * id equals the parent id given to setSelection; all other rows use the normal left text color.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;

import java.util.List;

public class ProdUnitGroupAdapter extends BaseAdapter {

    private List<ProdUnitGroupVO> groups;

    private Context context;

    private int layoutId;
    private int selectedPosition;
    private long selectedParentId;

    public ProdUnitGroupAdapter(Context context, List<ProdUnitGroupVO> groups, int layoutId) {
        // -1 in both fields means nothing has been selected yet.
        selectedPosition = -1;
        selectedParentId = -1;
        this.groups = groups;
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Only stores the values without redrawing; callers must call notifyDataSetChanged for the
     * highlight to update. getView compares only the parent id.
     */
    public void setSelection(int position, long parentId) {
        selectedPosition = position;
        selectedParentId = parentId;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnitGroupViewHolder holder;
        if (convertView == null) {
            holder = new UnitGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (UnitGroupViewHolder) convertView.getTag();
        }

        String name = groups.get(position).getUnitGroupName();
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText("");
        }

        //父级与选中项相同时高亮
        if (selectedParentId == groups.get(position).getParentId()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.left_text_color));
        }

        return convertView;
    }

    public class UnitGroupViewHolder {
        TextView nameText;
    }
}
