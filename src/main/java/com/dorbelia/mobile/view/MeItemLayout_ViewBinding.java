/*
 * Assigns MeItemLayout's three @BindView fields from views found in its inflated layout and sets
 * them back to null on unbind. ButterKnife.bind(this) in MeItemLayout builds this class with the
 * row as both target and source.
 */
package com.dorbelia.mobile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MeItemLayout_ViewBinding implements Unbinder {
  private MeItemLayout target;

  @UiThread
  public MeItemLayout_ViewBinding(MeItemLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so include_item_me
    // must contain all three.
    target.iv_item_me_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_me_icon, "field 'iv_item_me_icon'", ImageView.class);
    target.tv_item_me_name = Utils.findRequiredViewAsType(source, R.id.tv_item_me_name, "field 'tv_item_me_name'", TextView.class);
    target.tv_item_me_value = Utils.findRequiredViewAsType(source, R.id.tv_item_me_value, "field 'tv_item_me_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeItemLayout target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_me_icon = null;
    target.tv_item_me_name = null;
    target.tv_item_me_value = null;
  }
}
