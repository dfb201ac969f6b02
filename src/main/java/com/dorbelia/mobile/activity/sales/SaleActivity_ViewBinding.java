/*
 * Fills SaleActivity's view fields from the inflated layout and sends taps on two of them to
 * rechargeClick, then undoes all of it in unbind. The superclass binding runs first, so the fields
 * it owns are set before these. Every lookup is required, so a missing id or a view of the wrong
 * type throws during construction, and the quoted description names the field. unbind may run only
 * once, because a second call throws IllegalStateException.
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

public class SaleActivity_ViewBinding extends BaseWithAmtActivity_ViewBinding {
  private SaleActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View titleBackImgView;

  private View billListView;

  @UiThread
  public SaleActivity_ViewBinding(final SaleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'rechargeClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    // Both clickable views call the same rechargeClick, so that method has to tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_bill_list, "field 'll_bill_list' and method 'rechargeClick'");
    target.ll_bill_list = Utils.castView(view, R.id.ll_bill_list, "field 'll_bill_list'", LinearLayout.class);
    billListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind fails the check above.
    this.target = null;

    target.ll_fragment_containner = null;
    target.ll_buttons = null;
    target.tv_middle_button = null;
    target.title_back_img = null;
    target.ll_bill_list = null;
    target.vPager = null;

    // The listeners capture target, so they are removed to stop the views keeping the activity
    // reachable.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    billListView.setOnClickListener(null);
    billListView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
