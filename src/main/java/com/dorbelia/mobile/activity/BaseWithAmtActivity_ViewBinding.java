/*
 * ButterKnife binder for BaseWithAmtActivity: the constructor looks up the button in the source
 * view, and unbind clears it; unbind can run only once.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.PrePayReceiveBtn;

/**
 * Binds the advance/debt button of BaseWithAmtActivity; the layouts of the order-entry screens may
 * lack it.
 */
public class BaseWithAmtActivity_ViewBinding implements Unbinder {
  private BaseWithAmtActivity target;

  @UiThread
  public BaseWithAmtActivity_ViewBinding(BaseWithAmtActivity target, View source) {
    this.target = target;
    // findOptionalViewAsType leaves the field null when the id is not in the layout, which is why
    // onAmtLoaded checks it for null.
    target.id_payreceive_btn = Utils.findOptionalViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWithAmtActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.id_payreceive_btn = null;
  }
}
