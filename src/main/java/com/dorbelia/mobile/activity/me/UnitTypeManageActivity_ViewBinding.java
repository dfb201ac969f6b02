/*
 * Connects UnitTypeManageActivity to its layout. The constructor finds each view by id and casts
 * it into the matching activity field. It also gives the submit, back, add-unit and add-more-unit
 * views click listeners that all call unitTypeClick. Those four clickable views are kept here so
 * that unbind can detach their listeners after clearing the activity's view fields.
 */
package com.dorbelia.mobile.activity.me;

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
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

public class UnitTypeManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings have already been released.
   */
  private UnitTypeManageActivity target;

  private View submitView;

  private View backView;

  private View addUnitView;

  private View addMoreUnitView;

  /**
   * Runs on the UI thread; each required lookup fails with the given description if the id is
   * absent from source.
   */
  @UiThread
  public UnitTypeManageActivity_ViewBinding(final UnitTypeManageActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both a bound field and a click source, so the raw view is looked up once, then
    // cast into the field and kept as submitView.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'unitTypeClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's posted
    // re-enable has run, so a rapid double tap calls unitTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unitTypeClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", SwipeMenuListView.class);
    target.ll_add_unit = Utils.findRequiredViewAsType(source, R.id.ll_add_unit, "field 'll_add_unit'", LinearLayout.class);
    target.rl_open_more_unit = Utils.findRequiredViewAsType(source, R.id.rl_open_more_unit, "field 'rl_open_more_unit'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // The back, add and add-more views are only click sources, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unitTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_unit, "method 'unitTypeClick'");
    addUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unitTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_more_unit, "method 'unitTypeClick'");
    addMoreUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unitTypeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitTypeManageActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.slide_reject = null;
    target.lv_unit = null;
    target.ll_add_unit = null;
    target.rl_open_more_unit = null;
    target.rl_no_data = null;

    // Listeners are removed from the stored views so they no longer call into the released
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    addUnitView.setOnClickListener(null);
    addUnitView = null;
    addMoreUnitView.setOnClickListener(null);
    addMoreUnitView = null;
  }
}
