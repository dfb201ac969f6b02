/*
 * Connects each annotated field of OrderProductHeaderOldView to its view in the inflated layout
 * and clears the fields on unbind. ButterKnife.bind runs the constructor on the UI thread. For
 * each field it finds the id under source and casts it to the declared type; a missing view or
 * wrong type raises an error that names the field. unbind may succeed only once: it clears the
 * stored target before touching the fields, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.view.OrderProductHeaderView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Holds the bound view until unbind; a null value marks the binding as cleared.
 */
public class OrderProductHeaderOldView_ViewBinding implements Unbinder {
    private OrderProductHeaderOldView target;

    /**
     * Each lookup below must match a field declared on the view with the same id and type, or
     * binding fails when the view is constructed.
     */
    @UiThread
    public OrderProductHeaderOldView_ViewBinding(OrderProductHeaderOldView target, View source) {
        this.target = target;

        // The quoted string is the field description used in the error if this view is absent or
        // not an ImageView.
        target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
        target.rl_close_pop = Utils.findRequiredViewAsType(source, R.id.rl_close_pop, "field 'rl_close_pop'", RelativeLayout.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_total_amt_type = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_type, "field 'tv_total_amt_type'", TextView.class);
        target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
        target.ll_total_amt = Utils.findRequiredViewAsType(source, R.id.ll_total_amt, "field 'll_total_amt'", LinearLayout.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        target.rl_all_price = Utils.findRequiredViewAsType(source, R.id.rl_all_price, "field 'rl_all_price'", RelativeLayout.class);
        target.purchase_finish_count = Utils.findRequiredViewAsType(source, R.id.purchase_finish_count, "field 'purchase_finish_count'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_sale_count_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_label, "field 'tv_sale_count_label'", TextView.class);
        target.sale_count = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'sale_count'", TextView.class);
        target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
        // tv_1 and tv_2 are the views that setTextLabel1 and setWeightInfo write to.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
        target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
        target.tv_edit_cost = Utils.findRequiredViewAsType(source, R.id.tv_edit_cost, "field 'tv_edit_cost'", TextView.class);
        target.rl_cost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rl_cost'", RelativeLayout.class);
        // rl_order_header and rl_requisition_header are the two headers that showRequisitionHeader
        // switches between.
        target.rl_order_header = Utils.findRequiredViewAsType(source, R.id.rl_order_header, "field 'rl_order_header'", RelativeLayout.class);
        target.tv_warehouse_out_number = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_out_number, "field 'tv_warehouse_out_number'", TextView.class);
        target.ll_warehouse_out_number = Utils.findRequiredViewAsType(source, R.id.ll_warehouse_out_number, "field 'll_warehouse_out_number'", LinearLayout.class);
        target.tv_warehouse_enter_number = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_enter_number, "field 'tv_warehouse_enter_number'", TextView.class);
        target.ll_warehouse_enter_number = Utils.findRequiredViewAsType(source, R.id.ll_warehouse_enter_number, "field 'll_warehouse_enter_number'", LinearLayout.class);
        target.rl_requisition_header = Utils.findRequiredViewAsType(source, R.id.rl_requisition_header, "field 'rl_requisition_header'", RelativeLayout.class);
        // After the last assignment every field is set, so the view's methods can use them as soon
        // as its constructor returns.
        target.rl_pop_layout_top = Utils.findRequiredViewAsType(source, R.id.rl_pop_layout_top, "field 'rl_pop_layout_top'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderProductHeaderOldView target = this.target;
        // Clearing target before the fields means a repeat unbind fails fast rather than nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled, so any later call into the view that uses a bound field gets null
        // until bind runs again.
        target.product_img = null;
        target.rl_close_pop = null;
        target.tv_product_name = null;
        target.tv_total_amt_type = null;
        target.tv_total_amt = null;
        target.ll_total_amt = null;
        target.tv_weight = null;
        target.rl_all_price = null;
        target.purchase_finish_count = null;
        target.tv_discount = null;
        target.tv_sale_count_label = null;
        target.sale_count = null;
        target.rl_continue = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.rl_order = null;
        target.tv_cost = null;
        target.tv_edit_cost = null;
        target.rl_cost = null;
        target.rl_order_header = null;
        target.tv_warehouse_out_number = null;
        target.ll_warehouse_out_number = null;
        target.tv_warehouse_enter_number = null;
        target.ll_warehouse_enter_number = null;
        target.rl_requisition_header = null;
        target.rl_pop_layout_top = null;
    }
}
