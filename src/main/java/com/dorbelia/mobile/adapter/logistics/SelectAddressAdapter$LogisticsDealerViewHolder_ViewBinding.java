/*
 * Fills the seven view fields of the address row holder from its row view, including the
 * SwipeItemLayout that hosts the swipe menu, and nulls them on unbind. Each lookup checks that the
 * id exists and that the view has the declared type, and throws otherwise, so the row layout must
 * contain all seven ids. unbind clears the stored target first, so a second call throws instead of
 * nulling the fields twice.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SwipeItemLayout;

public class SelectAddressAdapter$LogisticsDealerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind.
   */
  private SelectAddressAdapter.LogisticsDealerViewHolder target;

  @UiThread
  public SelectAddressAdapter$LogisticsDealerViewHolder_ViewBinding(
      SelectAddressAdapter.LogisticsDealerViewHolder target, View source) {
    this.target = target;

    // The quoted field name in each call appears only in the exception message when that view is
    // missing or has a different type.
    target.iv_address_select = Utils.findRequiredViewAsType(source, R.id.iv_address_select, "field 'iv_address_select'", ImageView.class);
    target.tv_order_logistics_send_address_default_label = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address_default_label, "field 'tv_order_logistics_send_address_default_label'", TextView.class);
    target.tv_order_logistics_send_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
    target.tv_default_menu = Utils.findRequiredViewAsType(source, R.id.tv_default_menu, "field 'tv_default_menu'", TextView.class);
    target.tv_update_menu = Utils.findRequiredViewAsType(source, R.id.tv_update_menu, "field 'tv_update_menu'", TextView.class);
    target.tv_delete_menu = Utils.findRequiredViewAsType(source, R.id.tv_delete_menu, "field 'tv_delete_menu'", TextView.class);
    // The view with this id must be the app's SwipeItemLayout, because the holder later calls
    // close on it after menu clicks.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressAdapter.LogisticsDealerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails fast.
    this.target = null;

    // Nulling every field stops the holder from keeping references to the row's views after
    // unbind.
    target.iv_address_select = null;
    target.tv_order_logistics_send_address_default_label = null;
    target.tv_order_logistics_send_address = null;
    target.tv_default_menu = null;
    target.tv_update_menu = null;
    target.tv_delete_menu = null;
    target.swipe_layout = null;
  }
}
