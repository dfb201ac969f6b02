/*
 * Extends the base colour binding by finding the title back image and sending its debounced clicks
 * to backClicked. unbind clears the target and that listener before the base bindings are
 * released, and a second call throws.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductColorActivity_ViewBinding extends BaseProductColorActivity_ViewBinding {
    private ProductColorActivity target;

    private View viewTitleBack;

    @UiThread
    public ProductColorActivity_ViewBinding(final ProductColorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string only appears in the exception thrown when the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'backClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so unbinding twice fails here.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        super.unbind();
    }
}
