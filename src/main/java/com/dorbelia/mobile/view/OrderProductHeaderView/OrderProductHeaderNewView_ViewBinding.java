/*
 * Connects each annotated field of OrderProductHeaderNewView to its view in the inflated layout
 * and clears the fields again on unbind. ButterKnife.bind runs the constructor on the UI thread;
 * it looks up each id under source and casts it to the field's type. findRequiredViewAsType fails,
 * naming the field, if a view is missing or of the wrong type. unbind works once: it drops the
 * target first, so a second call throws IllegalStateException. It then nulls every field so the
 * binding no longer reaches the child views.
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

public class OrderProductHeaderNewView_ViewBinding implements Unbinder {

    private OrderProductHeaderNewView target;

    @UiThread
    public OrderProductHeaderNewView_ViewBinding(OrderProductHeaderNewView target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the lookup or cast fails.
        target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
        target.rl_close_pop = Utils.findRequiredViewAsType(source, R.id.rl_close_pop, "field 'rl_close_pop'", RelativeLayout.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_product_inventory = Utils.findRequiredViewAsType(source, R.id.tv_product_inventory, "field 'tv_product_inventory'", TextView.class);
        target.ll_product_inventory = Utils.findRequiredViewAsType(source, R.id.ll_product_inventory, "field 'll_product_inventory'", LinearLayout.class);
        target.tv_product_purchase_number = Utils.findRequiredViewAsType(source, R.id.tv_product_purchase_number, "field 'tv_product_purchase_number'", TextView.class);
        target.rl_product_inventory_purchase = Utils.findRequiredViewAsType(source, R.id.rl_product_inventory_purchase, "field 'rl_product_inventory_purchase'", RelativeLayout.class);
        target.tv_product_sale_number = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_number, "field 'tv_product_sale_number'", TextView.class);
        target.rl_product_sale = Utils.findRequiredViewAsType(source, R.id.rl_product_sale, "field 'rl_product_sale'", RelativeLayout.class);
        target.ll_product_purchase = Utils.findRequiredViewAsType(source, R.id.ll_product_purchase, "field 'll_product_purchase'", LinearLayout.class);
        target.rl_pop_layout_top = Utils.findRequiredViewAsType(source, R.id.rl_pop_layout_top, "field 'rl_pop_layout_top'", RelativeLayout.class);
        // This is the container that renderPriceItems fills with rows and refreshItemValue
        // searches.
        target.ll_product_price = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'll_product_price'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderProductHeaderNewView target = this.target;
        // Reading and clearing target before nulling the fields makes a repeat call fail at once
        // rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any method of the view that touches a bound field gets null until bind runs
        // again.
        target.product_img = null;
        target.rl_close_pop = null;
        target.tv_product_name = null;
        target.tv_product_inventory = null;
        target.ll_product_inventory = null;
        target.tv_product_purchase_number = null;
        target.rl_product_inventory_purchase = null;
        target.tv_product_sale_number = null;
        target.rl_product_sale = null;
        target.ll_product_purchase = null;
        target.rl_pop_layout_top = null;
        target.ll_product_price = null;
    }
}
