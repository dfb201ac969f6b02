/*
 * Binds InOutYearMonthActivity's views and clicks with Butter Knife, implementing Unbinder
 * directly with no base binding. The constructor finds each required view by id, checks its type
 * and assigns it to the activity's field. It then attaches debounced listeners to the back button
 * and the income and expense headers, all forwarding to the activity's onClick. unbind nulls those
 * fields, detaches the three listeners and throws if called twice.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomListView;

import lecho.lib.hellocharts.view.PieChartView;

public class InOutYearMonthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a second call can be detected.
   */
  private InOutYearMonthActivity target;

  /**
   * These three views have no activity field; they are kept here only so unbind can remove their
   * listeners.
   */
  private View viewTitleBack;

  private View viewIncome;

  private View viewExpense;

  @UiThread
  public InOutYearMonthActivity_ViewBinding(final InOutYearMonthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view has the wrong type,
    // naming the field in the message.
    target.ll_showData = Utils.findRequiredViewAsType(source, R.id.ll_showData, "field 'll_showData'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.pv_balancemonth = Utils.findRequiredViewAsType(source, R.id.pv_balancemonth, "field 'pv_balancemonth'", PieChartView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_income_expense_percent = Utils.findRequiredViewAsType(source, R.id.tv_income_expense_percent, "field 'tv_income_expense_percent'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.rl_pie_nodata = Utils.findRequiredViewAsType(source, R.id.rl_pie_nodata, "field 'rl_pie_nodata'", RelativeLayout.class);
    target.tv_cumulativeBalance = Utils.findRequiredViewAsType(source, R.id.tv_cumulativeBalance, "field 'tv_cumulativeBalance'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.listview_income = Utils.findRequiredViewAsType(source, R.id.listview_income, "field 'listview_income'", CustomListView.class);
    target.listview_expense = Utils.findRequiredViewAsType(source, R.id.listview_expense, "field 'listview_expense'", CustomListView.class);
    target.im_updown_income = Utils.findRequiredViewAsType(source, R.id.im_updown_income, "field 'im_updown_income'", ImageView.class);
    target.im_updown_expense = Utils.findRequiredViewAsType(source, R.id.im_updown_expense, "field 'im_updown_expense'", ImageView.class);
    target.sl_data = Utils.findRequiredViewAsType(source, R.id.sl_data, "field 'sl_data'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    // Debounced so that a quick second tap is dropped before reaching onClick, which also has its
    // own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The income and expense headers drive the expand and collapse toggle in the activity's
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onClick'");
    viewExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutYearMonthActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showData = null;
    target.rl_no_data = null;
    target.pv_balancemonth = null;
    target.title_txt = null;
    target.tv_income_expense_percent = null;
    target.tv_amt = null;
    target.rl_pie_nodata = null;
    target.tv_cumulativeBalance = null;
    target.tv_income = null;
    target.tv_expense = null;
    target.listview_income = null;
    target.listview_expense = null;
    target.im_updown_income = null;
    target.im_updown_expense = null;
    target.sl_data = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewExpense.setOnClickListener(null);
    viewExpense = null;
  }
}
