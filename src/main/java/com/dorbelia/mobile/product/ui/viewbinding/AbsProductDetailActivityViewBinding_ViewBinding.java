/*
 * Connects and releases the ten view fields of AbsProductDetailActivityViewBinding. The
 * constructor looks up each id in the given root and casts it to the declared widget type, failing
 * at the first id that is missing or of another type, and it is marked to run on the UI thread.
 * unbind clears every field, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AbsProductDetailActivityViewBinding_ViewBinding implements Unbinder {
  private AbsProductDetailActivityViewBinding target;

  @UiThread
  public AbsProductDetailActivityViewBinding_ViewBinding(AbsProductDetailActivityViewBinding target,
      View source) {
    this.target = target;

    target.ll_back_img = Utils.findRequiredViewAsType(source, R.id.ll_back_img, "field 'll_back_img'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.ig_add = Utils.findRequiredViewAsType(source, R.id.ig_add, "field 'ig_add'", ImageView.class);
    target.tv_product_copy = Utils.findRequiredViewAsType(source, R.id.tv_product_copy, "field 'tv_product_copy'", TextView.class);
    target.ll_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'", LinearLayout.class);
    target.ig_print = Utils.findRequiredViewAsType(source, R.id.ig_print, "field 'ig_print'", ImageView.class);
    target.tv_prod_detail = Utils.findRequiredViewAsType(source, R.id.tv_prod_detail, "field 'tv_prod_detail'", TextView.class);
    target.tv_prod_group = Utils.findRequiredViewAsType(source, R.id.tv_prod_group, "field 'tv_prod_group'", TextView.class);
    target.ll_switch_title = Utils.findRequiredViewAsType(source, R.id.ll_switch_title, "field 'll_switch_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsProductDetailActivityViewBinding target = this.target;
    // Clearing target before the fields makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back_img = null;
    target.tv_commit = null;
    target.ig_add = null;
    target.tv_product_copy = null;
    target.ll_bottom_operate = null;
    target.ig_print = null;
    target.tv_prod_detail = null;
    target.tv_prod_group = null;
    target.ll_switch_title = null;
    target.tv_title = null;
  }
}
