/*
 * Wires the AgainstRefundView fields to views in its inflated hierarchy and sends clicks on three
 * of them to onViewClicked; unbind undoes both. The constructor needs the layout already inflated,
 * since each required lookup throws if its id is missing or the view has the wrong type. unbind
 * clears the target reference first, so a second call throws IllegalStateException instead of
 * touching nulled fields.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AgainstRefundView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AgainstRefundView target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's own fields have been nulled.
   */
  private View payreceiveMoneyView;

  private View forAgainstView;

  private View forPayreceiveView;

  @UiThread
  public AgainstRefundView_ViewBinding(final AgainstRefundView target, View source) {
    this.target = target;

    View view;
    // One local holds the found view so the same instance fills the field, is remembered for
    // unbind and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney' and method 'onViewClicked'");
    target.tvPayreceiveMoney = Utils.castView(view, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney'", TextView.class);
    payreceiveMoneyView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_against, "field 'tvForAgainst' and method 'onViewClicked'");
    target.tvForAgainst = Utils.castView(view, R.id.tv_for_against, "field 'tvForAgainst'", TextView.class);
    forAgainstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_payreceive, "field 'tvForPayreceive' and method 'onViewClicked'");
    target.tvForPayreceive = Utils.castView(view, R.id.tv_for_payreceive, "field 'tvForPayreceive'", TextView.class);
    forPayreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have no click handler are found and type-checked in a single call.
    target.llReturnBillOtherSetting = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_other_setting, "field 'llReturnBillOtherSetting'", LinearLayout.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainstRefundView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released even if the target outlives it.
    target.tvPayreceiveMoney = null;
    target.tvForAgainst = null;
    target.tvForPayreceive = null;
    target.llReturnBillOtherSetting = null;
    target.tvMoneySymbol = null;

    // Removing the listeners breaks the reference from each view back to the target through the
    // anonymous listener.
    payreceiveMoneyView.setOnClickListener(null);
    payreceiveMoneyView = null;
    forAgainstView.setOnClickListener(null);
    forAgainstView = null;
    forPayreceiveView.setOnClickListener(null);
    forPayreceiveView = null;
  }
}
