/*
 * Binds the activity's views and clicks: it finds the print, back and submit views by id, stores
 * the print and back views in the activity's fields, and routes clicks on all three to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners, then
 * passes on to the base binding.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class ProcessingProcedureActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private ProcessingProcedureActivity activity;

  private View printClickView;
  private View backClickView;
  private View submitClickView;

  @UiThread
  public ProcessingProcedureActivity_ViewBinding(ProcessingProcedureActivity target, View source) {
    super(target, source);

    this.activity = target;

    View printView;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method that need it.
    printView = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
    target.ll_print = Utils.castView(printView, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    printClickView = printView;
    printView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);

    View backView;
    backView = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(backView, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    backClickView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    View submitView;
    // The submit view is bound only for its click; it is not stored in a field here.
    submitView = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitClickView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessingProcedureActivity target = activity;
    // A second unbind call finds activity null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ll_print = null;
    target.iv_print = null;
    target.title_back_img = null;

    // Detaches each click listener so the views no longer call into the activity.
    printClickView.setOnClickListener(null);
    printClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    super.unbind();
  }
}
