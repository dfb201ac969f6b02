/*
 * Connects the name TextView and status ImageView of PrintCustomModelAdapter.ViewHolder to views
 * in the item layout by id, and nulls them on unbind. A second unbind finds no target and throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PrintCustomModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintCustomModelAdapter.ViewHolder target;

  @UiThread
  public PrintCustomModelAdapter$ViewHolder_ViewBinding(PrintCustomModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required, type-checked lookups; a missing or mistyped view fails with the field's name in
    // the message.
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    target.ivModelStatus = Utils.findRequiredViewAsType(source, R.id.iv_model_status, "field 'ivModelStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCustomModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.ivModelStatus = null;
  }
}
