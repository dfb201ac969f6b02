/*
 * Binds RequisitionActivity's layout views into its fields by id and routes clicks on the back
 * image and bill list to rechargeClick. unbind must be called at most once; it nulls those fields
 * and detaches both listeners.
 */
package com.dorbelia.mobile.activity.requisition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;

public class RequisitionActivity_ViewBinding implements Unbinder {
  private RequisitionActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewTitleBack;

  private View viewBillList;

  @UiThread
  public RequisitionActivity_ViewBinding(final RequisitionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type, so a layout change
    // fails at bind time.
    target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);
    // The same view serves as field and click source, so it is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'rechargeClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    viewTitleBack = view;
    // Debounces clicks before rechargeClick, in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_list, "field 'll_bill_list' and method 'rechargeClick'");
    target.ll_bill_list = Utils.castView(view, R.id.ll_bill_list, "field 'll_bill_list'", LinearLayout.class);
    viewBillList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick(v);
      }
    });
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequisitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the check above and throws.
    this.target = null;

    target.ll_fragment_containner = null;
    target.ll_buttons = null;
    target.tv_middle_button = null;
    target.title_back_img = null;
    target.ll_bill_list = null;
    target.vPager = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBillList.setOnClickListener(null);
    viewBillList = null;
  }
}
