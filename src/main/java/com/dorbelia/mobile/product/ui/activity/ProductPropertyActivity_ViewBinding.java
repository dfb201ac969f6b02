/*
 * Binds the views of the ProductPropertyActivity layout to that activity's fields and connects two
 * click handlers, then undoes the binding on request. The constructor looks up each required view
 * by id in source, checks its type and assigns it to the target. Clicks on ll_submit and
 * title_back_img both go to priceClick. unbind is meant to be called once after construction: it
 * nulls every bound field and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;

public class ProductPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private ProductPropertyActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View llSubmitView;

  private View titleBackImgView;

  @UiThread
  public ProductPropertyActivity_ViewBinding(ProductPropertyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'priceClick'");
    // castView checks that the found view really is a LinearLayout before assigning it.
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so priceClick is not run several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.specTypeSwitch = Utils.findRequiredViewAsType(source, R.id.spe_type_switch, "field 'specTypeSwitch'", SlideSwitch.class);
    target.colorSwitch = Utils.findRequiredViewAsType(source, R.id.color_switch, "field 'colorSwitch'", SlideSwitch.class);
    target.batchSwitch = Utils.findRequiredViewAsType(source, R.id.batch_switch, "field 'batchSwitch'", SlideSwitch.class);
    target.rlSpeType = Utils.findRequiredViewAsType(source, R.id.rl_spe_type, "field 'rlSpeType'", RelativeLayout.class);
    target.rlColorType = Utils.findRequiredViewAsType(source, R.id.rl_color_type, "field 'rlColorType'", RelativeLayout.class);
    target.rlBatchType = Utils.findRequiredViewAsType(source, R.id.rl_batch_type, "field 'rlBatchType'", RelativeLayout.class);
    // These dividers are bound as plain View, because no cast type is requested.
    target.view_div_spec = Utils.findRequiredView(source, R.id.view_div_spec, "field 'view_div_spec'");
    target.view_div_color = Utils.findRequiredView(source, R.id.view_div_color, "field 'view_div_color'");
    target.view_div_batch = Utils.findRequiredView(source, R.id.view_div_batch, "field 'view_div_batch'");
    // title_back_img has no field on the target, so only its view reference is kept, for detaching
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'priceClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of silently nulling the
    // fields again.
    this.target = null;

    target.ll_submit = null;
    target.title_txt = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.specTypeSwitch = null;
    target.colorSwitch = null;
    target.batchSwitch = null;
    target.rlSpeType = null;
    target.rlColorType = null;
    target.rlBatchType = null;
    target.view_div_spec = null;
    target.view_div_color = null;
    target.view_div_batch = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
  }
}
