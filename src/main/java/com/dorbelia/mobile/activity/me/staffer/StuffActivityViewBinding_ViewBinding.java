/*
 * Binds the staff screen's views into StuffActivityViewBinding. The constructor first runs the
 * base binding, then looks up each required view by id and stores it in the target's field. The
 * submit, print and back views get debounced click listeners that all call target.onClick. unbind
 * may be called only once: it drops the target, nulls the fields, detaches the three listeners and
 * then runs the base unbind; a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class StuffActivityViewBinding_ViewBinding extends BaseStaffFuncViewBinding_ViewBinding {
  private StuffActivityViewBinding target;

  /**
   * Views that were given listeners are kept here so unbind can detach them.
   */
  private View titleBackImgView;

  private View llSubmitView;

  private View ivPrintView;

  @UiThread
  public StuffActivityViewBinding_ViewBinding(final StuffActivityViewBinding target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // The view is looked up once and used for both the field and the listener; the back button
    // gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'iv_print' and method 'onClick'");
    target.iv_print = Utils.castView(view, R.id.iv_print, "field 'iv_print'", ImageView.class);
    ivPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StuffActivityViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_submit = null;
    target.ll_submit = null;
    target.ll_print = null;
    target.iv_print = null;
    target.title_txt = null;

    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;

    super.unbind();
  }
}
