/*
 * Binds the views of a product price screen to fields of ProductPriceActivity and routes taps on
 * the submit row and the title back image to its priceClick method. The constructor must run after
 * the layout containing every listed id is in place, since each lookup is required. unbind
 * reverses the work by nulling the fields and detaching both click listeners. It may be called
 * only once per binding.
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

public class ProductPriceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where setting it to null marks the bindings as cleared.
   */
  private ProductPriceActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit row.
   */
  private View submitView;

  private View titleBackView;

  @UiThread
  public ProductPriceActivity_ViewBinding(final ProductPriceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source, and the description string names
    // both the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'priceClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // dispatched, so a quick double tap calls priceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.speTypeSwitch = Utils.findRequiredViewAsType(source, R.id.spe_type_switch, "field 'speTypeSwitch'", SlideSwitch.class);
    target.colorSwitch = Utils.findRequiredViewAsType(source, R.id.color_switch, "field 'colorSwitch'", SlideSwitch.class);
    target.rlSpecType = Utils.findRequiredViewAsType(source, R.id.rl_spec_type, "field 'rlSpecType'", RelativeLayout.class);
    target.rlColorType = Utils.findRequiredViewAsType(source, R.id.rl_color_type, "field 'rlColorType'", RelativeLayout.class);
    target.unitSwitch = Utils.findRequiredViewAsType(source, R.id.unit_switch, "field 'unitSwitch'", SlideSwitch.class);
    target.rlUnitType = Utils.findRequiredViewAsType(source, R.id.rl_unit_type, "field 'rlUnitType'", RelativeLayout.class);
    target.rlBatchType = Utils.findRequiredViewAsType(source, R.id.rl_batch_type, "field 'rlBatchType'", RelativeLayout.class);
    target.batchSwitch = Utils.findRequiredViewAsType(source, R.id.batch_switch, "field 'batchSwitch'", SlideSwitch.class);
    target.view_div_spec = Utils.findRequiredView(source, R.id.view_div_spec, "field 'view_div_spec'");
    target.view_div_color = Utils.findRequiredView(source, R.id.view_div_color, "field 'view_div_color'");
    target.view_div_unit = Utils.findRequiredView(source, R.id.view_div_unit, "field 'view_div_unit'");
    target.view_div_batch = Utils.findRequiredView(source, R.id.view_div_batch, "field 'view_div_batch'");
    // The back image gets a click handler but no activity field, so priceClick must tell it apart
    // from the submit row by the view it receives.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'priceClick'");
    titleBackView = view;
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
    ProductPriceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_submit = null;
    target.title_txt = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.speTypeSwitch = null;
    target.colorSwitch = null;
    target.rlSpecType = null;
    target.rlColorType = null;
    target.unitSwitch = null;
    target.rlUnitType = null;
    target.rlBatchType = null;
    target.batchSwitch = null;
    target.view_div_spec = null;
    target.view_div_color = null;
    target.view_div_unit = null;
    target.view_div_batch = null;

    // Detaching the listeners stops these views from keeping the activity reachable after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
