/*
 * Feeds a list view with one row per address, each row showing the province, city, district and
 * detail joined into one line. Rows are recycled through a holder kept in the view's tag, and the
 * flavor styling pass runs on every bind, for new and recycled rows alike.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<AddressVO> addressList;

    public AddressListAdapter(Context context, List<AddressVO> addressList) {
        this.context = context;
        this.addressList = addressList;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return addressList.size();
    }

    public Object getItem(int i) {
        return addressList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a row and tags it with a new holder only when no recycled view is given. Otherwise
     * it reuses the tagged holder, so the address text is rewritten on every call.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (null == view) {
            view = inflater.inflate(R.layout.activity_logistics_address_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.detailView = (TextView) view.findViewById(R.id.address_detail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup)view, "expense");
        // The four parts are joined with no separator, so the shown text is the four strings end
        // to end.
        viewHolder.detailView.setText(addressList.get(i).getProvince()+addressList.get(i).getCity()+addressList.get(i).getDistrict()+addressList.get(i).getAddressDetail());

        return view;
    }


    static class ViewHolder {
        TextView detailView;
    }

}
