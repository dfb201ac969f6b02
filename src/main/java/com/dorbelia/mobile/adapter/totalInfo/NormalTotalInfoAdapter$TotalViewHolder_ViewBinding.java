/*
 * Fills the six view fields of a NormalTotalInfoAdapter.TotalViewHolder from a row view by
 * resource id, and clears them again on unbind. The constructor throws if any of these ids is
 * missing from the view or belongs to a view of another class. unbind works once: it drops the
 * stored holder, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class NormalTotalInfoAdapter$TotalViewHolder_ViewBinding implements Unbinder {
  private NormalTotalInfoAdapter.TotalViewHolder target;

  @UiThread
  public NormalTotalInfoAdapter$TotalViewHolder_ViewBinding(NormalTotalInfoAdapter.TotalViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the view is missing or
    // has the wrong class.
    target.ll_total_info = Utils.findRequiredViewAsType(source, R.id.ll_total_info, "field 'll_total_info'", LinearLayout.class);
    target.tv_total_label = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tv_total_label'", TextView.class);
    target.iv_total_icon = Utils.findRequiredViewAsType(source, R.id.iv_total_icon, "field 'iv_total_icon'", ImageView.class);
    target.tv_total_content = Utils.findRequiredViewAsType(source, R.id.tv_total_content, "field 'tv_total_content'", TextView.class);
    target.tv_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, "field 'tv_total_unit'", TextView.class);
    target.tv_total_amount_symbol = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_symbol, "field 'tv_total_amount_symbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalTotalInfoAdapter.TotalViewHolder target = this.target;
    // The stored target doubles as the bound flag, and reading it into a local before nulling it
    // lets the fields below still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ll_total_info = null;
    target.tv_total_label = null;
    target.iv_total_icon = null;
    target.tv_total_content = null;
    target.tv_total_unit = null;
    target.tv_total_amount_symbol = null;
  }
}
