/*
 * Adds this activity's own view bindings on top of BaseProductActivity_ViewBinding. The super
 * constructor binds the inherited views first; then five fields are bound, and clicks on
 * productSubmit and left_cart are both routed to productListClickExtend through debouncing
 * listeners. unbind clears this level's fields and listeners, then calls super.unbind; it throws
 * IllegalStateException if called twice.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductSubActivity_ViewBinding extends BaseProductActivity_ViewBinding {
  /**
   * A separate reference from the base binding's, so that this level can check and clear its own
   * state.
   */
  private ProductSubActivity target;

  private View productSubmitView;

  private View leftCartView;

  @UiThread
  public ProductSubActivity_ViewBinding(ProductSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.select_product_money, "field 'totalPriceTv'", TextView.class);
    target.select_product_je = Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
    target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    // productSubmit is both a field and a click source, so it is looked up once, cast, and kept
    // for detaching.
    view = Utils.findRequiredView(source, R.id.productSubmit, "field 'productSubmit' and method 'productListClickExtend'");
    target.productSubmit = Utils.castView(view, R.id.productSubmit, "field 'productSubmit'", TextView.class);
    productSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClickExtend(v);
      }
    });
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    // left_cart has no field, only a click listener, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.left_cart, "method 'productListClickExtend'");
    leftCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productListClickExtend(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPriceTv = null;
    target.select_product_je = null;
    target.amt_log = null;
    target.productSubmit = null;
    target.ll_chart = null;

    productSubmitView.setOnClickListener(null);
    productSubmitView = null;
    leftCartView.setOnClickListener(null);
    leftCartView = null;

    // The base bindings are released last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
