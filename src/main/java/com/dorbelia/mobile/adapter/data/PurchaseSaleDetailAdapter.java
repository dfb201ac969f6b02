/*
 * Binds an expandable list from an ordered map. Each key is a group header, and each list under a
 * key supplies the children. Every child is itself a list of item models, drawn as one row through
 * a fill layout. Group positions are turned into keys by walking the map in insertion order.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.SkinUtil;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PurchaseSaleDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The map's insertion order sets the group order. Each inner list is one child row.
     */
    private LinkedHashMap<String, List<List<ViewItemModel>>> groups;

    /**
     * Walks the entries until the position matches, so the cost grows with the position; keys "A",
     * "B", "C" with position 1 give "B". Out-of-range positions and null or empty keys return "".
     */
    private String getGroupKey(int groupPosition) {
        int index = 0;
        String group = null;
        for (Map.Entry<String, List<List<ViewItemModel>>> entry : groups.entrySet()) {
            if (groupPosition == index) {
                group = entry.getKey();
                break;
            }
            index++;
        }
        return TextUtils.isEmpty(group) ? "" : group;
    }

    public PurchaseSaleDetailAdapter(Context context, LinkedHashMap<String, List<List<ViewItemModel>>> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String group = getGroupKey(groupPosition);
        // The "" key returned for an out-of-range position normally has no entry, so the count
        // falls back to 0.
        List<List<ViewItemModel>> children = groups.get(group);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String group = getGroupKey(groupPosition);
        List<List<ViewItemModel>> children = groups.get(group);
        // Returns null instead of throwing when the group or the index is missing. getChildView
        // relies on this to hide the row.
        return children != null && childPosition < children.size() ? children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        String group = getGroupKey(groupPosition);
        tvDate.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_purchase_and_sale_detail_item, null);
        }
        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");

        CustomFillLayout cfv = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
        Object child = getChild(groupPosition, childPosition);
        // instanceof guards the unchecked cast. A null child hides the fill layout, and visibility
        // is set in both cases because views are recycled.
        if (child instanceof List<?>) {
            cfv.setItems((List<ViewItemModel>) child, "expense");
            cfv.setVisibility(View.VISIBLE);
        } else {
            cfv.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
