/*
 * Binds this screen's views on top of the base class binding. The constructor looks up each view
 * by id in source and stores it in the matching field of the target, and unbind clears those
 * fields again. Each lookup is required and typed, and is named after its field for the error
 * raised when a view is missing or of another type.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;

public class ProductClassifyActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private ProductClassifyActivity target;

    @UiThread
    public ProductClassifyActivity_ViewBinding(ProductClassifyActivity target, View source) {
        // The base binding runs first, so the inherited list views are set before these.
        super(target, source);
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.title_back_img,
                "field 'll_back'", LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt,
                "field 'title_txt'", TextView.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit,
                "field 'll_submit'", LinearLayout.class);
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit,
                "field 'iv_submit'", ImageView.class);
        target.productTypeIndicator = Utils.findRequiredViewAsType(source, R.id.layout_product_type_indicator,
                "field 'productTypeIndicator'", ProductTypeIndicator.class);
        target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print,
                "field 'll_print'", LinearLayout.class);
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print,
                "field 'iv_print'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductClassifyActivity target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_back = null;
        target.title_txt = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.productTypeIndicator = null;
        target.ll_print = null;
        target.iv_print = null;
        // Base fields are released last, after this class's own.
        super.unbind();
    }
}
