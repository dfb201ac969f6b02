/*
 * Connects the activity's ten annotated fields to views under the given root and clears them
 * again. The constructor, reached from ButterKnife.bind, looks up each view by id and casts it to
 * the field type; findRequiredViewAsType fails, quoting the field name, when an id is absent or
 * the type does not match. unbind nulls the same fields and may run only once.
 */
package com.dorbelia.mobile.activity.reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RegisterForgetActivity_ViewBinding implements Unbinder {
  private RegisterForgetActivity target;

  @UiThread
  public RegisterForgetActivity_ViewBinding(RegisterForgetActivity target, View source) {
    // target is kept so unbind can later clear the fields of the same activity.
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.btn_getCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_getCodeBtn, "field 'btn_getCodeBtn'", Button.class);
    target.btn_submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submitBtn, "field 'btn_submitBtn'", Button.class);
    target.edit_regfor_picturecode = Utils.findRequiredViewAsType(source, R.id.edit_regfor_picturecode, "field 'edit_regfor_picturecode'", EditText.class);
    target.im_regfor_picturecode = Utils.findRequiredViewAsType(source, R.id.im_regfor_picturecode, "field 'im_regfor_picturecode'", ImageView.class);
    target.tv_customTel = Utils.findRequiredViewAsType(source, R.id.tv_customTel, "field 'tv_customTel'", TextView.class);
    target.edit_regfor_username = Utils.findRequiredViewAsType(source, R.id.edit_regfor_username, "field 'edit_regfor_username'", EditText.class);
    target.edit_regfor_password = Utils.findRequiredViewAsType(source, R.id.edit_regfor_password, "field 'edit_regfor_password'", EditText.class);
    target.edit_regfor_code = Utils.findRequiredViewAsType(source, R.id.edit_regfor_code, "field 'edit_regfor_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterForgetActivity target = this.target;
    // A null target means unbind already ran; clearing target before the fields turns any repeat
    // call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.btn_getCodeBtn = null;
    target.btn_submitBtn = null;
    target.edit_regfor_picturecode = null;
    target.im_regfor_picturecode = null;
    target.tv_customTel = null;
    target.edit_regfor_username = null;
    target.edit_regfor_password = null;
    target.edit_regfor_code = null;
  }
}
