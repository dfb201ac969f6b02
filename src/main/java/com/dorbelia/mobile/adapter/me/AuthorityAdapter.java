/*
 * Feeds a list of strings into ListView rows, each showing the string, or a PermissionLabels
 * module name when the localized flag is set, beside an arrow icon. getView reuses rows through a
 * holder kept in the view tag and applies the "expense" flavor to each row. It hides the arrow for
 * entries that start with the boss or investment staffer string resources. setItems swaps the
 * backing list and asks the list to redraw.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.PermissionLabels;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class AuthorityAdapter extends BaseAdapter {

	private List<String> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Chooses the row text: true shows PermissionLabels.getModuleName for the entry, false shows
	 * the entry string as it is.
	 */
	private boolean localized = false;

	public AuthorityAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AuthorityViewHolder holder;
		View rowView;
		if (convertView == null) {
			rowView = LayoutInflater.from(context).inflate(R.layout.listview_authority, null);
			holder = new AuthorityViewHolder();
			holder.nameView = (TextView) rowView.findViewById(R.id.quanxian);
			holder.arrowView = (ImageView) rowView.findViewById(R.id.iv_arrow);
			rowView.setTag(holder);
		} else {
			holder = (AuthorityViewHolder) convertView.getTag();
			rowView = convertView;
		}

		FlavorHelper.applyFlavor(context, (ViewGroup) rowView,"expense");

		// This is a prefix match, so an entry made of the boss string plus more text also loses
		// its arrow. Both branches set visibility because a recycled row keeps whatever state the
		// previous item left.
		if (items.get(position).startsWith(context.getResources().getString(R.string.boss)) || items.get(position).startsWith(context.getString(R.string.investment_staffer))) {
			holder.arrowView.setVisibility(View.GONE);
		} else {
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		if (localized) {
			holder.nameView.setText(PermissionLabels.getModuleName(context, items.get(position)));
		} else {
			holder.nameView.setText(items.get(position));
		}

		return rowView;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	class AuthorityViewHolder {
		TextView nameView = null;
		ImageView arrowView;
	}
}
