/*
 * Binds BaseFundActivity's views in the same way. tv_totalAmt is bound as a required TextView, and
 * the back and submit views send debounced clicks to the activity's onClick. unbind nulls the
 * field, removes both listeners, then calls the base unbind; calling it again throws.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class BaseFundActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private BaseFundActivity target;

  private View titleBackView;

  private View submitView;

  @UiThread
  public BaseFundActivity_ViewBinding(final BaseFundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit view is kept in a field so unbind can detach its listener later.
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
    BaseFundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalAmt = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
