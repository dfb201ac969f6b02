/*
 * Connects the sixteen EditPaymentViewBinding fields to views of an inflated payment-edit layout
 * and forwards clicks on seven of them to the target's single onClick, which has to tell them
 * apart by view id. Construction needs the layout present, since any missing id or mismatched type
 * throws at once. unbind clears the target first so a repeat call fails fast, then nulls every
 * field, then detaches the seven listeners through the views kept in this class.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class EditPaymentViewBinding_ViewBinding implements Unbinder {
  private EditPaymentViewBinding target;

  /**
   * These seven references mirror the clickable fields, so listeners can still be removed after
   * the target's fields are nulled.
   */
  private View orderDateView;

  private View amtView;

  private View payWayView;

  private View deleteView;

  private View submitView;

  private View titleBackView;

  private View orderAmtView;

  @UiThread
  public EditPaymentViewBinding_ViewBinding(final EditPaymentViewBinding target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_order_date, "field 'rl_order_date' and method 'onClick'");
    // castView enforces the declared type, so rl_order_date must be a RelativeLayout in the
    // layout.
    target.rl_order_date = Utils.castView(view, R.id.rl_order_date, "field 'rl_order_date'", RelativeLayout.class);
    orderDateView = view;
    // Debounced like every listener here: taps in quick succession on any of these views collapse
    // to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and type-checked without listeners.
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_amt, "field 'tv_amt' and method 'onClick'");
    target.tv_amt = Utils.castView(view, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    amtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onClick'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    payWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    // The remark field is an EditText, so it is bound for reading and writing text only, with no
    // click routing.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    // The delete and submit buttons are TextViews. Any clickable view type works with this
    // listener.
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    // The back control is cast to LinearLayout, so a different container type in the layout throws
    // here.
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    // Both tv_amt and orderAmt_text route to onClick, so two separate views can start the same
    // amount action if the handler treats them alike.
    view = Utils.findRequiredView(source, R.id.orderAmt_text, "field 'orderAmt_text' and method 'onClick'");
    target.orderAmt_text = Utils.castView(view, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    orderAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // id_payment_view is taken as a plain View with no cast, so any view type with that id
    // matches.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPaymentViewBinding target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all sixteen fields releases the layout's views from the target.
    target.rl_order_date = null;
    target.tv_orderDate = null;
    target.tv_amt = null;
    target.rl_pay_way = null;
    target.tv_payway = null;
    target.edit_remark = null;
    target.btn_delete = null;
    target.btn_submit = null;
    target.title_txt = null;
    target.title_back_img = null;
    target.order_date_text = null;
    target.orderAmt_text = null;
    target.payway_text = null;
    target.tv_order_num_label = null;
    target.tv_order_num = null;
    target.id_payment_view = null;

    // Each remembered view drops its listener, which held the target, and the reference is then
    // cleared.
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    amtView.setOnClickListener(null);
    amtView = null;
    payWayView.setOnClickListener(null);
    payWayView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    orderAmtView.setOnClickListener(null);
    orderAmtView = null;
  }
}
