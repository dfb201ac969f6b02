/*
 * Sets and clears the activity's WebView field. The constructor finds wv_report in the source view
 * and assigns it, and unbind nulls it.
 */
package com.dorbelia.mobile.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class FullScreenLookActivity_ViewBinding implements Unbinder {
  private FullScreenLookActivity target;

  @UiThread
  public FullScreenLookActivity_ViewBinding(FullScreenLookActivity target, View source) {
    this.target = target;

    target.wv_report = Utils.findRequiredViewAsType(source, R.id.wv_report, "field 'wv_report'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenLookActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_report = null;
  }
}
