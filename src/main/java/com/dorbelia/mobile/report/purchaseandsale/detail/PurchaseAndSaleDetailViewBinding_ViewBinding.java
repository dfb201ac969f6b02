/*
 * Connects PurchaseAndSaleDetailViewBinding to its views. The constructor looks up four required
 * views in source, stores them in the target's fields, and routes clicks on the back image to
 * target.onClick through a debouncing listener. unbind reverses this by nulling the fields and the
 * listener, and may be called only once.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class PurchaseAndSaleDetailViewBinding_ViewBinding implements Unbinder {
  private PurchaseAndSaleDetailViewBinding target;

  private View titleBackView;

  @UiThread
  public PurchaseAndSaleDetailViewBinding_ViewBinding(final PurchaseAndSaleDetailViewBinding target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or if the view is not of the given type.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAndSaleDetailViewBinding target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.title_txt = null;

    // Removing the listener stops later clicks from reaching the detached target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
