/*
 * Binds the two warehouse views of ProDetailProduvtsVBinding by id. findOptionalViewAsType leaves
 * a field null when its id is absent instead of throwing. No click listeners are attached. unbind
 * nulls both fields.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.reconsitution.view.WarehouseView;

public class ProDetailProduvtsVBinding_ViewBinding implements Unbinder {
  private ProDetailProduvtsVBinding target;

  @UiThread
  public ProDetailProduvtsVBinding_ViewBinding(ProDetailProduvtsVBinding target, View source) {
    this.target = target;

    target.warehouseviewIn = Utils.findOptionalViewAsType(source, R.id.warehouseview_in, "field 'warehouseviewIn'", WarehouseView.class);
    target.warehouseViewOut = Utils.findOptionalViewAsType(source, R.id.warehouseview_out, "field 'warehouseViewOut'", WarehouseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailProduvtsVBinding target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warehouseviewIn = null;
    target.warehouseViewOut = null;
  }
}
