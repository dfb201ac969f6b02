/*
 * Connects the view fields of BaseReportChartViewBinding2 to an inflated layout and routes taps on
 * the two tab titles and the more button to its onClick. The constructor runs the parent binding
 * first, then looks up each required view by id, casts it to the field type and attaches debounced
 * listeners. unbind reverses this and may run only once.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.view.CustomViewPager;

public class BaseReportChartViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseReportChartViewBinding2 target;

  /**
   * These views are kept only so that unbind can detach the click listeners set on them.
   */
  private View reportTextLeftView;
  private View reportTextRightView;
  private View incomeExpenseMoreView;

  @UiThread
  public BaseReportChartViewBinding2_ViewBinding(final BaseReportChartViewBinding2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.report_text_left, "field 'report_text_left' and method 'onClick'");
    target.report_text_left = Utils.castView(view, R.id.report_text_left, "field 'report_text_left'", TextView.class);
    reportTextLeftView = view;
    // The debouncing listener drops further taps until the current one has been handled, then
    // passes the tapped view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_text_right, "field 'report_text_right' and method 'onClick'");
    target.report_text_right = Utils.castView(view, R.id.report_text_right, "field 'report_text_right'", TextView.class);
    reportTextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.view_indicator1 = Utils.findRequiredView(source, R.id.view_indicator1, "field 'view_indicator1'");
    target.view_indicator2 = Utils.findRequiredView(source, R.id.view_indicator2, "field 'view_indicator2'");
    view = Utils.findRequiredView(source, R.id.income_expense_more, "field 'income_expense_more' and method 'onClick'");
    target.income_expense_more = Utils.castView(view, R.id.income_expense_more, "field 'income_expense_more'", LinearLayout.class);
    incomeExpenseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.money_viewpager = Utils.findRequiredViewAsType(source, R.id.money_viewpager, "field 'money_viewpager'", CustomViewPager.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseReportChartViewBinding2 target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_text_left = null;
    target.report_text_right = null;
    target.view_indicator1 = null;
    target.view_indicator2 = null;
    target.income_expense_more = null;
    target.money_viewpager = null;
    target.ll_select = null;

    // Listeners are removed so the views no longer hold references back to the target.
    reportTextLeftView.setOnClickListener(null);
    reportTextLeftView = null;
    reportTextRightView.setOnClickListener(null);
    reportTextRightView = null;
    incomeExpenseMoreView.setOnClickListener(null);
    incomeExpenseMoreView = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
