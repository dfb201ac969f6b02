/*
 * Binds the layout's lvProductType field to the ListView with id lv_product_type in the given root
 * view, failing when it is absent or of another type. unbind clears both the field and the target.
 * A repeated unbind throws IllegalStateException.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductTypeLayout_ViewBinding implements Unbinder {
    private ProductTypeLayout target;

    @UiThread
    public ProductTypeLayout_ViewBinding(ProductTypeLayout target, View source) {
        this.target = target;

        target.lvProductType = Utils.findRequiredViewAsType(source, R.id.lv_product_type, "field 'lvProductType'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTypeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvProductType = null;
    }
}
