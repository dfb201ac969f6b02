/*
 * Binds three views of a ProductGroupFragment, a swipe-menu list and two price views, from an
 * inflated layout into the fragment's fields, and clears them again. The constructor looks up each
 * view by id and casts it to its expected type. unbind works only once: it drops the target first,
 * so a second call throws.
 */
package com.dorbelia.mobile.fragment.prod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;

public class ProductGroupFragment_ViewBinding implements Unbinder {
  private ProductGroupFragment target;

  @UiThread
  public ProductGroupFragment_ViewBinding(ProductGroupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class, so layout
    // edits must keep these ids and types.
    target.lv_classify = Utils.findRequiredViewAsType(source, R.id.lv_classify, "field 'lv_classify'", NoRollSwipeMenuListView.class);
    target.multi_sum_sale_price = Utils.findRequiredViewAsType(source, R.id.multi_sum_sale_price, "field 'multi_sum_sale_price'", BaseMultiPriceView.class);
    target.multi_sum_purchase_price = Utils.findRequiredViewAsType(source, R.id.multi_sum_purchase_price, "field 'multi_sum_purchase_price'", BaseMultiPriceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupFragment target = this.target;
    // A null target means unbind already ran, so the repeat call fails instead of clearing fields
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_classify = null;
    target.multi_sum_sale_price = null;
    target.multi_sum_purchase_price = null;
  }
}
