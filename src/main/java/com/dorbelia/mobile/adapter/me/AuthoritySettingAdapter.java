/*
 * Shows a list of AuthorityDetailBean entries as rows, each with a name and a selection-box image.
 * getView reuses rows through a holder kept in the view tag and applies the "expense" flavor. It
 * then picks the selected or unselected mipmap from each bean's flag. Flags are read only while
 * binding, so a change to a bean shows up only after the list redraws, for example through
 * setDetails.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.role.PermissionBean2.AuthorityArrayBean.AuthorityDetailBean;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class AuthoritySettingAdapter extends BaseAdapter {

	private List<AuthorityDetailBean> details;
	private Context context;

	public AuthoritySettingAdapter(Context context, List<AuthorityDetailBean> items) {
		this.context = context;
		this.details = items;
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
		final AuthorityDetailBean detail = details.get(position);
		AuthoritySettingViewHolder holder;
		View rowView;
		if (convertView == null) {
			holder = new AuthoritySettingViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.listview_authoritysetting, null);
			holder.nameView = (TextView) rowView.findViewById(R.id.authority_settings);
			holder.checkBox = (ImageView) rowView.findViewById(R.id.authority_setting_select);
			holder.container = (RelativeLayout) rowView.findViewById(R.id.rl_authority_select);

			rowView.setTag(holder);
		} else {
			holder = (AuthoritySettingViewHolder) convertView.getTag();
			rowView = convertView;
		}
		FlavorHelper.applyFlavor(context, (ViewGroup) rowView,"expense");
		holder.nameView.setText(detail.getName());
		// Both states set a background because a recycled row would otherwise keep the image of
		// the item it showed before.
		if (details.get(position).isFlag()) {
			holder.checkBox.setBackgroundResource(R.mipmap.batch_selected);
		} else {
			holder.checkBox.setBackgroundResource(R.mipmap.batch_noselected);
		}
		return rowView;
	}

	/**
	 * Keeps the caller's list by reference, so later edits to that list are what getCount and
	 * getView read on the next redraw.
	 */
	public void setDetails(List<AuthorityDetailBean> items) {
		details = items;
		notifyDataSetChanged();
	}

	class AuthoritySettingViewHolder {
		TextView nameView;
		RelativeLayout container;
		ImageView checkBox;
	}
}
