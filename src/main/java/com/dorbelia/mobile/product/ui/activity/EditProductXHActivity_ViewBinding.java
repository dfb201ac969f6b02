/*
 * Connects the activity's annotated fields and click handler to views from its layout: the
 * constructor looks up each required view, casts it, stores it on the target, and wires both
 * ll_submit and title_back_img to specClicked. unbind reverses this by clearing the fields and
 * click listeners, and it may run only once.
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
import com.dorbelia.mobile.view.ProdSpecNoRollSwipeMenuListView;
import com.dorbelia.mobile.view.SlideSwitch;

public class EditProductXHActivity_ViewBinding implements Unbinder {
  private EditProductXHActivity target;

  private View submitView;

  private View titleBackView;

  @UiThread
  public EditProductXHActivity_ViewBinding(final EditProductXHActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the given description, when the id is absent or the view
    // has the wrong type, so binding stops instead of leaving a field null.
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'specClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    // Clicks pass through ButterKnife's debouncing listener before specClicked, which then applies
    // its own per-id throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specClicked(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.listview_xh = Utils.findRequiredViewAsType(source, R.id.listview_xh, "field 'listview_xh'", ProdSpecNoRollSwipeMenuListView.class);
    target.speTypeSwitch = Utils.findRequiredViewAsType(source, R.id.spe_type_switch, "field 'speTypeSwitch'", SlideSwitch.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.xh_sc = Utils.findRequiredViewAsType(source, R.id.xh_sc, "field 'xh_sc'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'specClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProductXHActivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_submit = null;
    target.ll_submit = null;
    target.title_txt = null;
    target.listview_xh = null;
    target.speTypeSwitch = null;
    target.rl_no_data = null;
    target.xh_sc = null;

    // Removing the listeners means the views no longer reference the activity through these
    // callbacks.
    submitView.setOnClickListener(null);
    submitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
