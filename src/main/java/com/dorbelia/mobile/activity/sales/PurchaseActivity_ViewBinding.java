/*
 * Connects PurchaseActivity's view fields to views found in the inflated layout and routes both
 * clickable views to rechargeClick, then undoes all of it in unbind. The base class's bindings are
 * made first in the constructor and cleared last in unbind.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseWithAmtActivity_ViewBinding;
import com.dorbelia.mobile.view.CustomViewPager;

public class PurchaseActivity_ViewBinding extends BaseWithAmtActivity_ViewBinding {
  private PurchaseActivity target;

  /**
   * Kept so unbind can detach the click listener; titleBackImgView and billListView hold the same
   * views as title_back_img and ll_bill_list.
   */
  private View titleBackImgView;

  private View billListView;

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type; the quoted description
    // names the field in that error.
    target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'rechargeClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    // Both listeners call the same rechargeClick, which tells the two views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_list, "field 'll_bill_list' and method 'rechargeClick'");
    target.ll_bill_list = Utils.castView(view, R.id.ll_bill_list, "field 'll_bill_list'", LinearLayout.class);
    billListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick(p0);
      }
    });
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind call fails here instead of running the clear-down twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fragment_containner = null;
    target.ll_buttons = null;
    target.tv_middle_button = null;
    target.title_back_img = null;
    target.ll_bill_list = null;
    target.vPager = null;

    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    billListView.setOnClickListener(null);
    billListView = null;

    // Runs after this class's fields are cleared, the reverse of the constructor's order.
    super.unbind();
  }
}
