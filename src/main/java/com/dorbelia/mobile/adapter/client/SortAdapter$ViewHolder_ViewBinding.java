/*
 * Looks up the two child views of a SortAdapter.ViewHolder by id and assigns them to its fields.
 * unbind clears both fields and the stored target. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.dorbelia.mobile.adapter.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ViewHolder target;

  @UiThread
  public SortAdapter$ViewHolder_ViewBinding(SortAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or the view
    // has the wrong type.
    target.tv_sort_cn = Utils.findRequiredViewAsType(source, R.id.tv_sort_cn, "field 'tv_sort_cn'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort_cn = null;
    target.iv_sort = null;
  }
}
