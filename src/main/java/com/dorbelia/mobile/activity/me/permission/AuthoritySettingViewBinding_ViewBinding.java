/*
 * Binds AuthoritySettingViewBinding's four view fields from a source view and routes taps on the
 * submit and back views to its authoritySettingActivityClick handler through ButterKnife's
 * debouncing listener. The back image gets a listener but no field, because the binding declares
 * no field for it. unbind nulls the fields and detaches both listeners, and it may run only once.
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

public class AuthoritySettingViewBinding_ViewBinding implements Unbinder {
  private AuthoritySettingViewBinding target;

  private View submitView;

  private View backView;

  @UiThread
  public AuthoritySettingViewBinding_ViewBinding(final AuthoritySettingViewBinding target,
      View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Required view with both a field and a click method; a missing id or a view that is not a
    // LinearLayout raises an exception whose message names both.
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
    // The back image is looked up only to attach the click handler, so the error text mentions the
    // method alone and nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'authoritySettingActivityClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authoritySettingActivityClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoritySettingViewBinding target = this.target;
    // Nulling target before clearing makes a second unbind throw instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.list_authoritysetting = null;

    // Both listeners are removed so the views stop referencing the binding through the anonymous
    // classes.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
