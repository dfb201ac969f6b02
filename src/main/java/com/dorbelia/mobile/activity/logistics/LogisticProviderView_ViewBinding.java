/*
 * Assigns LogisticProviderView's view fields from the inflated hierarchy and clears them again.
 * The constructor looks up each id with the required type, and unbind nulls the same fields and
 * may run only once per binding.
 */
package com.dorbelia.mobile.activity.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticProviderView_ViewBinding implements Unbinder {
    private LogisticProviderView target;

    @UiThread
    public LogisticProviderView_ViewBinding(LogisticProviderView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type.
        target.iv_select_logistics_dealer = Utils.findRequiredViewAsType(source, R.id.iv_select_logistics_dealer, "field 'iv_select_logistics_dealer'", ImageView.class);
        target.tv_logistics_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_name, "field 'tv_logistics_dealer_name'", TextView.class);
        target.tv_logistics_dealer_address = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_address, "field 'tv_logistics_dealer_address'", TextView.class);
        target.tv_logistics_dealer_distance = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_distance, "field 'tv_logistics_dealer_distance'", TextView.class);
        target.tv_logistics_dealer_time = Utils.findRequiredViewAsType(source, R.id.tv_logistics_dealer_time, "field 'tv_logistics_dealer_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticProviderView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_select_logistics_dealer = null;
        target.tv_logistics_dealer_name = null;
        target.tv_logistics_dealer_address = null;
        target.tv_logistics_dealer_distance = null;
        target.tv_logistics_dealer_time = null;
    }
}
