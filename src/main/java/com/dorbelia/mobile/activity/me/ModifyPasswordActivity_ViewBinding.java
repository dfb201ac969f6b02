/*
 * Assigns ModifyPasswordActivity's six view fields from the layout for ButterKnife and nulls them
 * on unbind. It attaches no click listeners; the activity wires the back button and the submit
 * button itself in refreshYards.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.ed_oldPassword = Utils.findRequiredViewAsType(source, R.id.ed_oldPassword, "field 'ed_oldPassword'", EditText.class);
    target.ed_newPassword = Utils.findRequiredViewAsType(source, R.id.ed_newPassword, "field 'ed_newPassword'", EditText.class);
    target.ed_newPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_newPassword2, "field 'ed_newPassword2'", EditText.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Only one unbind is allowed; the first clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.ed_oldPassword = null;
    target.ed_newPassword = null;
    target.ed_newPassword2 = null;
    target.btn_check = null;
  }
}
