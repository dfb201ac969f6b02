/*
 * Wires BaseFlowActivity's views after its layout is inflated. The required total strip goes into
 * cfv_total, and the back and submit views forward debounced clicks to onClick. unbind clears that
 * field and detaches both listeners before the base unbind; a second unbind throws because target
 * is nulled on the first.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BaseFlowActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private BaseFlowActivity target;

  private View titleBackView;

  private View submitView;

  @UiThread
  public BaseFlowActivity_ViewBinding(final BaseFlowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a CustomFillLayout,
    // naming the field in its message.
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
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
  public void unbind() {
    BaseFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
