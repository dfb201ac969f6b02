/*
 * Binds BaseRollListActivity's views with ButterKnife with no base binding: each required view is
 * looked up by id and stored in the activity's fields. The submit view and the back image both get
 * debouncing listeners that call rollClick, which must tell them apart by view id. The two
 * clickable views are kept so unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ProdColorNoRollSwipeMenuListView;
import com.dorbelia.mobile.view.SlideSwitch;

/**
 * ButterKnife binding for BaseRollListActivity. It assigns the bound fields and routes both click
 * targets to rollClick.
 */
public class BaseRollListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BaseRollListActivity target;

  private View llSubmitView;

  private View titleBackImgView;

  @UiThread
  public BaseRollListActivity_ViewBinding(final BaseRollListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw during construction.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.smlv_data = Utils.findRequiredViewAsType(source, R.id.smlv_data, "field 'smlv_data'", ProdColorNoRollSwipeMenuListView.class);
    target.colorButtonSwitch = Utils.findRequiredViewAsType(source, R.id.color_button_switch, "field 'colorButtonSwitch'", SlideSwitch.class);
    target.ll_color_button_switch = Utils.findRequiredViewAsType(source, R.id.ll_color_button_switch, "field 'll_color_button_switch'", RelativeLayout.class);
    target.listContainerView = Utils.findRequiredViewAsType(source, R.id.sv_list_container, "field 'listContainerView'", ScrollView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // The submit view is stored both as an activity field and locally, so unbind can still detach
    // its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'rollClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rollClick(v);
      }
    });
    // The back image is not assigned to any activity field; this local reference is the only one
    // kept.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'rollClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rollClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRollListActivity target = this.target;
    // Unbinding twice throws instead of failing quietly on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.smlv_data = null;
    target.colorButtonSwitch = null;
    target.ll_color_button_switch = null;
    target.listContainerView = null;
    target.rl_no_data = null;
    target.iv_submit = null;
    target.ll_submit = null;

    // Removing the listeners drops the callbacks' reference to the activity once the bindings are
    // cleared.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
  }
}
