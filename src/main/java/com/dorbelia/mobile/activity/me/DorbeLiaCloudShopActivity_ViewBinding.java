/*
 * Wires the cloud shop activity's views for ButterKnife: each required view is looked up by id,
 * cast to its field type and stored on the activity. Five views also get debouncing click
 * listeners that forward to the activity's onClick. unbind reverses this once: it nulls the
 * fields, detaches the listeners and drops the activity reference.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DorbeLiaCloudShopActivity_ViewBinding implements Unbinder {
  private DorbeLiaCloudShopActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View submitView;

  private View printView;

  private View leftButtonView;

  private View rightButtonView;

  private View backView;

  /**
   * Each required lookup throws IllegalStateException if the id is missing from the layout or the
   * view has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public DorbeLiaCloudShopActivity_ViewBinding(final DorbeLiaCloudShopActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ll_pageChange = Utils.findRequiredViewAsType(source, R.id.ll_pageChange, "field 'll_pageChange'", LinearLayout.class);
    // Views that are both a field and a click target are found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    // The forwarding listener set on both tab views is later replaced by TabClickListener in
    // initCloudShopViews, so onClick never receives these ids.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'left_info' and method 'onClick'");
    target.left_info = Utils.castView(view, R.id.left_button, "field 'left_info'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'right_permission' and method 'onClick'");
    target.right_permission = Utils.castView(view, R.id.right_button, "field 'right_permission'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_change = Utils.findRequiredViewAsType(source, R.id.vp_change, "field 'vp_change'", ViewPager.class);
    // The back image has no field; it is bound only for its click.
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
  @CallSuper
  public void unbind() {
    DorbeLiaCloudShopActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_pageChange = null;
    target.ll_submit = null;
    target.ll_print = null;
    target.iv_print = null;
    target.left_info = null;
    target.right_permission = null;
    target.vp_change = null;

    // The anonymous listeners capture the activity, so removing them releases the views' hold on
    // it.
    submitView.setOnClickListener(null);
    submitView = null;
    printView.setOnClickListener(null);
    printView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
