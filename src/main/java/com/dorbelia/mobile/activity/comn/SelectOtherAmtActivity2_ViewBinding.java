/*
 * Connects SelectOtherAmtActivity2's annotated fields to views in its layout and routes clicks on
 * the back and submit layouts to onViewClicked. The constructor finds each required view and
 * assigns it. unbind clears the same fields and listeners, and may run only once per binding.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MyGridView;

public class SelectOtherAmtActivity2_ViewBinding implements Unbinder {
  private SelectOtherAmtActivity2 target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View titleBackView;

  private View submitView;

  @UiThread
  public SelectOtherAmtActivity2_ViewBinding(final SelectOtherAmtActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the layout lacks the id, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onViewClicked'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    // Repeated taps in quick succession are debounced before they reach onViewClicked, so a double
    // tap on submit does not set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.et_other_amt = Utils.findRequiredViewAsType(source, R.id.et_other_amt, "field 'et_other_amt'", CursorLocationEdit.class);
    target.gv_other_amt_container = Utils.findRequiredViewAsType(source, R.id.gv_other_amt_container, "field 'gv_other_amt_container'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOtherAmtActivity2 target = this.target;
    // A second unbind call fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.ll_submit = null;
    target.title_txt = null;
    target.et_other_amt = null;
    target.gv_other_amt_container = null;

    // Listeners are detached so these views no longer reference the activity after unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
