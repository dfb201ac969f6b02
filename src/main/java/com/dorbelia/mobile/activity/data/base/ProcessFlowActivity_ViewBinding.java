/*
 * Connects ProcessFlowActivity's annotated view fields and click handler to a view tree, and
 * disconnects them again. The constructor first lets the base binding fill the inherited fields.
 * It then looks up each id with a type check and throws if one is missing, and wires
 * title_back_img and ll_submit to forward clicks to target.onClick through
 * DebouncingOnClickListener. unbind clears the fields and listeners and then calls the base
 * unbind; it can run only once, because a second call finds target null and throws.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class ProcessFlowActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ProcessFlowActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View viewTitleBack;

  private View viewSubmit;

  @UiThread
  public ProcessFlowActivity_ViewBinding(final ProcessFlowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has a different type.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_takeDelQty = Utils.findRequiredViewAsType(source, R.id.tv_takeDelQty, "field 'tv_takeDelQty'", TextView.class);
    target.tv_delStockQty = Utils.findRequiredViewAsType(source, R.id.tv_delStockQty, "field 'tv_delStockQty'", TextView.class);
    target.tv_takeDelCarton = Utils.findRequiredViewAsType(source, R.id.tv_takeDelCarton, "field 'tv_takeDelCarton'", TextView.class);
    target.tv_delStockCarton = Utils.findRequiredViewAsType(source, R.id.tv_delStockCarton, "field 'tv_delStockCarton'", TextView.class);
    target.tv_noDelQty = Utils.findRequiredViewAsType(source, R.id.tv_noDelQty, "field 'tv_noDelQty'", TextView.class);
    target.tv_wastageQty = Utils.findRequiredViewAsType(source, R.id.tv_wastageQty, "field 'tv_wastageQty'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
    target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
    // Field and id names differ here: tv_deldAmt_cn is bound to tv_delivery_receiving_Amt_cn, and
    // the paid and unpaid rows likewise use the pay_received and debt_due ids.
    target.tv_deldAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deldAmt_cn'", TextView.class);
    target.tv_deldAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deldAmt'", TextView.class);
    target.tv_paidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_paidAmt_cn'", TextView.class);
    target.tv_paidAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_paidAmt'", TextView.class);
    target.tv_unpaidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_unpaidAmt_cn'", TextView.class);
    target.tv_unpaidAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_unpaidAmt'", TextView.class);
    target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
    target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);
    target.ll_carton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'll_carton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    // DebouncingOnClickListener ignores a rapid repeat click before doClick runs, and the activity
    // then applies its own repeat filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    ProcessFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.tv_takeDelQty = null;
    target.tv_delStockQty = null;
    target.tv_takeDelCarton = null;
    target.tv_delStockCarton = null;
    target.tv_noDelQty = null;
    target.tv_wastageQty = null;
    target.tv_totalAmt = null;
    target.tv_contractAmt_cn = null;
    target.tv_contractAmt = null;
    target.tv_deldAmt_cn = null;
    target.tv_deldAmt = null;
    target.tv_paidAmt_cn = null;
    target.tv_paidAmt = null;
    target.tv_unpaidAmt_cn = null;
    target.tv_unpaidAmt = null;
    target.tv_partnerExpensesAmt = null;
    target.slideSwitch = null;
    target.ll_accountDetail = null;
    target.ll_carton = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which they
    // hold through target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base unbind runs last, after this class's own fields have been cleared.
    super.unbind();
  }
}
