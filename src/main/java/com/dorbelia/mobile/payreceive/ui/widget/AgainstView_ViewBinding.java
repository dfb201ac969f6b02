/*
 * Binds AgainstView's four fields to views found in the inflated layout and forwards clicks on the
 * share-money text to onViewClicked; unbind reverses this. Each lookup throws if its id is missing
 * or the type does not match. Only one view gets a listener, so it is the only view kept for
 * unbind.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;

public class AgainstView_ViewBinding implements Unbinder {
  private AgainstView target;

  /**
   * Kept so unbind can remove the listener after tvShareMoney itself has been nulled.
   */
  private View shareMoneyView;

  @UiThread
  public AgainstView_ViewBinding(final AgainstView target, View source) {
    this.target = target;

    View view;
    // The label and the switch only need lookup and a type check, with no listener.
    target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
    target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    shareMoneyView = view;
    // Debounced, so quick repeated taps trigger the limit check and editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainstView target = this.target;
    // A second unbind throws here, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_charge_against_lable = null;
    target.slideChargeAgainst = null;
    target.tvShareMoney = null;
    target.rlShareMoney = null;

    // Detaching the listener drops the view's reference back to the target.
    shareMoneyView.setOnClickListener(null);
    shareMoneyView = null;
  }
}
