/*
 * Looks up PayReceiveSectionView's views by id, stores them in its fields, and routes clicks on
 * five views to its onViewClicked through debounced listeners. unbind reverses this: it nulls the
 * fields and detaches the listeners, and it can run only once.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;

/**
 * Follows ButterKnife's generated binder pattern; the constructor binds and unbind releases.
 */
public class PayReceiveSectionView_ViewBinding implements Unbinder {
  private PayReceiveSectionView target;

  /**
   * These references are kept only so unbind can remove the click listeners it installed.
   */
  private View viewTvNum;

  private View viewTvShareMoney;

  private View viewTvPayreceiveSwitch;

  private View viewLlPayreceiveMoney;

  private View viewTvReceiveMethod;

  @UiThread
  public PayReceiveSectionView_ViewBinding(final PayReceiveSectionView target, View source) {
    this.target = target;

    View view;
    target.tvNumLable = Utils.findRequiredViewAsType(source, R.id.tv_num_lable, "field 'tvNumLable'", TextView.class);
    // tv_num is both a field and a click target, so it is looked up as a plain View first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    // ButterKnife's debouncing listener drops a click that follows another in quick succession, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    viewTvShareMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
    target.tvPayreceiveMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_payreceive_money_label, "field 'tvPayreceiveMoneyLabel'", TextView.class);
    target.tvPayreceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_payreceive_money, "field 'tvPayreceiveMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payreceive_switch, "field 'tvPayreceiveSwitch' and method 'onViewClicked'");
    target.tvPayreceiveSwitch = Utils.castView(view, R.id.tv_payreceive_switch, "field 'tvPayreceiveSwitch'", TextView.class);
    viewTvPayreceiveSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceiveMethodLabel = Utils.findRequiredViewAsType(source, R.id.tv_receive_method_label, "field 'tvReceiveMethodLabel'", TextView.class);
    target.yshjineClick2 = Utils.findRequiredViewAsType(source, R.id.yshjine_click2, "field 'yshjineClick2'", ImageView.class);
    target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
    target.rlReceiveMethod = Utils.findRequiredViewAsType(source, R.id.rl_receive_method, "field 'rlReceiveMethod'", RelativeLayout.class);
    target.llReturnBillOtherSetting = Utils.findRequiredViewAsType(source, R.id.ll_return_bill_other_setting, "field 'llReturnBillOtherSetting'", LinearLayout.class);
    target.tvChargeAgainst = Utils.findRequiredViewAsType(source, R.id.tv_charge_against, "field 'tvChargeAgainst'", TextView.class);
    target.tvNowPreAgainst = Utils.findRequiredViewAsType(source, R.id.tv_now_pre_against, "field 'tvNowPreAgainst'", TextView.class);
    target.tv_money_symbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tv_money_symbol'", TextView.class);
    // ll_payreceive_money and tv_receive_method have no field in the target; only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_payreceive_money, "method 'onViewClicked'");
    viewLlPayreceiveMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_method, "method 'onViewClicked'");
    viewTvReceiveMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReceiveSectionView target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any target method that touches these fields would find them null, so the
    // view must not be used once unbound.
    target.tvNumLable = null;
    target.tvNum = null;
    target.slideChargeAgainst = null;
    target.tvShareMoney = null;
    target.rlShareMoney = null;
    target.tvPayreceiveMoneyLabel = null;
    target.tvPayreceiveMoney = null;
    target.tvPayreceiveSwitch = null;
    target.tvReceiveMethodLabel = null;
    target.yshjineClick2 = null;
    target.slide_charge_against_lable = null;
    target.rlReceiveMethod = null;
    target.llReturnBillOtherSetting = null;
    target.tvChargeAgainst = null;
    target.tvNowPreAgainst = null;
    target.tv_money_symbol = null;

    // Removing the listeners stops these views from holding a reference to the unbound target.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewTvShareMoney.setOnClickListener(null);
    viewTvShareMoney = null;
    viewTvPayreceiveSwitch.setOnClickListener(null);
    viewTvPayreceiveSwitch = null;
    viewLlPayreceiveMoney.setOnClickListener(null);
    viewLlPayreceiveMoney = null;
    viewTvReceiveMethod.setOnClickListener(null);
    viewTvReceiveMethod = null;
  }
}
