/*
 * Connects a BaseClientVendorActivity to its layout: after the parent binding, the constructor
 * fills the three total text fields and routes the back image and submit area to the activity's
 * onClick. unbind may succeed once per binding: it clears those fields, detaches both listeners
 * and then hands over to the parent.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class BaseClientVendorActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private BaseClientVendorActivity target;

    /**
     * Kept only so unbind can remove their listeners, since no activity field holds these views.
     */
    private View titleBackView;
    private View submitView;

    @UiThread
    public BaseClientVendorActivity_ViewBinding(final BaseClientVendorActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
        target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws instead of clearing again.
        BaseClientVendorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tv_totalQty = null;
        target.tv_totalCartons = null;
        target.tv_totalAmt = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
