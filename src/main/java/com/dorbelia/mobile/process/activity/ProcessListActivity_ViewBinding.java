/*
 * Connects ProcessListActivity to its layout: it looks up the title text and search icon, and
 * attaches onClick to the back image and the submit area. DebouncingOnClickListener wraps each
 * click. unbind releases these references and listeners, and it throws IllegalStateException if it
 * is called a second time.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class ProcessListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private ProcessListActivity target;

  private View titleBackView;

  private View submitView;

  @UiThread
  public ProcessListActivity_ViewBinding(final ProcessListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup must succeed; the description string names the field or method that needed the
    // view.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessListActivity target = this.target;
    // After the first unbind, target is null, so a second call fails at this check instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.iv_submit = null;

    // The listeners are removed before the views are released, and the base class is unbound last.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
