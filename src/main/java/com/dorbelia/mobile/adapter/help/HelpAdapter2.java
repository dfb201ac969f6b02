/*
 * Lists help modules as one text row each, showing the title of each HelpHttpResult in the
 * module-name view of the given layout. The list is held by reference and read on every call.
 * Recycled rows keep their looked-up text view in a holder stored in the view tag.
 */
package com.dorbelia.mobile.adapter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.HelpHttpResult;

import java.util.List;

/**
 * 帮助页面 模块名称
 */
public class HelpAdapter2 extends BaseAdapter {
    private List<HelpHttpResult> helpList;
    private Context context;
    private int layoutId;

    /**
     * The supplied layout must contain a view with id tv_moduleName, which is looked up once per
     * inflated row.
     */
    public HelpAdapter2(Context context, List<HelpHttpResult> helpList, int layoutId) {
        this.context = context;
        this.helpList = helpList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return helpList.size();
    }

    @Override
    public Object getItem(int position) {
        return helpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item if the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HelpViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_moduleName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HelpViewHolder) convertView.getTag();
        }
        // Only the title is shown; other fields of the entry are not used here.
        viewHolder.titleView.setText(helpList.get(position).getTitle());
        return convertView;
    }

    public class HelpViewHolder {
        TextView titleView;
    }
}
