/*
 * Binds BaseReportChartActivity's views with ButterKnife. The constructor finds each required view
 * in source, casts it onto the target's fields, and routes clicks on the two tab headers, the more
 * button and the back image through debouncing listeners to target.onClick. The clicked views are
 * kept in fields so unbind can detach their listeners. unbind then nulls every bound field and
 * finishes with the parent binding's unbind.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportWithSearchActivity_ViewBinding;
import com.dorbelia.mobile.view.CustomViewPager;

public class BaseReportChartActivity_ViewBinding extends BaseReportWithSearchActivity_ViewBinding {
  private BaseReportChartActivity target;

  private View viewReportTextLeft;

  private View viewReportTextRight;

  private View viewIncomeExpenseMore;

  private View viewTitleBack;

  @UiThread
  public BaseReportChartActivity_ViewBinding(final BaseReportChartActivity target, View source) {
    // The parent binding attaches its own views first.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.report_text_left, "field 'report_text_left' and method 'onClick'");
    target.report_text_left = Utils.castView(view, R.id.report_text_left, "field 'report_text_left'", TextView.class);
    viewReportTextLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_text_right, "field 'report_text_right' and method 'onClick'");
    target.report_text_right = Utils.castView(view, R.id.report_text_right, "field 'report_text_right'", TextView.class);
    viewReportTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_indicator1 = Utils.findRequiredView(source, R.id.view_indicator1, "field 'view_indicator1'");
    target.view_indicator2 = Utils.findRequiredView(source, R.id.view_indicator2, "field 'view_indicator2'");
    view = Utils.findRequiredView(source, R.id.income_expense_more, "field 'income_expense_more' and method 'onClick'");
    target.income_expense_more = Utils.castView(view, R.id.income_expense_more, "field 'income_expense_more'", LinearLayout.class);
    viewIncomeExpenseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.money_viewpager = Utils.findRequiredViewAsType(source, R.id.money_viewpager, "field 'money_viewpager'", CustomViewPager.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    // The back image is bound for its click only and has no field on the target.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseReportChartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_text_left = null;
    target.report_text_right = null;
    target.view_indicator1 = null;
    target.view_indicator2 = null;
    target.income_expense_more = null;
    target.money_viewpager = null;
    target.ll_select = null;

    // Removing the listeners stops these views from calling back into the released target.
    viewReportTextLeft.setOnClickListener(null);
    viewReportTextLeft = null;
    viewReportTextRight.setOnClickListener(null);
    viewReportTextRight = null;
    viewIncomeExpenseMore.setOnClickListener(null);
    viewIncomeExpenseMore = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    super.unbind();
  }
}
