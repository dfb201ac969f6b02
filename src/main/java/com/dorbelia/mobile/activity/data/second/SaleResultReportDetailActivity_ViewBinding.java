/*
 * Binds the sales-result order list's title, client-name and name-row views to
 * SaleResultReportDetailActivity, and sends back and more-button clicks to its onClick. unbind
 * clears these fields and listeners, then lets the superclass release the shared list views.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class SaleResultReportDetailActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {

    private SaleResultReportDetailActivity target;

    private View titleBackView;//返回图片
    private View submitView;

    @UiThread
    public SaleResultReportDetailActivity_ViewBinding(final SaleResultReportDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        // The title view is stored in salesName, so the activity writes the salesperson's name
        // into the title bar.
        target.salesName = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'salesName'", TextView.class);
        target.tv_clientName = Utils.findRequiredViewAsType(view, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
        target.rl_name = Utils.findRequiredViewAsType(view, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);

        titleBackView = Utils.findRequiredView(view, R.id.title_back_img, "method 'onClick'");
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The more button shares the back button's handler; onClick tells them apart by view id.
        submitView = Utils.findRequiredView(view, R.id.ll_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaleResultReportDetailActivity target = this.target;
        // Calling unbind twice throws instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.salesName = null;
        target.tv_clientName = null;
        target.rl_name = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // The superclass is released last, after this class's own fields.
        super.unbind();
    }
}
