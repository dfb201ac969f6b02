/*
 * Once the inherited setup has run, hides the yards, batch, delivery-count and requisition-count
 * rows, and lets callers relabel the spec and color sections.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

public class BaseProcessOrderProductViewBinding extends BaseOrderProductInfoViewBinding<OrderProductActions> {

    @BindView(com.dorbelia.mobile.R.id.tv_spec_label)
    protected TextView tv_spec_label;

    @BindView(com.dorbelia.mobile.R.id.tv_color_label)
    protected TextView tv_color_label;

    @Override
    public void onReady() {
        // Called first so these hides override whatever visibility the inherited onReady set.
        super.onReady();
        ll_yards.setVisibility(View.GONE);
        rl_batch.setVisibility(View.GONE);
        rl_delivery_count.setVisibility(View.GONE);
        rl_requisition_count.setVisibility(View.GONE);
    }

    public void setSpecLabel(String lable) {
        tv_spec_label.setText(lable);
    }

    public void setColorLabel(String label) {
        tv_color_label.setText(label);
    }
}
