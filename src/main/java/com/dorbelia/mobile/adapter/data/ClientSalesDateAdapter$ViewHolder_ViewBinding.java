/*
 * Looks up each required child view of a ClientSalesDateAdapter row by id and stores it, cast to
 * its declared type, in the matching ViewHolder field. unbind later sets all seven fields back to
 * null. Because the layout is chosen by the adapter's caller, every layout used must contain all
 * seven ids, or the constructor fails. unbind may run only once, since a second call throws.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ClientSalesDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks the binding as already cleared.
   */
  private ClientSalesDateAdapter.ViewHolder target;

  @UiThread
  public ClientSalesDateAdapter$ViewHolder_ViewBinding(ClientSalesDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_totalCarton = Utils.findRequiredViewAsType(source, R.id.tv_totalCarton, "field 'tv_totalCarton'", TextView.class);
    target.tv_eachCarton = Utils.findRequiredViewAsType(source, R.id.tv_eachCarton, "field 'tv_eachCarton'", TextView.class);
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // ll_carton is looked up as a LinearLayout, so the view with this id must be one.
    target.ll_carton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'll_carton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSalesDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_amt = null;
    target.tv_totalCarton = null;
    target.tv_eachCarton = null;
    target.tv_totalQty = null;
    target.tv_price = null;
    target.ll_carton = null;
  }
}
