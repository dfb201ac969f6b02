/*
 * Connects the select-product views and click handlers to a BaseSelectProductActivity and releases
 * them again. The constructor looks up each required view by id, stores it in the target's fields
 * and routes clicks on the submit and cart views to productListClickExtend through debouncing
 * listeners. unbind reverses each step, then hands over to the base binding.
 */
package com.dorbelia.mobile.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.ui.activity.BaseProductActivity_ViewBinding;

public class BaseSelectProductActivity_ViewBinding extends BaseProductActivity_ViewBinding {
    /**
     * Held until unbind, where setting it to null marks the bindings as cleared.
     */
    private BaseSelectProductActivity target;

    private View viewProductSubmit;
    private View viewLeftCart;

    @UiThread
    public BaseSelectProductActivity_ViewBinding(final BaseSelectProductActivity target, View source) {
        // The base binding fills the inherited fields first.
        super(target, source);

        this.target = target;

        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.select_product_money, "field 'totalPriceTv'", TextView.class);
        target.select_product_je = Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
        target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
        // The view is kept in a field so unbind can detach its listener; a missing required view
        // makes the lookup throw, and the description names the field and method.
        viewProductSubmit = Utils.findRequiredView(source, R.id.productSubmit, "field 'productSubmit' and method 'productListClickExtend'");
        target.productSubmit = Utils.castView(viewProductSubmit, R.id.productSubmit, "field 'productSubmit'", TextView.class);
        viewProductSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.productListClickExtend(v);
            }
        });
        target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
        target.pop_main_view = Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'pop_main_view'", RelativeLayout.class);
        // The cart view is bound only for its click, so no target field is set.
        viewLeftCart = Utils.findRequiredView(source, R.id.left_cart, "method 'productListClickExtend'");
        viewLeftCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.productListClickExtend(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseSelectProductActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.totalPriceTv = null;
        target.select_product_je = null;
        target.amt_log = null;
        target.productSubmit = null;
        target.ll_chart = null;
        target.pop_main_view = null;

        viewProductSubmit.setOnClickListener(null);
        viewProductSubmit = null;
        viewLeftCart.setOnClickListener(null);
        viewLeftCart = null;

        // The base bindings are released after this class's own.
        super.unbind();
    }
}
