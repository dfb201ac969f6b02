/*
 * Binds the five views of a CheckCombinationProAdapter row holder to their layout ids and releases
 * them again. The constructor looks up each id in the inflated row and casts it to the field's
 * widget type. A missing or wrongly typed view throws, and the message quotes the field name.
 * unbind can succeed only once, because it drops the target reference before clearing the fields.
 */
package com.dorbelia.mobile.process.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CheckCombinationProAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckCombinationProAdapter.ViewHolder target;

  /**
   * Reads the view tree, so it runs on the UI thread; ButterKnife.bind in the holder's constructor
   * leads here.
   */
  @UiThread
  public CheckCombinationProAdapter$ViewHolder_ViewBinding(CheckCombinationProAdapter.ViewHolder target, View source) {
    this.target = target;

    target.check_combination_name = Utils.findRequiredViewAsType(source, R.id.check_combination_name, "field 'check_combination_name'", TextView.class);
    target.check_combination_box = Utils.findRequiredViewAsType(source, R.id.check_combination_box, "field 'check_combination_box'", CheckBox.class);
    target.check_combination_img = Utils.findRequiredViewAsType(source, R.id.check_combination_img, "field 'check_combination_img'", ImageView.class);

    target.check_combination_stock_sum = Utils.findRequiredViewAsType(source, R.id.check_combination_stock_sum, "field 'check_combination_stock_sum'", TextView.class);
    target.check_pro_title = Utils.findRequiredViewAsType(source, R.id.check_pro_title, "field 'check_pro_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCombinationProAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind fails at the check
    // above instead of clearing twice.
    this.target = null;

  target.check_combination_name = null;
  target.check_combination_box = null;
  target.check_combination_img = null;

  target.check_combination_stock_sum = null;
  target.check_pro_title = null;

  }
}
