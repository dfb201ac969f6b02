/*
 * Finds the four list-screen views in the source view and assigns them to
 * BaseStaffFuncViewBinding's public fields, then nulls them on unbind.
 */
package com.dorbelia.mobile.activity.me.staffer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseStaffFuncViewBinding_ViewBinding implements Unbinder {
  private BaseStaffFuncViewBinding target;

  @UiThread
  public BaseStaffFuncViewBinding_ViewBinding(BaseStaffFuncViewBinding target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.slide_title_view = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStaffFuncViewBinding target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.slide_title_view = null;
    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
