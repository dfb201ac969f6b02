/*
 * Shows CloudShopPermissionsDetail entries as rows with a permission name and a selection box,
 * using the listview_authoritysetting row layout. A readOnly switch, true by default, decides
 * whether the box image is focusable and clickable. Each entry's select flag picks the selected or
 * unselected image. Rows are recycled through a holder kept in the view tag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class PermissionDetailAdapter extends BaseAdapter {

    private List<CloudShopPermissionsDetail> details;
    private Context context;
    private boolean readOnly = true;

    public PermissionDetailAdapter(Context context, List<CloudShopPermissionsDetail> items) {
        this.context = context;
        this.details = items;
    }

    /**
     * Does not redraw; the new value reaches each row only when that row is next bound.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudShopPermissionsDetail detail = details.get(position);
        PermissionDetailViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new PermissionDetailViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.listview_authoritysetting, null);
            holder.container = (LinearLayout) rowView.findViewById(R.id.rl_cloud_muti_price);
            holder.nameView = (TextView) rowView.findViewById(R.id.authority_settings);
            holder.checkBox = (ImageView) rowView.findViewById(R.id.authority_setting_select);
            rowView.setTag(holder);
        } else {
            holder = (PermissionDetailViewHolder) convertView.getTag();
            rowView = convertView;
        }
        FlavorHelper.applyFlavor(context, (ViewGroup) rowView,"expense");
        holder.nameView.setText(detail.getPermissionName());
        // A clickable box takes touches on itself, so taps on it do not reach the row; in
        // read-only mode those taps pass through to the row.
        if (!readOnly) {
            holder.checkBox.setFocusable(true);
            holder.checkBox.setClickable(true);
        } else {
            holder.checkBox.setFocusable(false);
            holder.checkBox.setClickable(false);
        }
        // Both branches set the image because a recycled row keeps its last one.
        if (details.get(position).isSelectFlag()) {
            holder.checkBox.setBackgroundResource(R.mipmap.batch_selected);
        } else {
            holder.checkBox.setBackgroundResource(R.mipmap.batch_noselected);
        }
        return rowView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    class PermissionDetailViewHolder {
        TextView nameView;
        LinearLayout container;
        ImageView checkBox;
    }
}
