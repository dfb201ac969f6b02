/*
 * Looks up the nine child views of one dealer row in the given source view and stores them in the
 * matching fields of a LogisticsDealerViewHolder. unbind nulls those same fields again. The
 * constructor does every lookup at once, and the holder reference kept between the two calls is
 * what marks the binding as live.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticsDealerAdapter$LogisticsDealerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, and a null here means the bindings
   * are already cleared.
   */
  private LogisticsDealerAdapter.LogisticsDealerViewHolder target;

  @UiThread
  public LogisticsDealerAdapter$LogisticsDealerViewHolder_ViewBinding(LogisticsDealerAdapter.LogisticsDealerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field text only feeds that error message.
    target.iv_select_logistics_dealer = Utils.findRequiredViewAsType(source, R.id.iv_select_logistics_dealer, "field 'iv_select_logistics_dealer'", ImageView.class);
    target.tv_logistics_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_name, "field 'tv_logistics_dealer_name'", TextView.class);
    target.tv_logistics_dealer_address = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_address, "field 'tv_logistics_dealer_address'", TextView.class);
    target.tv_logistics_dealer_distance = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_distance, "field 'tv_logistics_dealer_distance'", TextView.class);
    target.tv_logistics_dealer_time = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_time, "field 'tv_logistics_dealer_time'", TextView.class);
    target.tv_logistics_dealer_amt = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_amt, "field 'tv_logistics_dealer_amt'", TextView.class);
    target.tv_logistics_volume_price = Utils.findRequiredViewAsType(source, R.id.tv_logistics_volume_price, "field 'tv_logistics_volume_price'", TextView.class);
    target.tv_logistics_weight_price = Utils.findRequiredViewAsType(source, R.id.tv_logistics_weight_price, "field 'tv_logistics_weight_price'", TextView.class);
    target.ll_logistic_price = Utils.findRequiredViewAsType(source, R.id.ll_logistic_price, "field 'll_logistic_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDealerAdapter.LogisticsDealerViewHolder target = this.target;
    // A second unbind call reaches here with a null target and throws, so each binding can be
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select_logistics_dealer = null;
    target.tv_logistics_dealer_name = null;
    target.tv_logistics_dealer_address = null;
    target.tv_logistics_dealer_distance = null;
    target.tv_logistics_dealer_time = null;
    target.tv_logistics_dealer_amt = null;
    target.tv_logistics_volume_price = null;
    target.tv_logistics_weight_price = null;
    target.ll_logistic_price = null;
  }
}
