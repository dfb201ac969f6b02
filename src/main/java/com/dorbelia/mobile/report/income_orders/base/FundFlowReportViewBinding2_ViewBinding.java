/*
 * Binds cfv_total for FundFlowReportViewBinding2 after the base binding runs, and clears it again
 * in unbind. A second unbind throws IllegalStateException.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class FundFlowReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private FundFlowReportViewBinding2 binding;

    @UiThread
    public FundFlowReportViewBinding2_ViewBinding(FundFlowReportViewBinding2 binding, View source) {
        super(binding, source);
        this.binding = binding;

        // Butterknife's required lookup throws when the layout has no cfv_total view of this type.
        binding.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);

    }

    @Override
    public void unbind() {
        FundFlowReportViewBinding2 binding = this.binding;
        // A null binding means unbind has already run once.
        if (binding == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the view field so that any later unbind call fails fast.
        this.binding = null;

        binding.cfv_total = null;

        super.unbind();
    }
}
