/*
 * Binds seven views of the sales purchase order product screen, mostly cost and delivery quantity
 * rows with their labels, onto the activity after the base order product binding. On unbind it
 * nulls them, so the activity no longer holds these views.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity_ViewBinding;

public class SalesPurchaseOrderProductActivity_ViewBinding extends BaseOrderProductInfoActivity_ViewBinding {
    private SalesPurchaseOrderProductActivity target;

    @UiThread
    public SalesPurchaseOrderProductActivity_ViewBinding(SalesPurchaseOrderProductActivity target, View source) {
        // super must come first, so any shared id missing from the layout fails in the base
        // lookups before these ones run.
        super(target, source);

        this.target = target;

        target.rl_cost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rl_cost'", RelativeLayout.class);
        target.rl_delivery_qty = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty, "field 'rl_delivery_qty'", RelativeLayout.class);
        target.tv_delivery_qty_label = Utils.findRequiredViewAsType(source, R.id.tv_delivery_qty_label, "field 'tv_delivery_qty_label'", TextView.class);
        target.rl_delivery_qty_now = Utils.findRequiredViewAsType(source, R.id.rl_delivery_qty_now, "field 'rl_delivery_qty_now'", RelativeLayout.class);
        target.tv_delivery_qty_now_label = Utils.findRequiredViewAsType(source, R.id.tv_delivery_qty_now_label, "field 'tv_delivery_qty_now_label'", TextView.class);
        target.purchase_finish_count = Utils.findRequiredViewAsType(source, R.id.purchase_finish_count, "field 'purchase_finish_count'", TextView.class);
        target.tv_sale_count_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_label, "field 'tv_sale_count_label'", TextView.class);
    }

    @Override
    public void unbind() {
        SalesPurchaseOrderProductActivity target = this.target;
        // The local copy lets this.target be cleared before the fields. A repeated call therefore
        // hits this check and throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_cost = null;
        target.rl_delivery_qty = null;
        target.tv_delivery_qty_label = null;
        target.rl_delivery_qty_now = null;
        target.tv_delivery_qty_now_label = null;
        target.purchase_finish_count = null;
        target.tv_sale_count_label = null;

        // The parent binding clears its own fields and its own target last.
        super.unbind();
    }
}
