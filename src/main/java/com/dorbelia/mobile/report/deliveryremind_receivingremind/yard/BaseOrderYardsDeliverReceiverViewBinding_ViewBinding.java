/*
 * Binds the widgets of BaseOrderYardsDeliverReceiverViewBinding to the views found under a source
 * view, and clears them again. The constructor looks up each id, casts it to the declared widget
 * type and stores it in the binding's protected fields. It also wires the back and submit views to
 * the binding's onClick. unbind nulls those fields and detaches the two click listeners, and it
 * may run only once per instance.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.yard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseOrderYardsDeliverReceiverViewBinding_ViewBinding implements Unbinder {
	private BaseOrderYardsDeliverReceiverViewBinding binding;
	
	private View titleBackView;
	private View submitView;

	@UiThread
	public BaseOrderYardsDeliverReceiverViewBinding_ViewBinding(final BaseOrderYardsDeliverReceiverViewBinding binding, View source) {
		this.binding = binding;
		
		View view;
		// findRequiredView throws if the id is not under source; the description string names the
		// field and method in that error message.
		view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
		binding.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
		// The view is kept so that unbind can later remove its listener.
		titleBackView = view;
		// DebouncingOnClickListener drops clicks that arrive before its previous click has been
		// released on the main thread. This applies on top of the binding's own clickGuard check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				binding.onClick(clicked);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
		binding.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				binding.onClick(clicked);
			}
		});
		
		// These views get no listener, so each is looked up and cast in one step; a missing id or
		// a wrong widget type throws.
		binding.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
		binding.tv_yards_sum_piece_name = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_piece_name, "field 'tv_yards_sum_piece_name'", TextView.class);
		binding.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
		binding.tv_yards_sum_piece_qty_unit = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_piece_qty_unit, "field 'tv_yards_sum_piece_qty_unit'", TextView.class);
		binding.tv_yards_sum_qty_name = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_qty_name, "field 'tv_yards_sum_qty_name'", TextView.class);
		binding.tv_yards_sum_qty = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
		binding.tv_yards_sum_qty_unit = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sum_qty_unit, "field 'tv_yards_sum_qty_unit'", TextView.class);
		binding.tv_yards_order_type = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
		binding.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);
		binding.tv_yards_sales_piece_qty_unit = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_sales_piece_qty_unit, "field 'tv_yards_sales_piece_qty_unit'", TextView.class);
		binding.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);
		binding.tv_yards_price_qty = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
		binding.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source,
				R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);
		binding.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseOrderYardsDeliverReceiverViewBinding binding = this.binding;
		// A second call finds binding already null and throws, so each instance can unbind only
		// once.
		if (binding == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.binding = null;
		
		// After this the binding's widget fields are all null, so any later use of them by the
		// binding hits null.
		binding.title_back_img = null;
		binding.ll_submit = null;
		binding.title_txt = null;
		binding.tv_yards_sum_piece_name = null;
		binding.tv_yards_sum_piece_qty = null;
		binding.tv_yards_sum_piece_qty_unit = null;
		binding.tv_yards_sum_qty_name = null;
		binding.tv_yards_sum_qty = null;
		binding.tv_yards_sum_qty_unit = null;
		binding.tv_yards_order_type = null;
		binding.tv_yards_sales_piece_qty = null;
		binding.tv_yards_sales_piece_qty_unit = null;
		binding.tv_yards_price_qty_name = null;
		binding.tv_yards_price_qty = null;
		binding.tv_yards_price_qty_unit = null;
		binding.lv_data = null;
		
		// The listeners are removed so the two views no longer call back into the binding.
		titleBackView.setOnClickListener(null);
		titleBackView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
