/*
 * Wires the four view fields of a RefundItemAdapter.ViewHolder to views found by id under a row
 * view, and nulls them again on unbind. unbind works only once per binding object: it clears its
 * target first and throws IllegalStateException if called again.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class RefundItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RefundItemAdapter.ViewHolder target;

    @UiThread
    public RefundItemAdapter$ViewHolder_ViewBinding(RefundItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or the view is not of
        // the given class. Note that flow_totalAmt feeds tv_deliveiedAmt_total.
        target.tv_productDetails = Utils.findRequiredViewAsType(source, R.id.flow_productDetails, "field 'tv_productDetails'", TextView.class);
        target.tv_deliveiedAmt_total = Utils.findRequiredViewAsType(source, R.id.flow_totalAmt, "field 'tv_deliveiedAmt_total'", TextView.class);
        target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_productDetails = null;
        target.tv_deliveiedAmt_total = null;
        target.iv_right_icon = null;
        target.cfv_total = null;
    }
}
