/*
 * Wires the activity's view fields and click handlers to views found under a given root, and
 * undoes that wiring on unbind. The constructor looks up each id, casts the view to the field's
 * type and stores it on the target; the submit area and the back image get debounced click
 * listeners that both call rollClick. unbind clears the fields and the listeners, and it can run
 * only once.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ProdColorNoRollSwipeMenuListView;
import com.dorbelia.mobile.view.SlideSwitch;

public class BaseRollListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private BaseRollListActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View llSubmitView;

  private View titleBackImgView;

  @UiThread
  public BaseRollListActivity_ViewBinding(final BaseRollListActivity target, View source) {
    this.target = target;

    View view;
    // ll_submit is both a field and a click source, so it is looked up once, cast, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'rollClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rollClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.smlv_data = Utils.findRequiredViewAsType(source, R.id.smlv_data, "field 'smlv_data'", ProdColorNoRollSwipeMenuListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.colorButtonSwitch = Utils.findRequiredViewAsType(source, R.id.color_button_switch, "field 'colorButtonSwitch'", SlideSwitch.class);
    target.ll_color_button_switch = Utils.findRequiredViewAsType(source, R.id.ll_color_button_switch, "field 'll_color_button_switch'", RelativeLayout.class);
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
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_submit = null;
    target.iv_submit = null;
    target.title_txt = null;
    target.smlv_data = null;
    target.rl_no_data = null;
    target.colorButtonSwitch = null;
    target.ll_color_button_switch = null;

    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
  }
}
