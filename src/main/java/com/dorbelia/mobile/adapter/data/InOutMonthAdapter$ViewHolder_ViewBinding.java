/*
 * Binds the pay-way and amount text views of a monthly summary row into
 * InOutMonthAdapter.ViewHolder, and nulls them again on unbind. Each lookup throws if the id is
 * missing or the view has the wrong type. A second unbind throws because the holder reference is
 * cleared first.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class InOutMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InOutMonthAdapter.ViewHolder holder;

  @UiThread
  public InOutMonthAdapter$ViewHolder_ViewBinding(InOutMonthAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_payWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tv_payWay'", TextView.class);
    holder.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutMonthAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_payWay = null;
    holder.tv_amt = null;
  }
}
