/*
 * Fills and clears the three view fields of a BaseRefreshListViewBinding for ButterKnife. The
 * refresh container and no-data layout are looked up as required views and the list as optional,
 * so a layout without lv_data leaves that field null.
 */
package com.dorbelia.mobile.databinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class BaseRefreshListViewBinding_ViewBinding implements Unbinder {
  private BaseRefreshListViewBinding target;

  @UiThread
  public BaseRefreshListViewBinding_ViewBinding(BaseRefreshListViewBinding target, View source) {
    this.target = target;

    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findOptionalViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshListViewBinding target = this.target;
    // Nulling target on the first unbind makes a second call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
