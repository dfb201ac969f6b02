/*
 * Drives a screen that lists the yard entries of one order line and totals them for delivery or
 * receiving. onReady runs in a fixed order: it reads the order type, order detail and product
 * flags from the launching intent, labels the header, then copies the detail's yards, totals them,
 * attaches a DeliverYardsAdapter over listItems and totals the rows marked for logistics.
 * Selection callbacks pass through no-op hooks and then re-total. Submit rebuilds yardsList from
 * the group-type-1 rows and returns the order detail as the activity result.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.yard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.DeliverYardsAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.CallThrottle;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base yards deliver receiver.
 */
public class BaseOrderYardsDeliverReceiverViewBinding extends BaseBinding {
	
	@BindView(R.id.title_back_img)
	protected LinearLayout title_back_img;
	@BindView(R.id.title_txt)
	protected TextView title_txt;
	@BindView(R.id.tv_yards_sum_piece_name)
	protected TextView tv_yards_sum_piece_name;
	@BindView(R.id.tv_yards_sum_piece_qty)
	protected TextView tv_yards_sum_piece_qty;
	@BindView(R.id.tv_yards_sum_piece_qty_unit)
	protected TextView tv_yards_sum_piece_qty_unit;
	@BindView(R.id.tv_yards_sum_qty_name)
	protected TextView tv_yards_sum_qty_name;
	@BindView(R.id.tv_yards_sum_qty)
	protected TextView tv_yards_sum_qty;
	@BindView(R.id.tv_yards_sum_qty_unit)
	protected TextView tv_yards_sum_qty_unit;
	
	@BindView(R.id.ll_submit)
	protected LinearLayout ll_submit;
	@BindView(R.id.tv_yards_order_type)
	protected TextView tv_yards_order_type;
	@BindView(R.id.tv_yards_sales_piece_qty)
	protected TextView tv_yards_sales_piece_qty;
	@BindView(R.id.tv_yards_sales_piece_qty_unit)
	protected TextView tv_yards_sales_piece_qty_unit;
	@BindView(R.id.tv_yards_price_qty_name)
	protected TextView tv_yards_price_qty_name;
	@BindView(R.id.tv_yards_price_qty)
	protected TextView tv_yards_price_qty;
	@BindView(R.id.tv_yards_price_qty_unit)
	protected TextView tv_yards_price_qty_unit;
	@BindView(R.id.lv_data)
	protected ListView lv_data;
	
	protected String orderType;
	
	protected OrderDetailVO orderDetail;
	protected OrderProductFlags productFlags;
	
	/**
	 * Prints at least one integer digit, up to six decimals, no grouping and no trailing zeros, so
	 * a count of 2 shows as "2" and 33.750 shows as "33.75".
	 */
	protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
	
	/**
	 * yardsList holds the order's yard entries. listItems is the row list the adapter shows and
	 * the logistics totals read. originalYards is put at the front of yardsList on submit.
	 */
	protected List<OrderDetailYardsVO> yardsList = new ArrayList<OrderDetailYardsVO>();
	protected List<OrderDetailYardsListVO> listItems = new ArrayList<OrderDetailYardsListVO>();
	protected List<OrderDetailYardsVO> originalYards = new ArrayList<>();
	public DeliverYardsAdapter adapter;
	
	protected DeliverYardsAdapter.DeliverYardsActionListener listener;
	
	protected HttpRequestClient callback;
	protected CallThrottle clickGuard;
	protected String keyword = "";
	
	protected Gson gson = new Gson();

	public BaseOrderYardsDeliverReceiverViewBinding(Activity activity) {
		this.activity = activity;
		setLayout();
	}

	private void setLayout() {
		this.activity.setContentView(R.layout.activity_yards_deliver_receiver);
	}

	public void setCallback(HttpRequestClient callback) {
		this.callback = callback;
	}

