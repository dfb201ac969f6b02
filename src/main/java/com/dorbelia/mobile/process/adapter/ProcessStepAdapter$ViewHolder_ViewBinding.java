/*
 * Binds the five views of a ProcessStepAdapter row holder to their layout ids and releases them.
 * Each lookup casts to the field's type and throws, naming the field, when the view is missing.
 * unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.process.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProcessStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProcessStepAdapter.ViewHolder target;

  @UiThread
  public ProcessStepAdapter$ViewHolder_ViewBinding(ProcessStepAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_list_content = Utils.findRequiredViewAsType(source, R.id.tv_list_content, "field 'tv_list_content'", TextView.class);
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deletBtn, "field 'deletBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
    // On versions above KitKat, the adapter's getView gives the container and the right-hand panel
    // new layout params.
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessStepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_list_content = null;
    target.deletBtn = null;
    target.editBtn = null;
    target.ll_item_container = null;
    target.ll_right = null;
  }
}
