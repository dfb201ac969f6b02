/*
 * Connects the three summary TextViews of DeliveryReceivingRemindReportViewBinding2 to their
 * layout ids, on top of the base report bindings. The constructor looks each view up in source,
 * and the lookup fails if a view is missing or of another type. unbind clears these fields first
 * and then the base bindings.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;

public class DeliveryReceivingRemindReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private DeliveryReceivingRemindReportViewBinding2 target;

    @UiThread
    public DeliveryReceivingRemindReportViewBinding2_ViewBinding(DeliveryReceivingRemindReportViewBinding2 target, View source) {
        super(target, source);

        this.target = target;

        target.saleQty = Utils.findRequiredViewAsType(source, R.id.sale_purchase_qty, "field 'saleQty'", TextView.class);
        target.deliveriedQty = Utils.findRequiredViewAsType(source, R.id.deliveried_receivied_qty, "field 'deliveriedQty'", TextView.class);
        target.noDeliveriedQty = Utils.findRequiredViewAsType(source, R.id.no_deliveried_receivied_qty, "field 'noDeliveriedQty'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryReceivingRemindReportViewBinding2 target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saleQty = null;
        target.deliveriedQty = null;
        target.noDeliveriedQty = null;

        super.unbind();
    }
}
