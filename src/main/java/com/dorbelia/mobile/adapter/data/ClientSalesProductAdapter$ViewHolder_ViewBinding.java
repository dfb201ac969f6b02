/*
 * Fills the four TextView fields of a product row holder from an inflated row and clears them on
 * unbind. ButterKnife.bind in the holder's constructor locates this class by the holder's binary
 * name plus _ViewBinding.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ClientSalesProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientSalesProductAdapter.ViewHolder target;

  @UiThread
  public ClientSalesProductAdapter$ViewHolder_ViewBinding(ClientSalesProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup by id casts to TextView and throws if the id is absent under source.
    // The error names the field given in the string.
    target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSalesProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind fails at the check above.
    this.target = null;

    target.tv_clientName = null;
    target.tv_totalAmt = null;
    target.tv_totalQty = null;
    target.tv_totalCartons = null;
  }
}
