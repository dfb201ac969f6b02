/*
 * Looks up the product-detail text and the nested list view of a ClientSalesDateAdapter2 row by
 * id, stores them in the ViewHolder, and lets unbind set both back to null. unbind may run only
 * once, because a second call finds the target cleared and throws.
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

public class ClientSalesDateAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks the binding as already cleared.
   */
  private ClientSalesDateAdapter2.ViewHolder target;

  @UiThread
  public ClientSalesDateAdapter2$ViewHolder_ViewBinding(ClientSalesDateAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_productDetail = Utils.findRequiredViewAsType(source, R.id.tv_productDetail, "field 'tv_productDetail'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSalesDateAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_productDetail = null;
    target.lv_data = null;
  }
}
