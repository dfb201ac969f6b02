/*
 * Purchase-return screen on the shared return-bill fragment: newInstance puts the order id, order,
 * optional client info and the sales-order flag into the arguments. Lifecycle overrides set the
 * order type and supplier label before the base code runs, and new orders open the purchase detail
 * activity.
 */
package com.dorbelia.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.fragment.base.PurchaseReturnBillFragment;

public class PurchaseReturnFragment extends PurchaseReturnBillFragment {

	/**
	 * 创建实例
	 */
	public static PurchaseReturnFragment newInstance(long orderId, UpdateClientInfo2 clientInfoVO, OrderVO orderVO,
													 boolean isSalesOrderCreatePurchaseReturn) {
		PurchaseReturnFragment fragment = new PurchaseReturnFragment();
		Bundle args = new Bundle();
		args.putLong("salesReturnId", orderId);
		// The order is stored even when null, unlike the sales variant.
		args.putSerializable("purchaseReturnModel", orderVO);

		if (clientInfoVO != null) {
			args.putSerializable("UpdateClientInfo2", clientInfoVO);
		}

		args.putBoolean("isSalesOrderCreatePurchase", isSalesOrderCreatePurchaseReturn);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The time suffix gives each instance its own event tag, and setting it before
		// super.onCreate lets BaseNetFragment's filter accept only this instance's responses.
		eventTag = PurchaseReturnFragment.class.getSimpleName() + System.currentTimeMillis();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void resetBarcodeState() {
		// Set before the base reset runs, so the base code sees the purchase type.
		orderType = "purchase";
		super.resetBarcodeState();
	}

	@Override
	public void setupViews(View root) {
		clientLabel = getString(R.string.supplier);
		super.setupViews(root);
	}

	@Override
	protected Intent buildNewOrderIntent() {
		Intent intent = super.buildNewOrderIntent();
		// Only the target activity changes; the extras from the base intent are kept.
		intent.setClass(getActivity(), PurchaseDetailActivity.class);
		return intent;
	}
}
