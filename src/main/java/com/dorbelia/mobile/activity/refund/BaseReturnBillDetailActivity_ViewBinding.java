/*
 * Extends the parent binding for the return-bill screen. The constructor lets super bind the
 * shared views first, then finds the return-specific views in source and stores them on the
 * activity. It also sends clicks on eleven of these views to baseReturnBillDetailActivityClick.
 * Every lookup here is required, so a layout missing any of these ids fails at construction.
 * unbind clears this level's fields and listeners and then hands over to super.unbind(); it can
 * run only once per instance.
 */
package com.dorbelia.mobile.activity.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseReturnBillDetailActivity_ViewBinding extends BaseAdvancedOrderDetailActivity_ViewBinding {
  /**
   * Refers to the same activity object that was passed to super, typed as
   * BaseReturnBillDetailActivity so the return-specific fields can be reached. It is nulled in
   * unbind to detect a repeated call.
   */
  private BaseReturnBillDetailActivity target;

  /**
   * The eleven View fields below hold the views that got a click listener. Three of them,
   * ll_sale_return_copyadd, tv_order_refund_discount and rl_sales_return_delete, have no activity
   * field and are kept only so unbind can detach their listeners.
   */
  private View viewTvCreatePurchaseReturn;

  private View viewTvCheap;

  private View viewTvThisRefund;

  private View viewTvRefundAmtLabel;

  private View viewTvForAgainst;

  private View viewTvForPayreceive;

  private View viewRlReceiveMethod;

  private View viewIvRefundClear;

  private View viewLlSaleReturnCopyadd;

  private View viewTvOrderRefundDiscount;

  private View viewRlSalesReturnDelete;

  @UiThread
  public BaseReturnBillDetailActivity_ViewBinding(final BaseReturnBillDetailActivity target,
      View source) {
    // Java requires this call as the first statement. It binds everything the parent class handles
    // before any return-specific view is looked up.
    super(target, source);

    // Kept here because unbind at this level needs the activity typed as the subclass.
    this.target = target;

    View view;
    target.ll_sales_return_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_sales_return_bottom_operate, "field 'll_sales_return_bottom_operate'", LinearLayout.class);
    // Each click target follows the same steps: it is found as a plain View, cast to the field
    // type, remembered for unbind, and then given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_create_purchase_return, "field 'tv_create_purchase_return' and method 'baseReturnBillDetailActivityClick'");
    target.tv_create_purchase_return = Utils.castView(view, R.id.tv_create_purchase_return, "field 'tv_create_purchase_return'", TextView.class);
    viewTvCreatePurchaseReturn = view;
    // All eleven listeners call the one handler baseReturnBillDetailActivityClick, which must tell
    // the views apart by the View passed in. A repeated tap that arrives before the debouncer
    // re-enables is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_return_amt = Utils.findRequiredViewAsType(source, R.id.tv_return_amt, "field 'tv_return_amt'", TextView.class);
    target.rl_cheap_return = Utils.findRequiredViewAsType(source, R.id.rl_cheap_return, "field 'rl_cheap_return'", RelativeLayout.class);
    target.rl_return_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_return_order_amt, "field 'rl_return_order_amt'", RelativeLayout.class);
    target.rl_return_actual_amt = Utils.findRequiredViewAsType(source, R.id.rl_return_actual_amt, "field 'rl_return_actual_amt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cheap, "field 'tv_cheap' and method 'baseReturnBillDetailActivityClick'");
    target.tv_cheap = Utils.castView(view, R.id.tv_cheap, "field 'tv_cheap'", TextView.class);
    viewTvCheap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_actual_return = Utils.findRequiredViewAsType(source, R.id.tv_actual_return, "field 'tv_actual_return'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_this_refund, "field 'tv_this_refund' and method 'baseReturnBillDetailActivityClick'");
    target.tv_this_refund = Utils.castView(view, R.id.tv_this_refund, "field 'tv_this_refund'", TextView.class);
    viewTvThisRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    // The amount label is a click target too, sharing the same handler as tv_this_refund above.
    view = Utils.findRequiredView(source, R.id.tv_refund_amt_label, "field 'tv_refund_amt_label' and method 'baseReturnBillDetailActivityClick'");
    target.tv_refund_amt_label = Utils.castView(view, R.id.tv_refund_amt_label, "field 'tv_refund_amt_label'", TextView.class);
    viewTvRefundAmtLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_against, "field 'tv_for_against' and method 'baseReturnBillDetailActivityClick'");
    target.tv_for_against = Utils.castView(view, R.id.tv_for_against, "field 'tv_for_against'", TextView.class);
    viewTvForAgainst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_payreceive, "field 'tv_for_payreceive' and method 'baseReturnBillDetailActivityClick'");
    target.tv_for_payreceive = Utils.castView(view, R.id.tv_for_payreceive, "field 'tv_for_payreceive'", TextView.class);
    viewTvForPayreceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_method, "field 'rl_receive_method' and method 'baseReturnBillDetailActivityClick'");
    target.rl_receive_method = Utils.castView(view, R.id.rl_receive_method, "field 'rl_receive_method'", RelativeLayout.class);
    viewRlReceiveMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.tv_receive_method = Utils.findRequiredViewAsType(source, R.id.tv_receive_method, "field 'tv_receive_method'", TextView.class);
    // A clickable ImageView is bound the same way as the text targets, but it is cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_refund_clear, "field 'iv_refund_clear' and method 'baseReturnBillDetailActivityClick'");
    target.iv_refund_clear = Utils.castView(view, R.id.iv_refund_clear, "field 'iv_refund_clear'", ImageView.class);
    viewIvRefundClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    target.rl_order_refund_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_discount, "field 'rl_order_refund_discount'", RelativeLayout.class);
    // No activity field is assigned for this view or the next two; they are bound only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_sale_return_copyadd, "method 'baseReturnBillDetailActivityClick'");
    viewLlSaleReturnCopyadd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_refund_discount, "method 'baseReturnBillDetailActivityClick'");
    viewTvOrderRefundDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_return_delete, "method 'baseReturnBillDetailActivityClick'");
    viewRlSalesReturnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseReturnBillDetailActivityClick(v);
      }
    });
  }

  /**
   * Clears this level's state first and calls super.unbind() last, so the return-specific fields
   * are gone before the parent clears the shared ones. A second call throws at the null check
   * below, before super is reached.
   */
  @Override
  public void unbind() {
    BaseReturnBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned at this level; the parent's fields are left for
    // super.unbind().
    target.ll_sales_return_bottom_operate = null;
    target.tv_create_purchase_return = null;
    target.tv_return_amt = null;
    target.rl_cheap_return = null;
    target.rl_return_order_amt = null;
    target.rl_return_actual_amt = null;
    target.tv_cheap = null;
    target.tv_actual_return = null;
    target.tv_this_refund = null;
    target.tv_refund_amt_label = null;
    target.tv_for_against = null;
    target.tv_for_payreceive = null;
    target.rl_receive_method = null;
    target.tv_receive_method = null;
    target.iv_refund_clear = null;
    target.rl_order_refund_discount = null;

    // The listeners capture target, so each one is removed from its view before the local
    // reference is dropped.
    viewTvCreatePurchaseReturn.setOnClickListener(null);
    viewTvCreatePurchaseReturn = null;
    viewTvCheap.setOnClickListener(null);
    viewTvCheap = null;
    viewTvThisRefund.setOnClickListener(null);
    viewTvThisRefund = null;
    viewTvRefundAmtLabel.setOnClickListener(null);
    viewTvRefundAmtLabel = null;
    viewTvForAgainst.setOnClickListener(null);
    viewTvForAgainst = null;
    viewTvForPayreceive.setOnClickListener(null);
    viewTvForPayreceive = null;
    viewRlReceiveMethod.setOnClickListener(null);
    viewRlReceiveMethod = null;
    viewIvRefundClear.setOnClickListener(null);
    viewIvRefundClear = null;
    viewLlSaleReturnCopyadd.setOnClickListener(null);
    viewLlSaleReturnCopyadd = null;
    viewTvOrderRefundDiscount.setOnClickListener(null);
    viewTvOrderRefundDiscount = null;
    viewRlSalesReturnDelete.setOnClickListener(null);
    viewRlSalesReturnDelete = null;

    // Hands over to the parent, which clears the fields and listeners it set in super(target,
    // source); without this call they would stay bound.
    super.unbind();
  }
}
