/*
 * Binds BaseRefundItemActivity's annotated views in the ButterKnife style. The constructor looks
 * up each required view id in source and casts it onto the target's field. It also routes clicks
 * on the linked-order row and the back image through a debouncing listener to target.onClick.
 * unbind reverses this, nulling every field and detaching both listeners, and may run only once
 * per binding.
 */
package com.dorbelia.mobile.activity.data.second;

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
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BaseRefundItemActivity_ViewBinding implements Unbinder {
  private BaseRefundItemActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View viewAssociateBusiness;

  private View viewTitleBack;

  @UiThread
  public BaseRefundItemActivity_ViewBinding(final BaseRefundItemActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title_txt'", TextView.class);
    // Looked up untyped first because the same view is both stored in a field and given a click
    // listener; a missing id makes the lookup throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ll_account_associate_business, "field 'll_account_associate_business' and method 'onClick'");
    target.ll_account_associate_business = Utils.castView(view, R.id.ll_account_associate_business, "field 'll_account_associate_business'", LinearLayout.class);
    viewAssociateBusiness = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // on top of the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_associate_business_cn = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_cn, "field 'tv_associate_business_cn'", TextView.class);
    target.tv_associate_business_number = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_number, "field 'tv_associate_business_number'", TextView.class);
    target.tv_accountDate_cn = Utils.findRequiredViewAsType(source, R.id.tv_accountDate_cn, "field 'tv_accountDate_cn'", TextView.class);
    target.tv_accountDate = Utils.findRequiredViewAsType(source, R.id.tv_accountDate, "field 'tv_accountDate'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    // The back image has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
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
    BaseRefundItemActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_txt = null;
    target.ll_account_associate_business = null;
    target.tv_associate_business_cn = null;
    target.tv_associate_business_number = null;
    target.tv_accountDate_cn = null;
    target.tv_accountDate = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.ll_data = null;
    target.cfv_total = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    viewAssociateBusiness.setOnClickListener(null);
    viewAssociateBusiness = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
