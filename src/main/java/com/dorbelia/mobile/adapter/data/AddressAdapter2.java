/*
 * Shows a list of address strings, one per row: getCount and getItem read the list given to the
 * constructor, and each item id is its row position. getView inflates listview_address only when
 * no recycled row is passed in, and keeps that row's TextView in a holder stored as the view tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.List;

public class AddressAdapter2 extends BaseAdapter {
	private Context context;
	private List<String> addresses;
	public class AddressViewHolder {
		TextView addressView;
	}
	public AddressAdapter2(Context context,List<String> addresses){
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
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AddressViewHolder holder;
		// Without a recycled view, the holder is built and tagged once; later binds of the same
		// row view read it back from the tag and skip the lookup.
		if (view == null) {
			holder = new AddressViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.listview_address, null);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}
		holder.addressView.setText(addresses.get(position));
		return view;
	}
}
