/*
 * Adds three DeliveryOrderProductActivity fields on top of the base binding and wires no listeners
 * of its own, so tv_commit keeps the base's billClick listener. unbind nulls these three fields
 * and then leaves everything else to super.unbind. A layout for this activity therefore needs
 * tv_commit, rl_customer_number and et_customer_number as well as the base ids.
 */
package com.dorbelia.mobile.activity.delivery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DeliveryOrderProductActivity_ViewBinding extends BaseOrderProductActivity2_ViewBinding {
    private DeliveryOrderProductActivity target;

    @UiThread
    public DeliveryOrderProductActivity_ViewBinding(DeliveryOrderProductActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.rl_customer_number = Utils.findRequiredViewAsType(source, R.id.rl_customer_number, "field 'rl_customer_number'", RelativeLayout.class);
        target.et_customer_number = Utils.findRequiredViewAsType(source, R.id.et_customer_number, "field 'et_customer_number'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryOrderProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_commit = null;
        target.rl_customer_number = null;
        target.et_customer_number = null;

        super.unbind();
    }
}
