/*
 * Assigns the three extra view fields of SalesPurchaseBaseOrderProductViewBinding from a source
 * view, after the parent constructor has bound the inherited fields. unbind reverses this: it
 * clears its own fields first and then lets the parent clear the rest.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SalesPurchaseBaseOrderProductViewBinding_ViewBinding extends BaseOrderProductInfoViewBinding_ViewBinding {
    private SalesPurchaseBaseOrderProductViewBinding target;

    @UiThread
    public SalesPurchaseBaseOrderProductViewBinding_ViewBinding(SalesPurchaseBaseOrderProductViewBinding target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is typed and required, so the layout must contain these ids with matching
        // view classes.
        target.rl_cost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rl_cost'", RelativeLayout.class);
        target.purchase_finish_count = Utils.findRequiredViewAsType(source, R.id.purchase_finish_count, "field 'purchase_finish_count'", TextView.class);
        target.tv_sale_count_label = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_label, "field 'tv_sale_count_label'", TextView.class);
    }

    @Override
    public void unbind() {
        SalesPurchaseBaseOrderProductViewBinding target = this.target;
        // A second unbind call throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_cost = null;
        target.purchase_finish_count = null;
        target.tv_sale_count_label = null;

        super.unbind();
    }
}
