/*
 * Supplies rows for a list of addresses, reading directly from the caller's list reference. Each
 * row shows a 1-based number and the address parts joined without separators. When a row view is
 * created, its subviews are cached in a ViewHolder stored as the view's tag, and recycled views
 * reuse that holder. One itemsEnabled flag controls both whether rows can be clicked and how each
 * row is decorated.
 */
package com.dorbelia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.AddressVO;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<AddressVO> addresses;
	private LayoutInflater inflater;
	/**
	 * Applies to every row at once, not to single positions.
	 */
	private boolean itemsEnabled = true;


	public AddressAdapter(Context context, List<AddressVO> addresses) {
		this.context = context;
		this.addresses = addresses;
		inflater=LayoutInflater.from(context);
	}
	@Override
    public boolean isEnabled(int position) {
    	return itemsEnabled;
    }
	 
	public void setItemsEnabled(boolean enabled){
		this.itemsEnabled = enabled;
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
		// The position doubles as the id, so ids are not stable if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_address_adapter, null);
			vh = new ViewHolder();
			vh.countText = (TextView)convertView.findViewById(R.id.count_address);
			vh.detailText = (TextView)convertView.findViewById(R.id.address_detail);
			vh.iconView = (ImageView)convertView.findViewById(R.id.address_icon);
			vh.titleLayout = (LinearLayout)convertView.findViewById(R.id.ll_address_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Positions are 0-based, so position 0 shows "1:".
		vh.countText.setText(String.valueOf(position+1)+":");
		// When rows are enabled the title layout is shown; when disabled the icon is hidden with
		// INVISIBLE, so it still takes up its space.
		if (itemsEnabled) {
			vh.titleLayout.setVisibility(View.VISIBLE);
		} else {
			vh.iconView.setVisibility(View.INVISIBLE);
		}
		// Province, city, district and detail are joined with no separator between them.
		vh.detailText.setText(addresses.get(position).getProvince()+addresses.get(position).getCity()+addresses.get(position).getDistrict()+addresses.get(position).getAddressDetail());
		return convertView;
	}

	static class ViewHolder {
		TextView countText;
		TextView detailText;
		ImageView iconView;
		LinearLayout titleLayout;
	}

}
