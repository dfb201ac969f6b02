/*
 * Binds the three views of a WarehouseListSketchyAdapter.ViewHolder from an item layout and later
 * clears them. The constructor finds each view by id in the source view and assigns it to the
 * holder's field. unbind nulls those fields again.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WarehouseListSketchyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarehouseListSketchyAdapter.ViewHolder target;

  @UiThread
  public WarehouseListSketchyAdapter$ViewHolder_ViewBinding(WarehouseListSketchyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type, rather than leaving a null field.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseListSketchyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reason = null;
    target.iv_selected = null;
    target.rl_item = null;
  }
}
