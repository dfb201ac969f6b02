/*
 * Binds the fragment's costAvgPriceList ListView from the given root view and clears it again on
 * unbind; Butterknife's required lookup throws at bind time if the layout has no view with that
 * id.
 */
package com.dorbelia.mobile.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class EditStockFragment_ViewBinding implements Unbinder {
  private EditStockFragment target;

  @UiThread
  public EditStockFragment_ViewBinding(EditStockFragment target, View source) {
    this.target = target;

    target.costAvgPriceList = Utils.findRequiredViewAsType(source, R.id.costAvgPriceList, "field 'costAvgPriceList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStockFragment target = this.target;
    // A second unbind is an error: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costAvgPriceList = null;
  }
}
