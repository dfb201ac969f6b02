/*
 * ButterKnife binding for the report view binding. The base binding handles the inherited fields,
 * then cfv_total is looked up and fails if it is missing or not a CustomFillLayout. unbind clears
 * the field and the target, throws IllegalStateException on a second call, and then lets the base
 * unbind.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class DeliveryReceivingReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private DeliveryReceivingReportViewBinding2 target;

    @UiThread
    public DeliveryReceivingReportViewBinding2_ViewBinding(DeliveryReceivingReportViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    }

    @Override
    public void unbind() {
        DeliveryReceivingReportViewBinding2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cfv_total = null;

        super.unbind();
    }
}
