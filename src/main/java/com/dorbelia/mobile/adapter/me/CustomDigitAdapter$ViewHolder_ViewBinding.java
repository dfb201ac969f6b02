/*
 * Connects the four view fields of CustomDigitAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again on unbind. The constructor fills every field at once. unbind must
 * run at most once, since a second call finds the target already nulled and throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CustomDigitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomDigitAdapter.ViewHolder target;

  @UiThread
  public CustomDigitAdapter$ViewHolder_ViewBinding(CustomDigitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked: if the id is absent under source or the view has
    // another class, the lookup fails with the quoted field name in its message instead of leaving
    // the field null.
    target.tv_digitType = Utils.findRequiredViewAsType(source, R.id.tv_digitType, "field 'tv_digitType'", TextView.class);
    target.tv_round = Utils.findRequiredViewAsType(source, R.id.tv_round, "field 'tv_round'", TextView.class);
    target.tv_digit = Utils.findRequiredViewAsType(source, R.id.tv_digit, "field 'tv_digit'", TextView.class);
    target.ll_round = Utils.findRequiredViewAsType(source, R.id.ll_round, "field 'll_round'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDigitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_digitType = null;
    target.tv_round = null;
    target.tv_digit = null;
    target.ll_round = null;
  }
}
