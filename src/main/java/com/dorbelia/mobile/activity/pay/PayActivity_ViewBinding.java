/*
 * Binds a PayActivity to three views, found by id under `source`: it sets two fields,
 * `et_accountcoupon` and `title_txt`, and gives the views `tv_validatecode_pay` and
 * `title_back_img` a debounced listener that calls `payClick`. `tv_validatecode_pay` is both a
 * field and a click source. `title_back_img` is a click source with no field on the target.
 * `unbind()` nulls the fields, removes both listeners and throws if called twice.
 */
package com.dorbelia.mobile.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View tvValidatecodePayView;
  private View titleBackImgView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay' and method 'payClick'");
    target.tv_validatecode_pay = Utils.castView(view, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay'", TextView.class);
    tvValidatecodePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.et_accountcoupon = Utils.findRequiredViewAsType(source, R.id.et_accountcoupon, "field 'et_accountcoupon'", EditText.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // No field is set for the back view, so `titleBackImgView` is its only reference and is what
    // `unbind()` uses to clear its listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'payClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The null check on `target` makes a repeated unbind throw rather than clear listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_validatecode_pay = null;
    target.et_accountcoupon = null;
    target.title_txt = null;

    tvValidatecodePayView.setOnClickListener(null);
    tvValidatecodePayView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
  }
}
