/*
 * Connects ProductSalesPreviewReportViewBinding2 to its layout. The constructor runs the base
 * bindings and then looks up showData by id, failing if the view is missing or of another type.
 * unbind clears that field before the base unbind runs.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;

public class ProductSalesPreviewReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private ProductSalesPreviewReportViewBinding2 target;

    @UiThread
    public ProductSalesPreviewReportViewBinding2_ViewBinding(ProductSalesPreviewReportViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        target.showData = Utils.findRequiredViewAsType(source, R.id.showData, "field 'showData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductSalesPreviewReportViewBinding2 target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.showData = null;

        super.unbind();
    }
}
