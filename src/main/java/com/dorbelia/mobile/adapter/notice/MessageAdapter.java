/*
 * Binds a list of MessageVO items to rows inflated from a caller-supplied layout, reusing each row
 * through a ViewHolder kept in the view's tag. On first inflation getView looks up the row's child
 * views and attaches a red, top-right, single-line BadgeView to the container. On every call it
 * writes the item's content into timeView and its time into infoView.
 */
package com.dorbelia.mobile.adapter.notice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.MessageVO;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	
	private Context context;
	private List<MessageVO> items;
	private int layoutResId;

	/**
	 * Opaque white as an ARGB hex string, used for the badge text.
	 */
	private int whiteColor = Color.parseColor("#ffffffff");
	
	public MessageAdapter(Context context, List<MessageVO> items, int layoutResId) {
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		// The list is the caller's own reference and is read again on each call, so its current
		// size is what the list view sees.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.info_center_ll);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.info_center_image);
			viewHolder.titleView = (TextView)  convertView.findViewById(R.id.info_center_title);
			viewHolder.infoView = (TextView)  convertView.findViewById(R.id.info_center_info);
			viewHolder.timeView =  (TextView) convertView.findViewById(R.id.info_center_time);
			// The badge is built once per inflated row and attached to the container, so a
			// recycled row keeps its one badge instead of gaining another.
			viewHolder.badgeView = new BadgeView(context);
			viewHolder.badgeView.setTargetView(viewHolder.container);
			viewHolder.badgeView.setBadgeGravity(Gravity.TOP|Gravity.RIGHT);
			viewHolder.badgeView.setBackground(12, Color.RED);
			viewHolder.badgeView.setTextColor(whiteColor);
			viewHolder.badgeView.setSingleLine();
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set on every bind because a recycled row may carry state from an earlier
		// item.
		viewHolder.timeView.setVisibility(View.VISIBLE);
		viewHolder.timeView.setText(items.get(position).getContent());

		// An empty time hides the info view; a non-empty time makes it visible again on recycled
		// rows.
		if (!TextUtils.isEmpty(items.get(position).getTime())) {
			viewHolder.infoView.setVisibility(View.VISIBLE);
			viewHolder.infoView.setText(items.get(position).getTime());
		} else {
			viewHolder.infoView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public class ViewHolder{
		LinearLayout container;
		TextView titleView;
		TextView infoView;
		TextView timeView;
		ImageView iconView;
		BadgeView badgeView;
	}
}
