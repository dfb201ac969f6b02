/*
 * Looks up views in the given source by id, stores them in the activity's fields, and routes
 * clicks on two of them to the activity's single onClick, after letting the parent binding do its
 * own wiring. unbind may run only once after construction; it clears those fields and detaches
 * both listeners.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class SaleResultReportProductDetailActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private SaleResultReportProductDetailActivity target;

  /**
   * Kept so unbind can later detach the submit click listener.
   */
  private View viewSubmit;

  private View viewTitleBack;

  @UiThread
  public SaleResultReportProductDetailActivity_ViewBinding(
      final SaleResultReportProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The salesName field is filled from the title_txt view; the lookup fails if source lacks that
    // id.
    target.salesName = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'salesName'", TextView.class);
    target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener ignores clicks fired in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaleResultReportProductDetailActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesName = null;
    target.tv_clientName = null;
    target.view = null;
    target.view_2 = null;
    target.rl_name = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    // Parent bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
