/*
 * Lists clients for selection, showing each client's name and telephone from its nested user info.
 * The row whose id matches the selected id is drawn in a highlight colour. setSelectedId changes
 * only that comparison, so rows on screen update after the list refreshes.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

/**
 * Description: 选中客户列表数据
 */

public class SelectClientAdapter extends BaseAdapter {
    private Context context;
    private List<ClientInfoVO> clients;
    /**
     * Compared as text with each client's id; null, empty or "0" means no row is highlighted.
     */
    private String selectedId;

    public SelectClientAdapter(Context context, List<ClientInfoVO> clients) {
        super();
        this.clients = clients;
        this.context = context;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public class SelectClientHolder {
        TextView nameText, phoneText, phoneLabel;
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SelectClientHolder holder;
        if (view == null) {
            holder = new SelectClientHolder();
            // The layout is fixed, so its three views are looked up once and kept in the tag.
            view = LayoutInflater.from(context).inflate(R.layout.listview_select_client, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_client_name);
            holder.phoneText = (TextView) view.findViewById(R.id.tv_client_phone);
            holder.phoneLabel = (TextView) view.findViewById(R.id.tv_client_phone_label);
            view.setTag(holder);
        } else {
            holder = (SelectClientHolder) view.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup)view, "expense");

        // A null user info shows empty name and phone text instead of failing.
        holder.nameText.setText(clients.get(position).getUserInfoVO() != null ? clients.get(position).getUserInfoVO().getName() : "");
        holder.phoneText.setText(clients.get(position).getUserInfoVO() != null ? clients.get(position).getUserInfoVO().getTelephone() : "");

        // The id is converted with String.valueOf before comparing, so a selected id of "42"
        // matches a client whose id is 42.
        if (!TextUtils.isEmpty(selectedId) && !"0".equals(selectedId) && selectedId.equals(String.valueOf(clients.get(position).getId()))) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            holder.phoneLabel.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.content_font_bg));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.transparentWords));
            holder.phoneLabel.setTextColor(context.getResources().getColor(R.color.transparentWords));
        }


        return view;
    }
}
