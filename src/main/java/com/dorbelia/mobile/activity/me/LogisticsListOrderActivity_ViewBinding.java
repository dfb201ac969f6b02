/*
 * Adds this screen's click routing on top of the base list binding. Debounced taps on the back
 * image and the submit area go to the activity's onClick, which branches on the view id.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class LogisticsListOrderActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Non-null until unbind, which uses it to detect a repeated call.
     */
    private LogisticsListOrderActivity activity;
    private View titleBackView;
    private View submitView;

    @UiThread
    public LogisticsListOrderActivity_ViewBinding(final LogisticsListOrderActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        titleBackView = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        submitView = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call. This class clears its own listeners before the base class
        // releases its bindings.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        super.unbind();
    }
}
