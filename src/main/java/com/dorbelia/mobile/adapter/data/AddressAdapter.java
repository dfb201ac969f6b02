/*
 * Binds a list of AddressVO objects to ListView rows, each row showing one address's detail text.
 * getView inflates listview_address only when no recycled row is supplied. It caches the TextView
 * in an AddressViewHolder stored as the row's tag, so recycled rows skip the findViewById lookup.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.AddressVO;

import java.util.List;

/**
 * 地址适配器
 */

public class AddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list read directly by getCount, getItem and getView, so it must be non-null and its
     * size decides the row count.
     */
    private List<AddressVO> addresses;

    public AddressAdapter(Context context, List<AddressVO> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position and not the address.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_address, null);
            holder.addressView = (TextView) convertView.findViewById(R.id.address); // 地址
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        holder.addressView.setText(addresses.get(position).getAddressDetail());
        return convertView;
    }

    public class AddressViewHolder {
        TextView addressView;
    }
}
