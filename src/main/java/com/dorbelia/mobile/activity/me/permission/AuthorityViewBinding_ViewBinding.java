/*
 * Looks up the title text, submit row, submit icon and authority list inside the given root view
 * and stores them on an AuthorityViewBinding, sending taps on the submit row and the back image to
 * the target's click method. unbind reverses this by clearing those fields and detaching both
 * listeners, so the target no longer holds views after it runs.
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

public class AuthorityViewBinding_ViewBinding implements Unbinder {
  private AuthorityViewBinding target;

  private View llSubmitView;

  private View titleBackView;

  @UiThread
  public AuthorityViewBinding_ViewBinding(final AuthorityViewBinding target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The submit row is fetched as a plain View first, so the same reference can be cast into the
    // target's field and also kept in llSubmitView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'click'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.list_authority = Utils.findRequiredViewAsType(source, R.id.list_authority, "field 'list_authority'", ListView.class);
    // The back image has no field on the target, so only its click is wired, and the view is kept
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'click'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AuthorityViewBinding target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of running on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.list_authority = null;

    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
