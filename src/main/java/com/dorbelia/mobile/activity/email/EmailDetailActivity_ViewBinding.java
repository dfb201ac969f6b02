/*
 * Binds EmailDetailActivity's fields and click handlers from its ButterKnife annotations. The back
 * arrow and the email_content view each fill a field and also route clicks to onClick, while the
 * other seven views only fill TextView fields. unbind clears all of them and detaches both
 * listeners.
 */
package com.dorbelia.mobile.activity.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class EmailDetailActivity_ViewBinding implements Unbinder {
  private EmailDetailActivity target;

  private View titleBackView;

  private View emailContentView;

  @UiThread
  public EmailDetailActivity_ViewBinding(final EmailDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the back_img field and the click listener, and castView checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.title_back_img, "field 'back_img'", LinearLayout.class);
    titleBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which applies
    // its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup throws if the bound layout lacks the id, so all of these views must
    // exist in it.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titletxt'", TextView.class);
    target.email_theme_tx = Utils.findRequiredViewAsType(source, R.id.email_theme, "field 'email_theme_tx'", TextView.class);
    target.sender_tx = Utils.findRequiredViewAsType(source, R.id.caozuoren, "field 'sender_tx'", TextView.class);
    target.createBy_tx = Utils.findRequiredViewAsType(source, R.id.createBy, "field 'createBy_tx'", TextView.class);
    target.sendDateGongLi_tx = Utils.findRequiredViewAsType(source, R.id.sendDateGongLi, "field 'sendDateGongLi_tx'", TextView.class);
    target.recipients_tx = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipients_tx'", TextView.class);
    target.email_tx = Utils.findRequiredViewAsType(source, R.id.historydetail_email, "field 'email_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_content, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.email_content, "field 'title'", TextView.class);
    emailContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.titletxt = null;
    target.email_theme_tx = null;
    target.sender_tx = null;
    target.createBy_tx = null;
    target.sendDateGongLi_tx = null;
    target.recipients_tx = null;
    target.email_tx = null;
    target.title = null;

    // Listeners are removed from the saved views so that they no longer call into the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    emailContentView.setOnClickListener(null);
    emailContentView = null;
  }
}
