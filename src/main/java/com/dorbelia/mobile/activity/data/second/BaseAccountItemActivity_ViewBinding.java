/*
 * Binds BaseAccountItemActivity's views by id into its fields and sends clicks on the
 * associate-business row and the back button to target.onClick. The constructor fills every field
 * and attaches both listeners. unbind has to come exactly once afterwards and undoes both; the two
 * click views are kept in view2131 and view2132 so their listeners can be removed.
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

/**
 * ButterKnife binding for BaseAccountItemActivity (written by hand in the form ButterKnife 8.8.1
 * generates: the annotation processor does not run in this build).
 */
public class BaseAccountItemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BaseAccountItemActivity target;

  /**
   * The associate-business row, held only so unbind can remove its listener.
   */
  private View view2131;

  /**
   * The back button, held for the same reason.
   */
  private View view2132;

  @UiThread
  public BaseAccountItemActivity_ViewBinding(BaseAccountItemActivity target) {
    // Searches the whole window, so setContentView has to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAccountItemActivity_ViewBinding(final BaseAccountItemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the given field if the id is absent from
    // source or the view has another type, so a layout missing any of these views fails here at
    // bind time rather than later.
    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    target.contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'contractAmt'", TextView.class);
    target.debtDueAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'debtDueAmt'", TextView.class);
    target.debtDueAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'debtDueAmt_cn'", TextView.class);
    target.deliveryReceivingAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'deliveryReceivingAmt'", TextView.class);
    target.deliveryReceivingAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'deliveryReceivingAmt_cn'", TextView.class);
    // Found once and used both as the field and as the click target; the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_account_associate_business, "field 'll_account_associate_business' and method 'onClick'");
    target.ll_account_associate_business = Utils.castView(view, R.id.ll_account_associate_business, "field 'll_account_associate_business'", LinearLayout.class);
    view2131 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has posted back
    // after an earlier click on any such listener, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views call the same onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.ll_account_detail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_account_detail'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.payReceivedAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'payReceivedAmt'", TextView.class);
    target.payReceivedAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'payReceivedAmt_cn'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_accountDate = Utils.findRequiredViewAsType(source, R.id.tv_accountDate, "field 'tv_accountDate'", TextView.class);
    target.tv_accountDate_cn = Utils.findRequiredViewAsType(source, R.id.tv_accountDate_cn, "field 'tv_accountDate_cn'", TextView.class);
    target.tv_associateBusinessNumber = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_number, "field 'tv_associateBusinessNumber'", TextView.class);
    target.tv_associateBusiness_cn = Utils.findRequiredViewAsType(source, R.id.tv_associate_business_cn, "field 'tv_associateBusiness_cn'", TextView.class);
    target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
    target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
    target.tv_refundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refundStatus, "field 'tv_refundStatus'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    // v_3 and v_4 are bound as plain View, so no type check applies.
    target.v_3 = Utils.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.v_4 = Utils.findRequiredView(source, R.id.v_4, "field 'v_4'");
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view2132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAccountItemActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.cfv_total = null;
    target.contractAmt = null;
    target.debtDueAmt = null;
    target.debtDueAmt_cn = null;
    target.deliveryReceivingAmt = null;
    target.deliveryReceivingAmt_cn = null;
    target.ll_account_associate_business = null;
    target.ll_account_detail = null;
    target.ll_data = null;
    target.lv_data = null;
    target.payReceivedAmt = null;
    target.payReceivedAmt_cn = null;
    target.rl_no_data = null;
    target.rl_remark = null;
    target.swipeRefresh = null;
    target.title_txt = null;
    target.tv_accountDate = null;
    target.tv_accountDate_cn = null;
    target.tv_associateBusinessNumber = null;
    target.tv_associateBusiness_cn = null;
    target.tv_contractAmt_cn = null;
    target.tv_partnerExpensesAmt = null;
    target.tv_refundStatus = null;
    target.tv_remark = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.v_3 = null;
    target.v_4 = null;

    // Listeners are removed last; each one holds target, so leaving them would keep the activity
    // reachable through the views.
    view2131.setOnClickListener(null);
    view2131 = null;
    view2132.setOnClickListener(null);
    view2132 = null;
  }
}
