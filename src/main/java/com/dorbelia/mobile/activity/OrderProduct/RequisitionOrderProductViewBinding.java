/*
 * When ready, shows the old header in its requisition form along with the requisition-count row,
 * and hides the price, order-count, delivery-count, amount and warehouse views.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

/**
 *领料单商品
 */

public class RequisitionOrderProductViewBinding extends BaseOrderProductInfoViewBinding<OrderProductActions> {

    @BindView(com.dorbelia.mobile.R.id.ll_order_count)
    protected LinearLayout ll_order_count;


    @Override
    public void onReady() {
        // Runs first so these visibility choices override the inherited ones.
        super.onReady();
        view_header_old.setVisibility(View.VISIBLE);
        view_header_new.setVisibility(View.GONE);
        view_header_old.showRequisitionHeader();
        rl_product_unit_price.setVisibility(View.GONE);
        ll_order_count.setVisibility(View.GONE);
        rl_delivery_count.setVisibility(View.GONE);
        rl_requisition_count.setVisibility(View.VISIBLE);

        // GONE rather than INVISIBLE, so the amount and its label take no space here.
        tv_amt.setVisibility(View.GONE);
        tv_amt_label.setVisibility(View.GONE);
        rl_warehouse.setVisibility(View.GONE);
    }
}
