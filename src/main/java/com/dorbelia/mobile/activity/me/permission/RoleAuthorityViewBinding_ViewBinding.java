/*
 * Fills RoleAuthorityViewBinding's title, submit row, submit icon and list fields from a root
 * view, and sends taps on the submit row and the back image to roleAuthorityClick. unbind nulls
 * those fields and removes both listeners. Each required lookup throws if its id is missing from
 * the view, using the quoted description in the message.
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

public class RoleAuthorityViewBinding_ViewBinding implements Unbinder {
  private RoleAuthorityViewBinding target;

  private View llSubmitView;

  private View titleBackView;

  @UiThread
  public RoleAuthorityViewBinding_ViewBinding(final RoleAuthorityViewBinding target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'roleAuthorityClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleAuthorityClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.list_authority = Utils.findRequiredViewAsType(source, R.id.list_authority, "field 'list_authority'", ListView.class);
    // The target has no field for the back image, so only its click is bound, and the view is kept
    // in titleBackView for unbind.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'roleAuthorityClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roleAuthorityClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RoleAuthorityViewBinding target = this.target;
    // This check guards against a double unbind, since target is cleared right after it.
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
