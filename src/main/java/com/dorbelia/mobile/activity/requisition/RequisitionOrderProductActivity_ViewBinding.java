/*
 * Binds the two extra rows of the requisition product screen to its activity's fields, after the
 * base order product binding has attached its own views, and clears both again on unbind.
 */
package com.dorbelia.mobile.activity.requisition;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity_ViewBinding;

public class RequisitionOrderProductActivity_ViewBinding extends BaseOrderProductInfoActivity_ViewBinding {
    private RequisitionOrderProductActivity target;

    @UiThread
    public RequisitionOrderProductActivity_ViewBinding(RequisitionOrderProductActivity target, View source) {
        // The base binding runs first, so its fields are already set before these two lookups run.
        super(target, source);

        this.target = target;

        target.ll_order_count = Utils.findRequiredViewAsType(source, R.id.ll_order_count, "field 'll_order_count'", LinearLayout.class);
        target.rl_requisition_count = Utils.findRequiredViewAsType(source, R.id.rl_requisition_count, "field 'rl_requisition_count'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RequisitionOrderProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_order_count = null;
        target.rl_requisition_count = null;

        // These fields are cleared before the base ones. A second unbind throws at the check
        // above, so the base unbind is never reached twice.
        super.unbind();
    }
}
