/*
 * Connects the activity to its views: it assigns the showData layout to the activity's field and
 * sends clicks on ll_submit and title_back_img to the activity's onClick through debouncing
 * listeners. unbind undoes this by clearing the field and both listeners.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class ProductSalesPreviewReportActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private ProductSalesPreviewReportActivity target;

    private View backView;

    private View submitView;

    @UiThread
    public ProductSalesPreviewReportActivity_ViewBinding(final ProductSalesPreviewReportActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the layout has no view with that id.
        target.showData = Utils.findRequiredViewAsType(source, R.id.showData, "field 'showData'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view;
        // The debouncing listener drops a click that comes too soon after another, on top of the
        // activity's own duplicate check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProductSalesPreviewReportActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showData = null;

        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base bindings are released only after this class's own.
        super.unbind();
    }
}
