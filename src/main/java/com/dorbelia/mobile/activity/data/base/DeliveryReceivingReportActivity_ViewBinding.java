/*
 * Wires the report activity's views: it looks up the totals layout and sends taps on the submit
 * and back views to the activity's onClick through debouncing listeners. unbind releases the views
 * and listeners and then calls the base unbind; calling it a second time throws because the target
 * is already null.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class DeliveryReceivingReportActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
	/**
	 * Held until unbind, which sets it to null and so marks the binding as released.
	 */
	private DeliveryReceivingReportActivity target;

	private View viewSubmit;
	private View viewBack;

	@UiThread
	public DeliveryReceivingReportActivity_ViewBinding(DeliveryReceivingReportActivity target, View source) {
		super(target, source);
		this.target = target;

		target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
		viewSubmit = view;
		// DebouncingOnClickListener drops a second click that arrives in the same frame before
		// forwarding to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		DeliveryReceivingReportActivity target = this.target;
		// A second unbind call fails here, before any references are cleared again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cfv_total = null;

		viewSubmit.setOnClickListener(null);
		viewSubmit = null;
		viewBack.setOnClickListener(null);
		viewBack = null;

		super.unbind();
	}
}
