/*
 * Connects a date group row's holder to its date TextView and its nested CustomListView, and
 * clears both on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus _ViewBinding.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomListView;

public class DeliveryReceivingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryReceivingAdapter.ViewHolder target;

  @UiThread
  public DeliveryReceivingAdapter$ViewHolder_ViewBinding(DeliveryReceivingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type throws here, with the quoted
    // field name in the message.
    target.day = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_day, "field 'day'", TextView.class);
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.delivery_receiving_item_listview, "field 'itemListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryReceivingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target.day = null;
    target.itemListView = null;
  }
}
