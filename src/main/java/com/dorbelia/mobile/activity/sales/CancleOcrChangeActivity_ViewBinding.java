/*
 * Binds CancleOcrChangeActivity's four view fields by id from a source view and routes clicks on
 * the back button and the submit button to target.onClick. The constructor looks up every view as
 * required, and the description strings name the field in the error raised when one is absent.
 * unbind reverses all of it once: it clears the fields, detaches both listeners and drops the
 * stored views.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CancleOcrChangeActivity_ViewBinding implements Unbinder {
  private CancleOcrChangeActivity target;

  /**
   * Kept so unbind can detach the listener, because the activity fields are nulled first.
   */
  private View titleBackImgView;

  private View submitView;

  @UiThread
  public CancleOcrChangeActivity_ViewBinding(final CancleOcrChangeActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clv_res = Utils.findRequiredViewAsType(source, R.id.clv_res, "field 'clv_res'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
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
    CancleOcrChangeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.title_back_img = null;
    target.clv_res = null;
    target.tv_submit = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
