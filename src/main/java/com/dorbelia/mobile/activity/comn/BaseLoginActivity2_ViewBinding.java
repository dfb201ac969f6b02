/*
 * Binds the login screen's views into BaseLoginActivity2's fields and sends taps on five of them
 * to its loginClick. Each lookup throws an exception naming the field if the layout lacks the id.
 * Every click goes through a DebouncingOnClickListener, which filters rapid repeat taps. The
 * clicked views are also kept here so unbind can detach their listeners; unbind clears the
 * activity's fields and may run only once.
 */
package com.dorbelia.mobile.activity.comn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ClearEditText;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class BaseLoginActivity2_ViewBinding implements Unbinder {
  private BaseLoginActivity2 target;

  /**
   * Kept so unbind can still reach the view after the matching activity field has been set to
   * null.
   */
  private View rlCheckServerView;

  private View registerForgetView;

  private View cszhView;

  private View registerInfoView;

  private View loginButtonView;

  @UiThread
  public BaseLoginActivity2_ViewBinding(final BaseLoginActivity2 target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", ClearEditText.class);
    target.passworld = Utils.findRequiredViewAsType(source, R.id.passworld, "field 'passworld'", CursorLocationEdit.class);
    target.check_server = Utils.findRequiredViewAsType(source, R.id.check_server, "field 'check_server'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_server, "field 'rl_check_server' and method 'loginClick'");
    target.rl_check_server = Utils.castView(view, R.id.rl_check_server, "field 'rl_check_server'", RelativeLayout.class);
    rlCheckServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerforgetButton, "field 'registerforgetButton' and method 'loginClick'");
    target.registerforgetButton = Utils.castView(view, R.id.registerforgetButton, "field 'registerforgetButton'", TextView.class);
    registerForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cszhButton, "field 'cszhButton' and method 'loginClick'");
    target.cszhButton = Utils.castView(view, R.id.cszhButton, "field 'cszhButton'", TextView.class);
    cszhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerinfoButton, "field 'registerinfoButton' and method 'loginClick'");
    target.registerinfoButton = Utils.castView(view, R.id.registerinfoButton, "field 'registerinfoButton'", TextView.class);
    registerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    // LoginButton has a click handler but no field in the activity; loginClick receives its taps
    // but has no case for them.
    view = Utils.findRequiredView(source, R.id.LoginButton, "method 'loginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity2 target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.passworld = null;
    target.check_server = null;
    target.rl_check_server = null;
    target.registerforgetButton = null;
    target.cszhButton = null;
    target.registerinfoButton = null;

    // Removing the listeners means these views can no longer call loginClick on the activity after
    // unbinding.
    rlCheckServerView.setOnClickListener(null);
    rlCheckServerView = null;
    registerForgetView.setOnClickListener(null);
    registerForgetView = null;
    cszhView.setOnClickListener(null);
    cszhView = null;
    registerInfoView.setOnClickListener(null);
    registerInfoView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
