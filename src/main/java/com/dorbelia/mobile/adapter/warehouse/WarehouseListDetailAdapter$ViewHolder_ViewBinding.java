/*
 * Binds the seven views of a WarehouseListDetailAdapter.ViewHolder by resource id and clears them
 * on unbind: the default mark, the name, the client names, the address, the remark, the favourite
 * container and the favourite icon. The constructor throws if a view is missing or has another
 * class. unbind clears the stored holder first, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WarehouseListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarehouseListDetailAdapter.ViewHolder target;

  @UiThread
  public WarehouseListDetailAdapter$ViewHolder_ViewBinding(WarehouseListDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup's quoted description only appears in the error raised for a missing or wrongly
    // typed view.
    target.tv_warehouse_name_mark = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name_mark, "field 'tv_warehouse_name_mark'", TextView.class);
    target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseListDetailAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tv_warehouse_name_mark = null;
    target.tv_warehouse_name = null;
    target.tv_client_name = null;
    target.tv_address = null;
    target.tv_remark = null;
    target.ll_fav = null;
    target.iv_fav = null;
  }
}
