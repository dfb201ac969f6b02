/*
 * Binds LogisticTimeLayout's two @BindView fields to views found in its inflated layout and clears
 * them again. ButterKnife.bind(this) in the layout builds this class with the layout as both
 * target and source.
 */
package com.dorbelia.mobile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticTimeLayout_ViewBinding implements Unbinder {
  private LogisticTimeLayout target;

  @UiThread
  public LogisticTimeLayout_ViewBinding(LogisticTimeLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.rv_logistic_date = Utils.findRequiredViewAsType(source, R.id.rv_logistic_date, "field 'rv_logistic_date'", RecyclerView.class);
    target.gv_logistic_time = Utils.findRequiredViewAsType(source, R.id.gv_logistic_time, "field 'gv_logistic_time'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticTimeLayout target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_logistic_date = null;
    target.gv_logistic_time = null;
  }
}
