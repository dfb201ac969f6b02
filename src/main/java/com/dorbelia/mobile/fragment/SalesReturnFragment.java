/*
 * Sales-return screen on the same return-bill fragment as the purchase variant, with the sales
 * order type, client label and sales detail activity. Its newInstance stores the order only when
 * non-null and passes no sales-order flag.
 */
package com.dorbelia.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.fragment.base.PurchaseReturnBillFragment;

public class SalesReturnFragment extends PurchaseReturnBillFragment {

	/**
	 * 创建实例
	 */
	public static SalesReturnFragment newInstance(long orderId, UpdateClientInfo2 clientInfoVO, OrderVO orderVO) {
		SalesReturnFragment fragment = new SalesReturnFragment();
		Bundle args = new Bundle();
		args.putLong("salesReturnId", orderId);
		if (orderVO != null) {
			args.putSerializable("purchaseReturnModel", orderVO);
		}

		if (clientInfoVO != null) {
			args.putSerializable("UpdateClientInfo2", clientInfoVO);
		}

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The time suffix makes the tag unique per instance, so responses for other return screens
		// are filtered out.
		eventTag = SalesReturnFragment.class.getSimpleName() + System.currentTimeMillis();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void resetBarcodeState() {
		orderType = "sales";
		super.resetBarcodeState();
	}

	@Override
	public void setupViews(View root) {
		clientLabel = getString(R.string.str_client);
		super.setupViews(root);
	}

	@Override
	protected Intent buildNewOrderIntent() {
		Intent intent = super.buildNewOrderIntent();
		// Replaces only the target class of the base intent, keeping its extras.
		intent.setClass(getActivity(), SalesDetailActivity.class);
		return intent;
	}
}
