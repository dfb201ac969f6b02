/*
 * Wires WarehouseListActivity's title_txt, iv_submit and ll_submit fields to views, and sends
 * clicks on ll_submit and title_back_img to its onClick through debouncing listeners; unbind
 * clears the fields and listeners and then lets the base binding unbind.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class WarehouseListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private WarehouseListActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public WarehouseListActivity_ViewBinding(final WarehouseListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the view is missing or has the wrong type.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // One lookup serves both as the ll_submit field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.iv_submit = null;
    target.ll_submit = null;

    // Removing the listeners drops their references to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
