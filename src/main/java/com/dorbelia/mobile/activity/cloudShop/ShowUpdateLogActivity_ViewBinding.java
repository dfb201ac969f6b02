/*
 * Binds the update-log page's title, text and back button to its fields by view id. It also
 * attaches a debounced click listener to the back button that calls onViewClicked. unbind clears
 * those fields and the listener, and it throws if called a second time.
 */
package com.dorbelia.mobile.activity.cloudShop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ShowUpdateLogActivity_ViewBinding implements Unbinder {
  private ShowUpdateLogActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View titleBackView;

  @UiThread
  public ShowUpdateLogActivity_ViewBinding(ShowUpdateLogActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvUpdateLog = Utils.findRequiredViewAsType(source, R.id.tv_update_log, "field 'tvUpdateLog'", TextView.class);
    View view;
    // findRequiredView fails with this description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    titleBackView = view;
    // The debounced listener lets one click through and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUpdateLogActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvUpdateLog = null;
    target.titleBackImg = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
