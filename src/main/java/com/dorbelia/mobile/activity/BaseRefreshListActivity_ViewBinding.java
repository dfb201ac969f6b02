/*
 * ButterKnife binder that, on construction, looks up the refresh container, list and empty view in
 * the source view and assigns them to the activity's fields, then drops them on unbind. The list
 * is looked up as optional; the other two views are required. unbind clears its target first, so a
 * second call throws instead of running twice.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class BaseRefreshListActivity_ViewBinding extends BaseReportWithSearchActivity_ViewBinding {
  private BaseRefreshListActivity target;

  @UiThread
  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the view is absent or of another type; the optional list lookup
    // can leave lv_data null.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findOptionalViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
