/*
 * Shows a list of addresses as one line of text per row, built from each AddressVO's parts.
 * getView reuses rows through an AddressViewHolder kept in the view's tag, pins each row to 50dp
 * tall, and builds the text from province, city, district and detail. It falls back to the full
 * address when those parts are empty and puts the address type in front.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.DensityUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddressVO> addresses;

    public AddressAdapter(Context context, List<AddressVO> orders) {
        this.context = context;
        this.addresses = orders;
    }

    /**
     * Only swaps the backing list and does not call notifyDataSetChanged, so the list redraws
     * after the caller makes that call.
     */
    public void setAddresses(List<AddressVO> addresses) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Applied on every bind, to fresh and recycled rows alike, so each row is 50dp high
        // whatever the layout declares.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 50)));
        String address = DataUtil.nullToEmpty(addresses.get(position).getProvince()) + DataUtil.nullToEmpty(addresses.get(position).getCity()) + DataUtil.nullToEmpty(addresses.get(position).getDistrict()) + DataUtil.nullToEmpty(addresses.get(position).getAddressDetail());
        // The full address is used only when all four parts are empty and it is itself non-empty;
        // null parts were already turned into empty strings above.
        if (TextUtils.isEmpty(addresses.get(position).getProvince()) && TextUtils.isEmpty(addresses.get(position).getCity()) && TextUtils.isEmpty(addresses.get(position).getDistrict()) && TextUtils.isEmpty(addresses.get(position).getAddressDetail())) {
            if (!TextUtils.isEmpty(addresses.get(position).getFullAddress())) {
                address = addresses.get(position).getFullAddress();
            }
        }
        if (!TextUtils.isEmpty(addresses.get(position).getAddressType())) {
            address = "(" + addresses.get(position).getAddressType() + ")" + address;
        }
        // A trailing semicolon is stripped first so the separator added next is never doubled:
        // with rows "(Home)AB;" and "C", the first shows "(Home)AB;" and the last shows "C".
        if (!TextUtils.isEmpty(address)) {
            if (address.endsWith(";")) {
                address = address.substring(0, address.length() - 1);
            }
        }
        if (addresses.size() <= 0 || position == addresses.size() - 1 || TextUtils.isEmpty(address)) {
            holder.addressText.setText(address);
        } else {
            holder.addressText.setText(address + ";");
        }
        return convertView;
    }

    public class AddressViewHolder {
        TextView addressText;
        ImageView arrowIcon;
    }

}
