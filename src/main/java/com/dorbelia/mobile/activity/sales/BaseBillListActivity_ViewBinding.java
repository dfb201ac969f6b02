/*
 * Copies view references from a root view into the fields of a BaseBillListActivity and sends
 * clicks on six of those views to its saleListClick method. The constructor does all the lookups
 * and listener registration. unbind reverses both: it clears the activity's fields, then removes
 * the six listeners it kept references to. A binding can be unbound only once, because a second
 * call finds target already null and throws.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseBillListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which lets a repeated unbind be
   * detected.
   */
  private BaseBillListActivity target;

  /**
   * The six clickable views are kept separately so that unbind can still remove their listeners
   * after it has nulled the matching target fields.
   */
  private View reportTextLeftView;
  private View reportTextRightView;
  private View leftButtonView;
  private View rightButtonView;
  private View incomeExpenseMoreView;
  private View submitView;

  /**
   * Every lookup is required. A missing id makes the Utils call throw, and the quoted description
   * names the field, and the method if one is bound, in the error.
   */
  @UiThread
  public BaseBillListActivity_ViewBinding(BaseBillListActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is held in a local variable so the same instance can be cast into the field,
    // stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.report_text_left, "field 'report_text_left' and method 'saleListClick'");
    target.report_text_left = Utils.castView(view, R.id.report_text_left, "field 'report_text_left'", TextView.class);
    reportTextLeftView = view;
    // The debouncing listener drops a click that arrives in quick succession after another. Each
    // of the six clickable views calls the same saleListClick, so that method must tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_text_right, "field 'report_text_right' and method 'saleListClick'");
    target.report_text_right = Utils.castView(view, R.id.report_text_right, "field 'report_text_right'", TextView.class);
    reportTextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    // The indicator views are stored as plain View, without a cast or a listener, so any view type
    // with these ids is accepted.
    target.view_indicator1 = Utils.findRequiredView(source, R.id.view_indicator1, "field 'view_indicator1'");
    target.view_indicator2 = Utils.findRequiredView(source, R.id.view_indicator2, "field 'view_indicator2'");
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'saleListClick'");
    target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'saleListClick'");
    target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no click
    // listener.
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.ll_buttons2 = Utils.findRequiredViewAsType(source, R.id.ll_buttons2, "field 'll_buttons2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.income_expense_more, "field 'income_expense_more' and method 'saleListClick'");
    target.income_expense_more = Utils.castView(view, R.id.income_expense_more, "field 'income_expense_more'", LinearLayout.class);
    incomeExpenseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    target.iv_income_expense_more = Utils.findRequiredViewAsType(source, R.id.iv_income_expense_more, "field 'iv_income_expense_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'saleListClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saleListClick(clickedView);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.rl_sale_container = Utils.findRequiredViewAsType(source, R.id.rl_sale_container, "field 'rl_sale_container'", RelativeLayout.class);
    // The field name differs from the resource id: drawer is bound from drawer_layout.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // header and header2 are bound from the client_header ids as plain View.
    target.header = Utils.findRequiredView(source, R.id.client_header, "field 'header'");
    target.header2 = Utils.findRequiredView(source, R.id.client_header2, "field 'header2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind.
    target.report_text_left = null;
    target.report_text_right = null;
    target.view_indicator1 = null;
    target.view_indicator2 = null;
    target.tv_left_button = null;
    target.tv_right_button = null;
    target.ll_buttons = null;
    target.ll_buttons2 = null;
    target.income_expense_more = null;
    target.iv_income_expense_more = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.title_txt = null;
    target.vPager = null;
    target.rl_sale_container = null;
    target.drawer = null;
    target.left = null;
    target.slideTitleView = null;
    target.slideSelectView = null;
    target.tv_content = null;
    target.ll_view = null;
    target.header = null;
    target.header2 = null;

    // Each anonymous listener captures the target activity. Removing it stops the view from
    // keeping the activity reachable, and then the stored view reference is dropped too.
    reportTextLeftView.setOnClickListener(null);
    reportTextLeftView = null;
    reportTextRightView.setOnClickListener(null);
    reportTextRightView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    incomeExpenseMoreView.setOnClickListener(null);
    incomeExpenseMoreView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
