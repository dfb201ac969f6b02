/*
 * Butter Knife binder that fills the four view fields of BaseHelperFuncViewBinding from a source
 * view and clears them again. Each lookup is optional, so an id absent from the layout leaves its
 * field null instead of failing, which is why the target null-checks these views.
 */
package com.dorbelia.mobile.report.base2;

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

public class BaseHelperFuncViewBinding_ViewBinding implements Unbinder {
  private BaseHelperFuncViewBinding target;

  @UiThread
  public BaseHelperFuncViewBinding_ViewBinding(BaseHelperFuncViewBinding target, View source) {
    this.target = target;

    target.slide_title_view = Utils.findOptionalViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
    target.srv_list_container = Utils.findOptionalViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findOptionalViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findOptionalViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHelperFuncViewBinding target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_title_view = null;
    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
