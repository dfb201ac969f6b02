/*
 * Binds BillDetailTitleVBinding's fields to views in the source view and routes clicks on five of
 * them to the target's onViewClicked. Each clickable view is fetched once, cast to its field type
 * and given a debouncing listener that passes along the clicked view. That view's id lets the
 * handler choose the action. The five clickable views are kept here so unbind can remove their
 * listeners after nulling all seven target fields. A second unbind throws.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.BillFilterButton;

public class BillDetailTitleVBinding_ViewBinding implements Unbinder {
  private BillDetailTitleVBinding target;

  /**
   * Only the five clickable views are stored; iv_print and iv_submit are bound as fields without a
   * listener.
   */
  private View titleBackImgView;

  private View llPrintView;

  private View filterButtonView;

  private View llSubmitView;

  private View titleTxtView;

  @UiThread
  public BillDetailTitleVBinding_ViewBinding(final BillDetailTitleVBinding target, View source) {
    this.target = target;

    View view;
    // Every listener in this constructor calls the same onViewClicked with the view that was
    // clicked, so one handler can tell the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    titleBackImgView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // reset, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound with a single typed lookup because it has no click handler and need not be kept for
    // unbind.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onViewClicked'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'onViewClicked'");
    target.filterButton = Utils.castView(view, R.id.filter_button, "field 'filterButton'", BillFilterButton.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    titleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailTitleVBinding target = this.target;
    // A null target means unbind already ran; throwing here avoids calling methods on the stored
    // views, which were nulled on that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.iv_print = null;
    target.ll_print = null;
    target.filterButton = null;
    target.iv_submit = null;
    target.ll_submit = null;
    target.titleTxt = null;

    // Removing the listeners drops their captured reference to the target once the binding is
    // cleared.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleTxtView.setOnClickListener(null);
    titleTxtView = null;
  }
}
