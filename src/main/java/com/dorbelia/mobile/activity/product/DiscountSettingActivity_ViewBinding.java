/*
 * Connects the discount screen's view fields and its two click handlers to views found under a
 * given root, and reverses that on unbind. The back and add views are each looked up once, stored
 * in their fields and given debounced listeners that call onViewClicked. The title, list and
 * placeholder views are looked up and cast to their field types. unbind nulls the fields, removes
 * both listeners and throws if it runs a second time.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DiscountSettingActivity_ViewBinding implements Unbinder {
  private DiscountSettingActivity target;

  /**
   * Kept, like addImgView, so that unbind can remove the listener from the same view.
   */
  private View titleBackImgView;

  private View addImgView;

  @UiThread
  public DiscountSettingActivity_ViewBinding(final DiscountSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onViewClicked'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'onViewClicked'");
    target.add_img = Utils.castView(view, R.id.add_img, "field 'add_img'", LinearLayout.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountSettingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.tv_title = null;
    target.add_img = null;
    target.list_view = null;
    target.rl_no_data = null;

    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
