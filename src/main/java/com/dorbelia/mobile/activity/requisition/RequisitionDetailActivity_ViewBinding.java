/*
 * Extends the bill detail binding with fourteen more views of the requisition detail layout. The
 * base constructor binds its own fields first, then this class fills the rest; unbind clears this
 * class's fields before handing over to the base unbind, so both levels are released in reverse
 * order.
 */
package com.dorbelia.mobile.activity.requisition;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity_ViewBinding;

public class RequisitionDetailActivity_ViewBinding extends BaseBillDetailActivity_ViewBinding {
  /**
   * Held separately from the base class's reference so unbind can reach the subclass fields; null
   * marks this level as already unbound.
   */
  private RequisitionDetailActivity target;

  @UiThread
  public RequisitionDetailActivity_ViewBinding(RequisitionDetailActivity target, View source) {
    // Runs first, so the inherited view fields are already bound when the lookups below start.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing view or a wrong type throws, and none of these views
    // gets a click listener here.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_client = Utils.findRequiredViewAsType(source, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    target.ll_normal_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_normal_bottom_operate, "field 'll_normal_bottom_operate'", LinearLayout.class);
    target.ll_sales_return_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_sales_return_bottom_operate, "field 'll_sales_return_bottom_operate'", LinearLayout.class);
    target.tv_create_purchase_return = Utils.findRequiredViewAsType(source, R.id.tv_create_purchase_return, "field 'tv_create_purchase_return'", TextView.class);
    target.tv_save_2 = Utils.findRequiredViewAsType(source, R.id.tv_save_2, "field 'tv_save_2'", TextView.class);
    target.rl_sales_return_delete = Utils.findRequiredViewAsType(source, R.id.rl_sales_return_delete, "field 'rl_sales_return_delete'", RelativeLayout.class);
    target.rl_sale_return_coppyadd = Utils.findRequiredViewAsType(source, R.id.rl_sale_return_coppyadd, "field 'rl_sale_return_coppyadd'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.iv_add_product = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
  }

  @Override
  public void unbind() {
    RequisitionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind throw at the check above.
    this.target = null;

    // Clears only this class's fields; inherited ones are left to the base unbind.
    target.ll_content = null;
    target.rl_address = null;
    target.rl_client = null;
    target.ll_normal_bottom_operate = null;
    target.ll_sales_return_bottom_operate = null;
    target.tv_create_purchase_return = null;
    target.tv_save_2 = null;
    target.rl_sales_return_delete = null;
    target.rl_sale_return_coppyadd = null;
    target.tv_save = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.iv_print = null;
    target.iv_add_product = null;

    // Called last, after this level is cleared, so base bindings are released in reverse of the
    // order they were made.
    super.unbind();
  }
}
