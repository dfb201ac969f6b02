/*
 * Activity base for client and supplier screens. It hands layout, view state and HTTP results to a
 * BaseClientSupplierViewBinding. It also launches other activities for child components and routes
 * each result back to the listener registered with that launch. Requests arrive through
 * handleResult(Intent, listener), and the request codes and their listeners are kept on this
 * activity.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import butterknife.ButterKnife;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;

public class BaseClientSupplierActivity extends BaseHttpActivity implements ClientInfoCallback, IntentResultHandler {
	private BaseClientSupplierViewBinding viewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: the binding sets the content view before ButterKnife binds it, and
		// initData runs the binding's onReady last.
		refreshYards();
		ButterKnife.bind(this);
		initData();
	}

	protected void refreshYards() {
		viewBinding = new BaseClientSupplierViewBinding(this);
		viewBinding.setOwner(ownerVO);
	}

	protected void initData() {
		viewBinding.onReady();
	}

	@Override
	protected boolean acceptsEventCode(String instruct) {
		return viewBinding.handleError(instruct);
	}

	@Override
	protected void handleResult(HttpResult message) {
		viewBinding.handleResult(message);
	}

	@Override
	public void onClientInfoLoaded(int sortType, ClientInfoQueryVO info) {
		viewBinding.updateSummary(info);
	}

	@Override
	public void handleResult(Intent intent, ActivityResultListener callback) {
		// A null callback registers nothing, so the launch reuses the current code, which is 0
		// before any registration.
		registerCallback(callback);
		startActivityForResult(intent, requestCode);
	}

	private int requestCode = 0;
	private SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

	private void registerCallback(ActivityResultListener callback) {
		if (callback == null) return;
		// Codes count up from 1, and entries stay in the map after their result arrives.
		requestCode++;
		pendingCallbacks.put(requestCode, callback);
	}

	private ActivityResultListener findCallback(int requestCode) {
		return pendingCallbacks.get(requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultListener callback = findCallback(requestCode);
		// Results whose code has no registered listener are ignored once the superclass has seen
		// them.
		if (callback == null) return;
		callback.onActivityResult(resultCode, data);
	}
}
