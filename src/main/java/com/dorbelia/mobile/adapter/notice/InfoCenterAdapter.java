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
import com.dorbelia.mobile.bean.notice.InfoCenterModel;

import java.util.List;

/**
 * List adapter for the info-center screen: one row per InfoCenterModel, with an icon and title
 * picked by information type, an unread badge, a preview line and a time.
 */
public class InfoCenterAdapter extends BaseAdapter {

	private Context context;
	private List<InfoCenterModel> items;
	private int layoutResId;
	private int whiteColor = Color.parseColor("#ffffffff");

	/**
	 * The list is held by reference and not copied, so changes the caller makes to it show up
	 * after notifyDataSetChanged.
	 */
	public InfoCenterAdapter(Context context, List<InfoCenterModel> items, int layoutResId) {
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the root layout params of layoutResId are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.info_center_ll);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.info_center_image);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.info_center_title);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.info_center_info);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.info_center_time);
			// The badge is built once per inflated row and attached to the container; recycled
			// rows reuse it through the ViewHolder.
			viewHolder.badgeView = new BadgeView(context);
			viewHolder.badgeView.setTargetView(viewHolder.container);
			viewHolder.badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
			viewHolder.badgeView.setBackground(12, Color.RED);
			viewHolder.badgeView.setTextColor(whiteColor);
			viewHolder.badgeView.setSingleLine();

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Types are compared with equals on the returned value, so a null information type throws
		// here. An unknown type leaves the icon and title from whatever row this view showed
		// before.
		if (items.get(position).getInformationType().equals("systemRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_icon_system_notification);
			viewHolder.titleView.setText(context.getString(R.string.system_notice));

		} else if (items.get(position).getInformationType().equals("collectionRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_info_center_icon_collection_reminder);
			viewHolder.titleView.setText(context.getString(R.string.collections_remind));

		} else if (items.get(position).getInformationType().equals("paymentRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_info_center_icon_pay_reminder);
			viewHolder.titleView.setText(context.getString(R.string.pay_remind));

		} else if (items.get(position).getInformationType().equals("deliveryRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_icon_info_center_delivery);
			viewHolder.titleView.setText(context.getString(R.string.delivery_remind));

		} else if (items.get(position).getInformationType().equals("receivingRemind")
				|| items.get(position).getInformationType().equals("processReceivingRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_icon_info_center_receive);
			viewHolder.titleView.setText(context.getString(R.string.revice_remind));
		} else if (items.get(position).getInformationType().equals("logisticRemind")) {

			viewHolder.iconView.setImageResource(R.mipmap.v34_icon_info_center_logistic);
			viewHolder.titleView.setText(context.getString(R.string.logistic_info));
		} else if (items.get(position).getInformationType().equals("ocr")) {
			viewHolder.iconView.setImageResource(R.mipmap.v34_info_center_icon_ocr_return);
			viewHolder.titleView.setText(context.getString(R.string.order_return));

		} else if (items.get(position).getInformationType().equals("cloudShopRemind")) {
			viewHolder.iconView.setImageResource(R.mipmap.v34_icon_info_center_cloudshop);
			viewHolder.titleView.setText(context.getString(R.string.me_yundian));
		}
		// The count is cast to int before it is shown. A zero or negative count hides the badge,
		// but nothing here makes it visible again, so a recycled row can keep it hidden even when
		// its count is positive.
		if (items.get(position).getCount() > 0) {
			viewHolder.badgeView.setBadgeCount((int) items.get(position).getCount());
		} else {
			viewHolder.badgeView.setVisibility(View.GONE);
		}
		// An empty or null content falls back to the "no new messages" text, so the preview line
		// is never left blank.
		if (!TextUtils.isEmpty(items.get(position).getContent())) {
			viewHolder.infoView.setText(items.get(position).getContent());
		} else {
			viewHolder.infoView.setText(context.getString(R.string.no_new_messages));
		}

		// The time is hidden when it is empty, and it is not made visible again on rebind, so
		// recycled rows can lose their time.
		if (!TextUtils.isEmpty(items.get(position).getTime())) {
			viewHolder.timeView.setText(items.get(position).getTime());
		} else {
			viewHolder.timeView.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		LinearLayout container;
		TextView titleView;
		TextView infoView;
		TextView timeView;
		ImageView iconView;
		BadgeView badgeView;
	}
}
