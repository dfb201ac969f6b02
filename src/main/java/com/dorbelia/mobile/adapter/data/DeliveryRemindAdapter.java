/*
 * Fills delivery or receipt reminder rows from DeliveryRemindOrderVO records: client name, actual
 * and planned dates, order number and a status icon. Each row is inflated once and its views are
 * cached in a holder kept as the view tag. The source string given to the constructor decides
 * whether the date labels use delivery or receipt wording, so one adapter serves both kinds of
 * order.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class DeliveryRemindAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Compared only with "DeliveryDetailsReportActivity" in getView; any other value, null
	 * included, selects the receipt labels.
	 */
	private String source;
	private List<DeliveryRemindOrderVO> deliveries;
	

	public class DeliveryRemindViewHolder {
		TextView clientNameView;
		TextView deliveryDatesView,planDatesView;
		TextView orderNumberView;
		TextView actualLabelView,planLabelView;
		ImageView statusImageView;
	}

	public DeliveryRemindAdapter(Context context, List<DeliveryRemindOrderVO> deliveries,String source) {
		this.context = context;
		this.deliveries = deliveries;
		this.source = source;
	}

	@Override
	public int getCount() {
		return deliveries.size();
	}

	@Override
	public Object getItem(int position) {
		return deliveries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DeliveryRemindViewHolder holder;
		if (view == null) {
			holder = new DeliveryRemindViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.listview_delivery,null);
			holder.clientNameView = (TextView) view.findViewById(R.id.clientName);
			holder.deliveryDatesView = (TextView) view.findViewById(R.id.actualDates);
			holder.planLabelView = (TextView) view.findViewById(R.id.text_planDate);
			holder.actualLabelView = (TextView) view.findViewById(R.id.text_actualDate);
			holder.planDatesView = (TextView) view.findViewById(R.id.planDates);
			holder.orderNumberView = (TextView) view.findViewById(R.id.orderNumber);
			holder.statusImageView = (ImageView) view.findViewById(R.id.orderStatusImg);
			view.setTag(holder);
		} else {
			holder = (DeliveryRemindViewHolder) view.getTag();
		}
		// Runs on every bind, recycled rows included, and passes the row root and the "expense"
		// key to FlavorHelper.
		FlavorHelper.applyFlavor(context,(ViewGroup)view,"expense");
		holder.clientNameView.setText(deliveries.get(position).getClientName());
		// An empty or null date string is written as "" rather than skipped, so a recycled row
		// does not keep the previous order's dates.
		if(TextUtils.isEmpty(deliveries.get(position).getDelyDates())){
			holder.deliveryDatesView.setText("");
		}else{
			holder.deliveryDatesView.setText(deliveries.get(position).getDelyDates());	
		}
		
		holder.planDatesView.setText(deliveries.get(position).getPlanDelyDate());
		
		// Wraps the number in parentheses, so an order number SO1001 shows as (SO1001).
		holder.orderNumberView.setText("("+deliveries.get(position).getOrderNumber() + ")");
		
		String orderStatus = deliveries.get(position).getOrderStatus();
		// Each icon is shared by a receive status and its delivery counterpart, for example
		// partialReceived and partialDelivered; a status outside these seven values makes no
		// setImageResource call.
		if ("partialReceived".equals(orderStatus)
				||"partialDelivered".equals(orderStatus)) {
			holder.statusImageView.setImageResource(R.mipmap.v26_icon_sales_order_part_delivery);
		}
		if ("allReceived".equals(orderStatus)
				||"allDelivered".equals(orderStatus)) {
			holder.statusImageView.setImageResource(R.mipmap.v26_icon_sales_order_all_delivery);
		}
		if ("unReceived".equals(orderStatus)
				||"unDelivered".equals(orderStatus)) {
			holder.statusImageView.setImageResource(R.mipmap.v26_icon_sales_order_not_delivery);
		}
		if ("stop".equals(orderStatus)) {
			holder.statusImageView.setImageResource(R.mipmap.v26_icon_sales_order_stop);
		}
		
		if("DeliveryDetailsReportActivity".equals(source)){
			holder.planLabelView.setText(context.getString(R.string.str_plan_delivery_date));
			holder.actualLabelView.setText(context.getString(R.string.str_delivery_date));
		}else{
			holder.planLabelView.setText(context.getString(R.string.str_plan_receive_date));
			holder.actualLabelView.setText(context.getString(R.string.str_receive_date));
		}
		
		return view;
	}
}
