/*
 * Binds the keeper picker's title, list, submit button and no-data view to the activity. It routes
 * submit and back clicks to the activity's onClick. unbind() clears those fields and listeners and
 * throws if called twice.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectWarehouseKeeperActivity_ViewBinding implements Unbinder {
    private SelectWarehouseKeeperActivity target;

    /**
     * Kept only so unbind() can detach their click listeners.
     */
    private View viewSubmit;
    private View viewTitleBack;

    @UiThread
    public SelectWarehouseKeeperActivity_ViewBinding(final SelectWarehouseKeeperActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        // ll_submit is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        // The back button has a listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWarehouseKeeperActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.lv_data = null;
        target.ll_submit = null;
        target.rl_no_data = null;

        // Removing the listeners releases their references to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
