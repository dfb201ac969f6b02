/*
 * Connects `OrderListSingleActivity`'s annotated fields to views found by id in the source view,
 * and forwards back-button taps to `target.onClick` through a debouncing listener. `unbind` clears
 * the fields and the listener again.
 */
package com.dorbelia.mobile.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OrderListSingleActivity_ViewBinding implements Unbinder {
  private OrderListSingleActivity target;

  /**
   * Kept so `unbind` can detach the click listener.
   */
  private View titleBackView;

  @UiThread
  public OrderListSingleActivity_ViewBinding(final OrderListSingleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.rl_order_container = Utils.findRequiredViewAsType(source, R.id.rl_order_container, "field 'rl_order_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListSingleActivity target = this.target;
    // A second `unbind` call fails, because `target` is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.rl_order_container = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
