/*
 * ButterKnife binder for PayReceiveListActivity that builds on the base list binder. super binds
 * the shared list views first; this binder then fills seven fields of its own and sends back and
 * submit clicks to target.onClick. unbind clears its own fields and listeners, then calls
 * super.unbind last, so the base bindings are released after these.
 */
package com.dorbelia.mobile.activity.client;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;

/**
 * Binds the receipts/payments list's own views (@BindView fields of PayReceiveListActivity) and
 * its two click views to target.onClick, on top of the base list bindings.
 */
public class PayReceiveListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Kept apart from the parent's target so this binder's unbind can clear its own fields.
     */
    private PayReceiveListActivity target;

    private View viewBack;
    private View viewSubmit;

    @UiThread
    public PayReceiveListActivity_ViewBinding(final PayReceiveListActivity target, View source) {
        // The parent sets up its own target and list views here, before this binder touches any
        // field.
        super(target, source);

        this.target = target;

        View view;
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        // select_view is optional: selectView stays null when the layout lacks it, while a missing
        // id among the required views around it throws.
        target.selectView = Utils.findOptionalViewAsType(source, R.id.select_view, "field 'selectView'", TitleSimpleSelectView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'left'", RelativeLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.pop_main_view = Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'pop_main_view'", LinearLayout.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayReceiveListActivity target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slideSelectView = null;
        target.selectView = null;
        target.drawer = null;
        target.left = null;
        target.ll_view = null;
        target.pop_main_view = null;
        target.slideTitleView = null;

        // Detaching the listeners drops the target reference they captured.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The base bindings are cleared last, after this binder's own.
        super.unbind();
    }
}
