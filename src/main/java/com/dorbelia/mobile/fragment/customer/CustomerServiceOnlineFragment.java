/*
 * Same customer-service screen, but the phone row is hidden once the header exists.
 */
package com.dorbelia.mobile.fragment.customer;

import android.view.View;

/**
 * 客服
 *
 */

public class CustomerServiceOnlineFragment extends BaseCustomerServiceFragment {

	@Override
	public void initHeader(View rootView) {
		super.initHeader(rootView);
		phoneLayout.setVisibility(View.GONE);
	}

}
