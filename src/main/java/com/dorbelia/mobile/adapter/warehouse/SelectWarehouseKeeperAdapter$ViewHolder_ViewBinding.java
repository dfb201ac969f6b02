/*
 * Looks up the name text and the selection icon of a SelectWarehouseKeeperAdapter.ViewHolder by
 * resource id, and nulls them on unbind. A missing or wrongly typed view makes the constructor
 * throw. A second unbind throws IllegalStateException because the first one clears the stored
 * holder.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectWarehouseKeeperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectWarehouseKeeperAdapter.ViewHolder target;

  @UiThread
  public SelectWarehouseKeeperAdapter$ViewHolder_ViewBinding(SelectWarehouseKeeperAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_keeperName = Utils.findRequiredViewAsType(source, R.id.tv_keeperName, "field 'tv_keeperName'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWarehouseKeeperAdapter.ViewHolder target = this.target;
    // The stored target marks whether the views are still bound, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_keeperName = null;
    target.iv_select = null;
  }
}
