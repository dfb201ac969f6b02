/*
 * Binds the order amount section of a process detail screen to a ProDetailOrderAmtVBinding. The
 * constructor looks up 28 views by id in source and assigns each to a field of the target. These
 * cover amount labels and rows, a clear icon, a SlideSwitch and the outer container. Seven of
 * those views also forward clicks to target.onViewClicked through debounced listeners. The same
 * seven are kept in this object, so unbind can first null all target fields and then remove each
 * listener. Binding happens once on the UI thread, and a second unbind throws.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;

public class ProDetailOrderAmtVBinding_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this to detect a
   * repeated call.
   */
  private ProDetailOrderAmtVBinding target;

  /**
   * The seven clickable views. They are kept apart from the target's fields so that listeners can
   * still be removed after those fields are cleared.
   */
  private View discountView;
  private View cheap2View;
  private View clearView;
  private View contractAmtView;
  private View otherAmt2View;
  private View shareMoneyView;
  private View paidAmtView;

  @UiThread
  public ProDetailOrderAmtVBinding_ViewBinding(final ProDetailOrderAmtVBinding target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener. Views that are display
    // only are bound in a single findRequiredViewAsType call instead.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the given class. The description string is used in that message.
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    target.rl_sales_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_sales_order_amt, "field 'rl_sales_order_amt'", RelativeLayout.class);
    target.tv_order_discount_label = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_label, "field 'tv_order_discount_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_discount, "field 'tv_order_discount' and method 'onViewClicked'");
    target.tv_order_discount = Utils.castView(view, R.id.tv_order_discount, "field 'tv_order_discount'", TextView.class);
    discountView = view;
    // The debounced listener ignores a repeated click until its posted re-enable runs. Every
    // clickable view in this section calls the same onViewClicked, which must branch on the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_order_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rl_order_discount'", RelativeLayout.class);
    target.tv_delAmt = Utils.findRequiredViewAsType(source, R.id.tv_delAmt, "field 'tv_delAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cheap_2, "field 'tv_cheap_2' and method 'onViewClicked'");
    target.tv_cheap_2 = Utils.castView(view, R.id.tv_cheap_2, "field 'tv_cheap_2'", TextView.class);
    cheap2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_cheap_2 = Utils.findRequiredViewAsType(source, R.id.rl_cheap_2, "field 'rl_cheap_2'", RelativeLayout.class);
    target.tv_hetongAmt = Utils.findRequiredViewAsType(source, R.id.tv_hetongAmt, "field 'tv_hetongAmt'", TextView.class);
    // Only an ImageView, not a text field, is the click target for this action.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_amt, "field 'tv_contract_amt' and method 'onViewClicked'");
    target.tv_contract_amt = Utils.castView(view, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    contractAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_contract_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_contract_order_amt, "field 'rl_contract_order_amt'", RelativeLayout.class);
    target.ll_money_show = Utils.findRequiredViewAsType(source, R.id.ll_money_show, "field 'll_money_show'", LinearLayout.class);
    target.tv_otherAmt = Utils.findRequiredViewAsType(source, R.id.tv_otherAmt, "field 'tv_otherAmt'", TextView.class);
    target.tv_other_way = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'tv_other_way'", TextView.class);
    target.tv_other_amt_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_amt_2, "field 'tv_other_amt_2'", TextView.class);
    // Here the whole RelativeLayout row is clickable. tv_other_amt_2, bound above, gets no
    // listener, so a tap on it reaches the handler only through this row.
    view = Utils.findRequiredView(source, R.id.rl_other_amt2, "field 'rl_other_amt2' and method 'onViewClicked'");
    target.rl_other_amt2 = Utils.castView(view, R.id.rl_other_amt2, "field 'rl_other_amt2'", RelativeLayout.class);
    otherAmt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slide_charge_against_lable = Utils.findRequiredViewAsType(source, R.id.slide_charge_against_lable, "field 'slide_charge_against_lable'", TextView.class);
    // The SlideSwitch is bound as a type only, and no toggle handling is attached by this binding.
    target.slideChargeAgainst = Utils.findRequiredViewAsType(source, R.id.slide_charge_against, "field 'slideChargeAgainst'", SlideSwitch.class);
    target.rlChargeAgainst = Utils.findRequiredViewAsType(source, R.id.rl_charge_against, "field 'rlChargeAgainst'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'tvShareMoney' and method 'onViewClicked'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    shareMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to LinearLayout. If the layout used another type for this id, the cast
    // would throw while binding.
    target.rlShareMoney = Utils.findRequiredViewAsType(source, R.id.rl_share_money, "field 'rlShareMoney'", LinearLayout.class);
    target.flUsePreFund = Utils.findRequiredViewAsType(source, R.id.fl_use_pre_fund, "field 'flUsePreFund'", FrameLayout.class);
    target.tvYijingAmt = Utils.findRequiredViewAsType(source, R.id.tv_yijingAmt, "field 'tvYijingAmt'", TextView.class);
    target.yshjineClick = Utils.findRequiredViewAsType(source, R.id.yshjine_click, "field 'yshjineClick'", ImageView.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    // As with the other-amount row, the row is the click target, and the tv_paid_amt text inside
    // it is display only.
    view = Utils.findRequiredView(source, R.id.rl_paid_amt, "field 'rlPaidAmt' and method 'onViewClicked'");
    target.rlPaidAmt = Utils.castView(view, R.id.rl_paid_amt, "field 'rlPaidAmt'", RelativeLayout.class);
    paidAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.proDetailOrderAmtView = Utils.findRequiredViewAsType(source, R.id.pro_detail_order_amt_view, "field 'proDetailOrderAmtView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailOrderAmtVBinding target = this.target;
    // this.target is set to null right after this check, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 target fields are cleared, including those that never had a listener. After unbind,
    // the target no longer holds any view of this section.
    target.tv_order_amt = null;
    target.rl_sales_order_amt = null;
    target.tv_order_discount_label = null;
    target.tv_order_discount = null;
    target.rl_order_discount = null;
    target.tv_delAmt = null;
    target.tv_cheap_2 = null;
    target.rl_cheap_2 = null;
    target.tv_hetongAmt = null;
    target.iv_clear = null;
    target.tv_contract_amt = null;
    target.rl_contract_order_amt = null;
    target.ll_money_show = null;
    target.tv_otherAmt = null;
    target.tv_other_way = null;
    target.tv_other_amt_2 = null;
    target.rl_other_amt2 = null;
    target.slide_charge_against_lable = null;
    target.slideChargeAgainst = null;
    target.rlChargeAgainst = null;
    target.tvShareMoney = null;
    target.rlShareMoney = null;
    target.flUsePreFund = null;
    target.tvYijingAmt = null;
    target.yshjineClick = null;
    target.tv_paid_amt = null;
    target.rlPaidAmt = null;
    target.proDetailOrderAmtView = null;

    // None of these is null here, because binding would have thrown on a missing id. Removing the
    // listeners stops clicks from reaching the released target.
    discountView.setOnClickListener(null);
    discountView = null;
    cheap2View.setOnClickListener(null);
    cheap2View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    contractAmtView.setOnClickListener(null);
    contractAmtView = null;
    otherAmt2View.setOnClickListener(null);
    otherAmt2View = null;
    shareMoneyView.setOnClickListener(null);
    shareMoneyView = null;
    paidAmtView.setOnClickListener(null);
    paidAmtView = null;
  }
}
