/*
 * Wires the title and note TextViews of MultiPriceSettingAdapter.ViewHolder to views in an item
 * layout by id, and nulls them on unbind. unbind drops its reference to the holder before
 * clearing, so calling it a second time throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MultiPriceSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiPriceSettingAdapter.ViewHolder target;

  @UiThread
  public MultiPriceSettingAdapter$ViewHolder_ViewBinding(MultiPriceSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required and type-checked; a missing or mistyped view fails with the
    // field's name in the message.
    target.tvMultiPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_multi_price_title, "field 'tvMultiPriceTitle'", TextView.class);
    target.tvMultiPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_multi_price_note, "field 'tvMultiPriceNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPriceSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMultiPriceTitle = null;
    target.tvMultiPriceNote = null;
  }
}
