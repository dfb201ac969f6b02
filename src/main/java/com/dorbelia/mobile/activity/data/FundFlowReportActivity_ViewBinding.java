/*
 * Wires a FundFlowReportActivity to its inflated views. The parent binding runs first. The
 * constructor then stores the total fill layout on the activity and sends clicks on the back image
 * and the submit row to the activity's onClick through debouncing listeners. unbind detaches both
 * listeners, clears the references and finally lets the parent binding clear its own views.
 */
package com.dorbelia.mobile.activity.data;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class FundFlowReportActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private FundFlowReportActivity activity;

  private View titleBackView;

  private View submitView;

  @UiThread
  public FundFlowReportActivity_ViewBinding(final FundFlowReportActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view is not a CustomFillLayout, so
    // a layout mismatch fails at bind time.
    activity.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FundFlowReportActivity target = activity;
    // A second unbind fails here, because the first call nulled the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.cfv_total = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
