/*
 * View binding for the calling-code screen. The constructor finds the back button and the title in
 * the inflated layout, stores them in the activity's fields and routes back-button clicks to
 * onClick. unbind clears those fields and the listener before the base binding is released.
 */
package com.dorbelia.mobile.activity.reg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.pinyinslide.BasePinyinSlideActivity_ViewBinding;

public class InternationalCallPrefixActivity_ViewBinding extends BasePinyinSlideActivity_ViewBinding {
  private InternationalCallPrefixActivity target;

  private View titleBackView;

  @UiThread
  public InternationalCallPrefixActivity_ViewBinding(final InternationalCallPrefixActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    InternationalCallPrefixActivity target = this.target;
    // A second call to unbind fails fast here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    super.unbind();
  }
}
