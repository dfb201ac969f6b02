/*
 * Binds slide_title_view on its target and clears it on unbind, guarding against a second unbind.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class BaseHelperFuncViewBinding_ViewBinding implements Unbinder {
  private BaseHelperFuncViewBinding target;

  @UiThread
  public BaseHelperFuncViewBinding_ViewBinding(BaseHelperFuncViewBinding target, View source) {
    this.target = target;

    target.slide_title_view = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
  }

  /**
   * Subclasses must call this from their own unbind. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseHelperFuncViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_title_view = null;
  }
}
