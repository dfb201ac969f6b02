/*
 * Reduces the base "me" screen: it hides the order history, dorbelia, VIP badge, yundian and price
 * items, and sends my-buy taps straight to PayActivity.
 */
package com.dorbelia.mobile.fragment.me;

import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.activity.pay.PayActivity;

public class SimpleMeFragment extends BaseMeFragment {

  @Override
  public void initView(View view) {
    super.initView(view);
    rl_order_history.setVisibility(View.GONE);
    rl_my_dorbelia.setVisibility(View.GONE);
    iv_vip.setVisibility(View.GONE);
    rl_yundian.setVisibility(View.GONE);
    rl_price.setVisibility(View.GONE);
    // Replaces the listener installed by the binding, so taps on rl_my_buy no longer reach onClick
    // and open PayActivity instead.
    rl_my_buy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        startActivity(intent);
      }
    });

  }

  @Override
  public void updatePriceVisibility() {
    super.updatePriceVisibility();
    // Re-hides rl_price after the base logic runs, so it stays hidden whatever that method set.
    rl_price.setVisibility(View.GONE);
  }
}
