/*
 * Connects the activity's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each of the six views as a required view
 * of the expected type; unbind nulls them so the activity no longer holds the views.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.compat.ProdRemarkEditTextCompat;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;

public class ProductTypeActivity_ViewBinding implements Unbinder {
    private ProductTypeActivity target;

    @UiThread
    public ProductTypeActivity_ViewBinding(ProductTypeActivity target, View source) {
        this.target = target;

        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ProdRemarkEditTextCompat.class);
        target.flProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.fl_product_type_container, "field 'flProductTypeContainer'", FrameLayout.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.tvParentProductType = Utils.findRequiredViewAsType(source, R.id.tv_top_product_type, "field 'tvParentProductType'", TextView.class);
        target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.layout_product_type_indicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTypeActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProductName = null;
        target.etRemark = null;
        target.flProductTypeContainer = null;
        target.llSubmit = null;
        target.tvParentProductType = null;
        target.productTypeIndicator = null;
    }
}
