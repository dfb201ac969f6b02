/*
 * Binds the widgets shared by the sales and purchase bill detail screens into a
 * BaseSalesPurchaseDetailActivity, on top of the advanced order detail binding it extends. Fields
 * are looked up as required views, so a layout lacking any of them fails at construction, while
 * click targets come from a fixed id list and each gets a listener forwarding to
 * baseSalePurchaseBillDetailActivityClick. Subclass bindings such as the sales one call this
 * constructor first and this unbind last, so the fields bound here exist before and after theirs.
 * unbind nulls the field references and then defers to the parent binding.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.ProcessTypeDialog;

/**
 * Binds the views and clicks BaseSalesPurchaseDetailActivity declares with @BindView/@OnClick.
 */
public class BaseSalesPurchaseDetailActivity_ViewBinding extends com.dorbelia.mobile.activity.refund.BaseAdvancedOrderDetailActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, where it is cleared so a second unbind can be
   * detected.
   */
  private BaseSalesPurchaseDetailActivity target;

  @UiThread
  public BaseSalesPurchaseDetailActivity_ViewBinding(final BaseSalesPurchaseDetailActivity target, View source) {
    // The advanced order detail binding binds its fields first; if it throws, none of the lines
    // below run.
    super(target, source);

    this.target = target;
    View view;
    // Some of these views, such as iv_clear and overgetput, also appear in the click id list
    // below; because they are required here, they are certain to be found when the loop reaches
    // them.
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_sale_purchase_bill = Utils.findRequiredViewAsType(source, R.id.ll_sale_purchase_bill, "field 'll_sale_purchase_bill'", LinearLayout.class);
    target.overgetput = Utils.findRequiredViewAsType(source, R.id.overgetput, "field 'overgetput'", ImageView.class);
    target.rl_associate_process = Utils.findRequiredViewAsType(source, R.id.rl_associate_process, "field 'rl_associate_process'", RelativeLayout.class);
    target.rl_associate_receive = Utils.findRequiredViewAsType(source, R.id.rl_associate_receive, "field 'rl_associate_receive'", RelativeLayout.class);
    target.rl_order_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rl_order_discount'", RelativeLayout.class);
    target.rl_paid_amt = Utils.findRequiredViewAsType(source, R.id.rl_paid_amt, "field 'rl_paid_amt'", RelativeLayout.class);
    target.rl_plan_date = Utils.findRequiredViewAsType(source, R.id.rl_plan_date, "field 'rl_plan_date'", RelativeLayout.class);
    target.rl_sale_purchase_date = Utils.findRequiredViewAsType(source, R.id.rl_sale_purchase_date, "field 'rl_sale_purchase_date'", RelativeLayout.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    target.switchText = Utils.findRequiredViewAsType(source, R.id.switchText, "field 'switchText'", TextView.class);
    target.tv_associate_receive = Utils.findRequiredViewAsType(source, R.id.tv_associate_receive, "field 'tv_associate_receive'", TextView.class);
    target.tv_cheap_2 = Utils.findRequiredViewAsType(source, R.id.tv_cheap_2, "field 'tv_cheap_2'", TextView.class);
    target.tv_contract_amt = Utils.findRequiredViewAsType(source, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    target.tv_create_process = Utils.findRequiredViewAsType(source, R.id.tv_create_process, "field 'tv_create_process'", TextView.class);
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    target.tv_plan_date = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tv_plan_date'", TextView.class);
    target.tv_plan_date_label = Utils.findRequiredViewAsType(source, R.id.tv_plan_date_label, "field 'tv_plan_date_label'", TextView.class);
    target.tv_return_other_way = Utils.findRequiredViewAsType(source, R.id.tv_return_other_way, "field 'tv_return_other_way'", TextView.class);
    target.tv_sale_purchase_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_purchase_date, "field 'tv_sale_purchase_date'", TextView.class);
    target.tv_sale_purchase_date_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_purchase_date_label, "field 'tv_sale_purchase_date_label'", TextView.class);
    target.tv_yijingAmt = Utils.findRequiredViewAsType(source, R.id.tv_yijingAmt, "field 'tv_yijingAmt'", TextView.class);
    // The ids of the click handler are annotated with raw values; they are the cases of baseSalePurchaseBillDetailActivityClick.
    for (int id : new int[]{R.id.copyadd, R.id.delete, R.id.iv_clear, R.id.ll_create_purchase_return, R.id.overgetput, R.id.rl_associate_process, R.id.rl_associate_receive, R.id.rl_other_amt_2, R.id.rl_paid_amt, R.id.rl_plan_date, R.id.rl_sale_purchase_date, R.id.rl_sales_to_purchase, R.id.sale_save, R.id.switchText, R.id.tv_cheap_2, R.id.tv_create_process, R.id.tv_order_discount}) {
      // findViewById returns null when the layout lacks the id, and such ids are skipped without
      // error, so one id list serves layouts that include only some of these views.
      View clickView = source.findViewById(id);
      if (clickView != null) {
        // A plain OnClickListener rather than the debouncing kind used for required click targets,
        // so each rapid tap reaches the handler; every view gets its own listener instance.
        clickView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The clicked view is passed through so the activity can branch on its id; a tap on
            // sale_save and one on delete both arrive here.
            target.baseSalePurchaseBillDetailActivityClick(v);
          }
        });
      }
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSalesPurchaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears the same fields the constructor set, in the same order, so the activity keeps none of
    // these views after unbind.
    target.iv_clear = null;
    target.ll_normal = null;
    target.ll_sale_purchase_bill = null;
    target.overgetput = null;
    target.rl_associate_process = null;
    target.rl_associate_receive = null;
    target.rl_order_discount = null;
    target.rl_paid_amt = null;
    target.rl_plan_date = null;
    target.rl_sale_purchase_date = null;
    target.slide_reject = null;
    target.switchText = null;
    target.tv_associate_receive = null;
    target.tv_cheap_2 = null;
    target.tv_contract_amt = null;
    target.tv_create_process = null;
    target.tv_order_amt = null;
    target.tv_plan_date = null;
    target.tv_plan_date_label = null;
    target.tv_return_other_way = null;
    target.tv_sale_purchase_date = null;
    target.tv_sale_purchase_date_label = null;
    target.tv_yijingAmt = null;
    // Parent cleanup runs after this class's own fields are cleared, the reverse of the
    // constructor's order.
    super.unbind();
  }
}

