/*
 * Connects the report activity's four view fields and routes taps on the back image and the submit
 * area to its onClick; unbind undoes all of it. The two clickable views are kept in fields so
 * unbind can clear their listeners.
 */
package com.dorbelia.mobile.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class FundFlowDetailsListReportActivity_ViewBinding implements Unbinder {
  private FundFlowDetailsListReportActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View titleBackView;

  private View submitView;

  @UiThread
  public FundFlowDetailsListReportActivity_ViewBinding(FundFlowDetailsListReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // findRequiredView throws when the id is absent from source, so the layout must contain both
    // clickable views.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one is reset, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundFlowDetailsListReportActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;

    // Clearing the listeners drops the views' references to target that the anonymous listeners
    // hold.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
