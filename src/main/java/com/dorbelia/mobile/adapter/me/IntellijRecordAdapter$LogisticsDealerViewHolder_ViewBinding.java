/*
 * Binds the three view fields of IntellijRecordAdapter.LogisticsDealerViewHolder to views in an
 * item layout by id and nulls them on unbind. All binding happens once, in the constructor. unbind
 * clears the stored target first, so a repeat call throws IllegalStateException instead of
 * touching the holder again.
 */
package com.dorbelia.mobile.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordAdapter$LogisticsDealerViewHolder_ViewBinding implements Unbinder {
  private IntellijRecordAdapter.LogisticsDealerViewHolder target;

  @UiThread
  public IntellijRecordAdapter$LogisticsDealerViewHolder_ViewBinding(
      IntellijRecordAdapter.LogisticsDealerViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup fail with the quoted field name
    // rather than leave a null field.
    target.ll_intellij_record_item = Utils.findRequiredViewAsType(source, R.id.ll_intellij_record_item, "field 'll_intellij_record_item'", LinearLayout.class);
    target.tv_intellij_record_key = Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_key, "field 'tv_intellij_record_key'", TextView.class);
    target.tv_intellij_record_value = Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_value, "field 'tv_intellij_record_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellijRecordAdapter.LogisticsDealerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_intellij_record_item = null;
    target.tv_intellij_record_key = null;
    target.tv_intellij_record_value = null;
  }
}
