/*
 * Fills SalesDetailActivity's return-mode views from the inflated layout: the return bottom bar,
 * the draft delete button and the save-to-return button, with their icons and labels. The base
 * detail binding fills the shared fields first. Every lookup is required, so a missing id or a
 * wrong view type throws, and the quoted text names the field. unbind nulls these fields and then
 * lets the base binding clear its own; it may run only once, since a second call throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SalesDetailActivity_ViewBinding extends BaseSalesDetailActivity_ViewBinding {
  private SalesDetailActivity target;

  @UiThread
  public SalesDetailActivity_ViewBinding(SalesDetailActivity target, View source) {
    // The base binding fills the inherited fields first, so SalesDetailActivity's fields are set
    // after them.
    super(target, source);

    this.target = target;

    target.ll_sales_return_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_sales_return_bottom_operate, "field 'll_sales_return_bottom_operate'", LinearLayout.class);
    target.ll_delete_2 = Utils.findRequiredViewAsType(source, R.id.ll_delete_2, "field 'll_delete_2'", LinearLayout.class);
    target.iv_sales_return_delete = Utils.findRequiredViewAsType(source, R.id.iv_sales_return_delete, "field 'iv_sales_return_delete'", ImageView.class);
    target.ll_create_purchase_return = Utils.findRequiredViewAsType(source, R.id.ll_create_purchase_return, "field 'll_create_purchase_return'", LinearLayout.class);
    target.iv_create_purchase_return = Utils.findRequiredViewAsType(source, R.id.iv_create_purchase_return, "field 'iv_create_purchase_return'", ImageView.class);
    target.ll_sale_return_copyadd = Utils.findRequiredViewAsType(source, R.id.ll_sale_return_copyadd, "field 'll_sale_return_copyadd'", LinearLayout.class);
    target.tv_create_purchase_return = Utils.findRequiredViewAsType(source, R.id.tv_create_purchase_return, "field 'tv_create_purchase_return'", TextView.class);
    target.tv_save_2 = Utils.findRequiredViewAsType(source, R.id.tv_save_2, "field 'tv_save_2'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.ll_sales_return_bottom_operate = null;
    target.ll_delete_2 = null;
    target.iv_sales_return_delete = null;
    target.ll_create_purchase_return = null;
    target.iv_create_purchase_return = null;
    target.ll_sale_return_copyadd = null;
    target.tv_create_purchase_return = null;
    target.tv_save_2 = null;

    // No listeners are set here, so only fields need clearing before the parent unbinds.
    super.unbind();
  }
}
