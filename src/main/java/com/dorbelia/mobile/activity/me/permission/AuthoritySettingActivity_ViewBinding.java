/*
 * Binds AuthoritySettingActivity's five view fields from a source view and wires the back and
 * submit views to authoritySettingActivityClick through ButterKnife's debouncing click listener.
 * The two clickable views are kept so that unbind can detach their listeners. unbind clears every
 * field once, and a second call throws.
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

public class AuthoritySettingActivity_ViewBinding implements Unbinder {
  private AuthoritySettingActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public AuthoritySettingActivity_ViewBinding(final AuthoritySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id; castView checks that the view is a LinearLayout.
    target.title_back_img = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'authoritySettingActivityClick'"), R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    backView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before the activity's own
    // CallThrottle check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authoritySettingActivityClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ll_submit = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'authoritySettingActivityClick'"), R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authoritySettingActivityClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.list_authoritysetting = Utils.findRequiredViewAsType(source, R.id.list_authoritysetting, "field 'list_authoritysetting'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoritySettingActivity target = this.target;
    // Unbinding twice is an error; target is nulled first, so every later call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.list_authoritysetting = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
