/*
 * Wires the back image and the submit/share button of SaleResultReportActivity to its onClick
 * through ButterKnife's debouncing listener, on top of the views bound by the base list binding.
 * The constructor must run on the UI thread. unbind detaches both listeners and drops the
 * references, then lets the base binding clear its own.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class SaleResultReportActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {

    private SaleResultReportActivity target;
    private View titleBackView;
    private View submitView;

    @UiThread
    public SaleResultReportActivity_ViewBinding(final SaleResultReportActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the layout lacks this id, naming the onClick method in its
        // message.
        View view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            titleBackView.setOnClickListener(null);
            titleBackView = null;

            submitView.setOnClickListener(null);
            submitView = null;
        }
        super.unbind();
    }


}
