/*
 * Binds BaseAuthorityActivity's five view fields from the given root view. Taps on the back image
 * and the submit row go to authorityClick, where the activity picks the action by view id. unbind
 * clears the fields and detaches both listeners, and it fails if called a second time.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseAuthorityActivity_ViewBinding implements Unbinder {
  private BaseAuthorityActivity target;

  private View titleBackView;

  private View llSubmitView;

  @UiThread
  public BaseAuthorityActivity_ViewBinding(final BaseAuthorityActivity target, View source) {
    this.target = target;

    View view;
    // Here the back image also has a field, so it is fetched as a View, cast to LinearLayout, and
    // kept in titleBackView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'authorityClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    // A tap passes this debouncing listener first and then the activity's own clickThrottle check
    // inside authorityClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authorityClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'authorityClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authorityClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.list_authority = Utils.findRequiredViewAsType(source, R.id.list_authority, "field 'list_authority'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseAuthorityActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.list_authority = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
  }
}