	public void setClickGuard(CallThrottle clickGuard) {
		this.clickGuard = clickGuard;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void onReady() {
		loadIntent();

		updateHeader();

		setupViews();

		super.onReady();
	}

	/**
	 * Extras missing from the intent come back null. updateHeader dereferences orderDetail without
	 * a check, so the launching intent must carry it.
	 */
	protected void loadIntent() {
		orderType = activity.getIntent().getStringExtra("orderType");
		orderDetail = (OrderDetailVO) activity.getIntent().getSerializableExtra("orderDetail");
		productFlags = (OrderProductFlags) activity.getIntent().getSerializableExtra("orderProductFlag");
	}

	private void updateHeader() {
		ll_submit.setVisibility(View.VISIBLE);

		// Only these four order types relabel the header; any other value leaves the three labels
		// with whatever text they already had.
		if ("sales".equals(orderType) || "delivery".equals(orderType)) {
			tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_sales_piece_qty_label));
			tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_delivery));
			tv_yards_price_qty_name.setText(activity.getString(R.string.displayOutQty));
		} else if ("purchase".equals(orderType) || "receive".equals(orderType)) {
			tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
			tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_in));
			tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
		}

		// The unit text appears only when the line has a positive unit id and a non-empty
		// dimension unit name; otherwise both unit views are hidden.
		if (orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
			tv_yards_sum_qty_unit.setVisibility(View.VISIBLE);
			tv_yards_price_qty_unit.setVisibility(View.VISIBLE);

			tv_yards_sum_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
			tv_yards_price_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
		} else {
			tv_yards_sum_qty_unit.setVisibility(View.GONE);
			tv_yards_price_qty_unit.setVisibility(View.GONE);
		}
	}

	protected void setupViews() {

		// 先产生总嵌套数据列表
		if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
			yardsList.addAll(orderDetail.getDetailYards());
		}

		// Totals the full yard set into the sum fields; within this class it runs only here, so
		// those sums stay fixed while rows are selected.
		computeYardsTotals();

		createListener();
		// The adapter is built over listItems, which this class never fills itself. onAdapterReady
		// runs next, so rows added there are covered by the logistics flag and totals that follow.
		adapter = new DeliverYardsAdapter(activity, listItems, orderType, productFlags, listener);
		lv_data.setAdapter(adapter);

		onAdapterReady();

		updateLogisticsFlag();
		computeListTotals();
	}

	@OnClick({ R.id.title_back_img, R.id.ll_submit })
	public void onClick(View view) {
		// When isAllowed returns true the click is dropped; otherwise the view id chooses between
		// going back and submitting.
		if (clickGuard.isAllowed(view.getId())) {
			return;
		}
		switch (view.getId()) {
		case R.id.title_back_img:
			activity.finish();
			break;
		case R.id.ll_submit:
			submit();
			break;
		}
	}

	protected void finishWithResult() {
		// The launching intent is reused as the result, carrying orderDetail under
		// "orderProductDetail" with RESULT_OK.
		Intent intent = activity.getIntent();
		intent.putExtra("orderProductDetail", orderDetail);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	protected void createListener() {
		// Each callback runs its hook first, then re-totals and refreshes the list, so totals and
		// rows reflect whatever the hook changed.
		listener = new DeliverYardsAdapter.DeliverYardsActionListener() {
			@Override
			public void onGroupSelected(int position) {
				onItemAdded(position);

				computeListTotals();

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onChildSelected(int position) {
				onItemRemoved(position);

				computeListTotals();

				adapter.notifyDataSetChanged();
			}
		};
	}

	protected void onAdapterReady() {

	}

	protected void onItemAdded(int position) {

	}

	protected void onItemRemoved(int position) {

	}

	/**
	 * Each uncut entry counts as one piece and adds its yardsQty; each cut entry adds its
	 * cutDetailQty but no piece. Example: uncut 10.5, uncut 20 and cut 3.25 give 2 pieces and
	 * 33.75.
	 */
	protected void computeYardsTotals() {
		BigDecimal tPiece = BigDecimal.ZERO;
		BigDecimal tQty = BigDecimal.ZERO;
		for (OrderDetailYardsVO item : yardsList) {
			if (!item.getCut()) {
				tPiece = tPiece.add(BigDecimal.ONE);
			}
			if (item.getCut()) {
				tQty = tQty.add(item.getCutDetailQty());
			} else {
				tQty = tQty.add(item.getYardsQty());
			}
		}

		tv_yards_sum_piece_qty.setText(qtyFormat.format(tPiece));
		tv_yards_sum_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
		tv_yards_sum_qty.setText(qtyFormat.format(tQty));
	}

	/**
	 * Uses the same counting rule as computeYardsTotals, but only over rows that have logistics
	 * set and groupType 1. Every other row adds nothing.
	 */
	protected void computeListTotals() {
		BigDecimal tPiece = BigDecimal.ZERO;
		BigDecimal tQty = BigDecimal.ZERO;
		for (OrderDetailYardsListVO item : listItems) {
			if (!item.getLogistics()) {
				continue;
			}
			if (item.getGroupType() == 1) {
				if (!item.getCut()) {
					tPiece = tPiece.add(BigDecimal.ONE);
				}
				if (item.getCut()) {
					tQty = tQty.add(item.getCutDetailQty());
				} else {
					tQty = tQty.add(item.getYardsQty());
				}
			}
		}

		tv_yards_sales_piece_qty.setText(qtyFormat.format(tPiece));
		tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
		tv_yards_price_qty.setText(qtyFormat.format(tQty));
	}

	/**
	 * A list of zero or one rows never counts as all logistics. Otherwise, any groupType 1 row
	 * without logistics fails the check, and rows of other group types are ignored. Example: row0,
	 * A with logistics and B without gives false.
	 */
	protected boolean isAllLogistics() {
		if (listItems == null || listItems.size() <= 1) {
			return false;
		}

		for (OrderDetailYardsListVO item : listItems) {
			if (!item.getLogistics() && 1 == item.getGroupType()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The first row's logistics flag is overwritten with the isAllLogistics result each time this
	 * runs.
	 */
	protected void updateLogisticsFlag() {
		if (listItems != null && listItems.size() > 0) {
			OrderDetailYardsListVO head = listItems.get(0);
			if (isAllLogistics()) {
				head.setLogistics(true);
			} else {
				head.setLogistics(false);
			}
		}
	}

	/**
	 * Converts by a Gson round trip, so fields are matched by their JSON names and the result is a
	 * new object separate from item. groupType 1 makes it a row that the totals and submit count.
	 */
	public OrderDetailYardsListVO toListItem(OrderDetailYardsVO item) {
		String itemJson = gson.toJson(item);
		OrderDetailYardsListVO newItem = gson.fromJson(itemJson, OrderDetailYardsListVO.class);
		newItem.setGroupType(1);
		return newItem;
	}

	protected void submit() {
		// yardsList is rebuilt, not appended to: originalYards first, then each groupType 1 row
		// converted back by a JSON round trip, in list order.
		yardsList.clear();
		yardsList.addAll(originalYards);
		for (OrderDetailYardsListVO item : listItems) {
			if (1 == item.getGroupType()) {
				String itemJson = gson.toJson(item);
				OrderDetailYardsVO newItem = gson.fromJson(itemJson, OrderDetailYardsVO.class);

				yardsList.add(newItem);
			}
		}

		// Only orderDetail goes into the result, so the rebuilt yardsList reaches the caller only
		// if onBeforeSubmit writes it into the detail.
		onBeforeSubmit();

		finishWithResult();
	}

	protected void onBeforeSubmit() {

	}

	/**
	 * The hosting activity's acceptsEventCode returns this value, so by default it is false for
	 * every path.
	 */
	public boolean shouldInterceptRequest(String path) {
		return false;
	}

	public void onHttpResult(HttpResult result) {
		
	}
}
