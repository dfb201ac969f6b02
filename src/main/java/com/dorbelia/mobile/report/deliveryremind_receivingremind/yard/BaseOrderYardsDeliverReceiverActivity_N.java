/*
 * Runs the yards delivery and receiving screen as an HTTP-capable activity, but leaves the
 * screen's logic to a BaseOrderYardsDeliverReceiverViewBinding. onCreate configures and starts the
 * binding, and later request filtering and HTTP results are forwarded to it.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.yard;

import android.os.Bundle;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.HttpResult;

/**
 * Base yards receiver.
 */
public class BaseOrderYardsDeliverReceiverActivity_N extends BaseHttpActivity {

	private BaseOrderYardsDeliverReceiverViewBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// flavor is set before super.onCreate and is later handed to the binding as its keyword.
		flavor = SaleActivity.class.getSimpleName();
		activity = this;
		super.onCreate(savedInstanceState);

		// binding must already be set through setBinding by this point. Its dependencies are
		// injected before initPresenter triggers onReady.
		refreshYards();
		initPresenter();
	}

	public void setBinding(BaseOrderYardsDeliverReceiverViewBinding binding) {
		this.binding = binding;
	}

	protected void refreshYards() {
		binding.setClickGuard(screenHelper);
		binding.setCallback(httpClient);
		binding.setKeyword(flavor);
	}

	protected void initPresenter() {
		binding.bindToActivity(this).onReady();
	}

	@Override
	protected boolean acceptsEventCode(String path) {

		return binding.shouldInterceptRequest(path);
	}

	@Override
	protected void handleResult(HttpResult result) {
		binding.onHttpResult(result);
	}
}
