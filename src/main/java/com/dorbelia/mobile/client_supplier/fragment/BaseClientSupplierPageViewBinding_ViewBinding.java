/*
 * Connects the three list views of a BaseClientSupplierPageViewBinding to its layout and clears
 * them again on unbind.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class BaseClientSupplierPageViewBinding_ViewBinding implements Unbinder {
  private BaseClientSupplierPageViewBinding target;

  @UiThread
  public BaseClientSupplierPageViewBinding_ViewBinding(BaseClientSupplierPageViewBinding target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent from source or has a different type, so the layout
    // must hold all three ids.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseClientSupplierPageViewBinding target = this.target;
    // A second unbind fails at once; the target reference is dropped before the fields are
    // cleared, so the binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
