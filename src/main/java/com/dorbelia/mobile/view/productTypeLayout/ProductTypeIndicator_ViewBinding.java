/*
 * Binds the indicator's container field to the LinearLayout with id ll_product_type_container in
 * the given view, failing if that view is missing or of another type. unbind nulls the field and
 * the target. A second call throws IllegalStateException, because the target is already cleared.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductTypeIndicator_ViewBinding implements Unbinder {
    private ProductTypeIndicator target;

    @UiThread
    public ProductTypeIndicator_ViewBinding(ProductTypeIndicator target, View source) {
        this.target = target;

        target.llProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_type_container, "field 'llProductTypeContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTypeIndicator target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llProductTypeContainer = null;
    }
}
