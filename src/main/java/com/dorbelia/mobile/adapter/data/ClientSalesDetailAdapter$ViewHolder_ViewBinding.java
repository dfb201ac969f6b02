/*
 * Fills the four TextView fields of a client sales detail row holder from an inflated row and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * name: the holder's binary class name plus _ViewBinding.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ClientSalesDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientSalesDetailAdapter.ViewHolder target;

  @UiThread
  public ClientSalesDetailAdapter$ViewHolder_ViewBinding(ClientSalesDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to TextView. A missing id fails
    // here, and the quoted field name is what the error reports.
    target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSalesDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind stops at the check above instead of
    // touching the holder again.
    this.target = null;

    target.tv_clientName = null;
    target.tv_totalAmt = null;
    target.tv_totalQty = null;
    target.tv_totalCartons = null;
  }
}
