/*
 * Connects the list activity's title text, filter button and filter icon fields to views in the
 * given source. Clicks on the filter button and on the back arrow both go to the activity's click
 * method. unbind nulls the fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.dorbelia.mobile.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseDeliveryDetailListActivity_ViewBinding implements Unbinder {
  private BaseDeliveryDetailListActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public BaseDeliveryDetailListActivity_ViewBinding(final BaseDeliveryDetailListActivity target,
      View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    View view;
    // ll_submit is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'click'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'click'");
    backView = view;
    // The back arrow has no field of its own; only the click is bound, and backView is kept so
    // unbind can detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeliveryDetailListActivity target = this.target;
    // target is nulled on the first call, so calling unbind again is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
