/*
 * Binds EmailCheckActivity2's layout view and click handlers from its ButterKnife annotations, on
 * top of the bindings made by the base binding. The back arrow and submit views both route clicks
 * to printClick, and unbind clears them before releasing the base bindings.
 */
package com.dorbelia.mobile.activity.email;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity_ViewBinding;

public class EmailCheckActivity2_ViewBinding extends BasePrintCheckActivity_ViewBinding {
  private EmailCheckActivity2 target;

  private View titleBackView;

  private View submitView;

  @UiThread
  public EmailCheckActivity2_ViewBinding(final EmailCheckActivity2 target, View source) {
    // Base bindings are made first, and unbind releases them last, mirroring this order.
    super(target, source);

    this.target = target;

    // Required lookups throw if the layout lacks the view, so print_layout1, title_back_img and
    // ll_submit must exist.
    target.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout1, "field 'print_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'printClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'printClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmailCheckActivity2 target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.print_layout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
