/*
 * Binds a single order row's holder to its client name, total amount and other amount TextViews,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * through the holder's binary name plus _ViewBinding.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DeliveryReceivingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryReceivingItemAdapter.ViewHolder target;

  @UiThread
  public DeliveryReceivingItemAdapter$ViewHolder_ViewBinding(
      DeliveryReceivingItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist under source and be a TextView, or the lookup throws with the quoted
    // field name.
    target.clientName = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_clientName, "field 'clientName'", TextView.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_totalAmt, "field 'totalAmt'", TextView.class);
    target.delivery_receiving_otherAmt = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_otherAmt, "field 'delivery_receiving_otherAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryReceivingItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of touching
    // the holder.
    this.target = null;

    target.clientName = null;
    target.totalAmt = null;
    target.delivery_receiving_otherAmt = null;
  }
}
