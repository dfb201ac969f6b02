/*
 * Connects RegisterOneActivity's annotated fields to the views of its layout and routes clicks on
 * five of them to onPick. The constructor looks up each view by id in source and casts it to the
 * field's type. It also keeps the five clickable views in its own fields so unbind can detach
 * their listeners. unbind clears every view field on the activity and works only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  private View viewTitleBack;

  private View viewSubmit;

  private View viewPictureCode;

  private View viewCallPrefix;

  private View viewGetCode;

  @UiThread
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onPick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    viewTitleBack = view;
    // Each listener wraps onPick in DebouncingOnClickListener, which drops rapid repeated clicks;
    // onPick tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    // Views with no click method are looked up and cast in a single call.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onPick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_regone_picturecode = Utils.findRequiredViewAsType(source, R.id.tv_regone_picturecode, "field 'tv_regone_picturecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_regone_picturecode, "field 'im_regone_picturecode' and method 'onPick'");
    target.im_regone_picturecode = Utils.castView(view, R.id.im_regone_picturecode, "field 'im_regone_picturecode'", ImageView.class);
    viewPictureCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_reg_telephone_email = Utils.findRequiredViewAsType(source, R.id.tv_reg_telephone_email, "field 'tv_reg_telephone_email'", TextView.class);
    target.ll_register_phone_email = Utils.findRequiredViewAsType(source, R.id.ll_register_phone_email, "field 'll_register_phone_email'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_register_call_prefix, "field 'll_register_call_prefix' and method 'onPick'");
    target.ll_register_call_prefix = Utils.castView(view, R.id.ll_register_call_prefix, "field 'll_register_call_prefix'", LinearLayout.class);
    viewCallPrefix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_register_call_prefix = Utils.findRequiredViewAsType(source, R.id.tv_register_call_prefix, "field 'tv_register_call_prefix'", TextView.class);
    target.edit_reg_code = Utils.findRequiredViewAsType(source, R.id.edit_reg_code, "field 'edit_reg_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'onPick'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching already cleared fields.
    RegisterOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.btn_submit = null;
    target.tv_regone_picturecode = null;
    target.im_regone_picturecode = null;
    target.tv_reg_telephone_email = null;
    target.ll_register_phone_email = null;
    target.ll_register_call_prefix = null;
    target.tv_register_call_prefix = null;
    target.edit_reg_code = null;
    target.btn_getCode = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through onPick.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPictureCode.setOnClickListener(null);
    viewPictureCode = null;
    viewCallPrefix.setOnClickListener(null);
    viewCallPrefix = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
