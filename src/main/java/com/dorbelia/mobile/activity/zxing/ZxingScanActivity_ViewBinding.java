/*
 * Connects the scan activity's views to its fields by id and sends clicks from three views to
 * zxingClicked. The constructor uses required lookups, so a missing view id raises an error there
 * instead of leaving a null field. Each click goes through a DebouncingOnClickListener, which
 * drops rapid repeated clicks before calling the activity. unbind clears the target's view fields
 * and removes the three listeners. Calling unbind a second time throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.QRCodeView;

public class ZxingScanActivity_ViewBinding implements Unbinder {
  private ZxingScanActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View viewSubmit;

  private View viewBack;

  private View viewEditZxing;

  @UiThread
  public ZxingScanActivity_ViewBinding(final ZxingScanActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both a bound field and a click source, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'zxingClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickEvent) {
        target.zxingClicked(clickEvent);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.capture_preview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capture_preview'", QRCodeView.class);
    target.client_header = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'client_header'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'zxingClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickEvent) {
        target.zxingClicked(clickEvent);
      }
    });
    view = Utils.findRequiredView(source, R.id.lledit_zxing, "method 'zxingClicked'");
    viewEditZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickEvent) {
        target.zxingClicked(clickEvent);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingScanActivity target = this.target;
    // The target is set to null right after this check, which is what makes a second unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.capture_preview = null;
    target.client_header = null;

    // Removing the listeners stops these views from holding references back to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEditZxing.setOnClickListener(null);
    viewEditZxing = null;
  }
}
