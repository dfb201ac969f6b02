/*
 * Connects RequisitionListActivity's bound fields and click handler to the views under a given
 * root. Each required view is looked up by id and cast to its field's type, and the back and
 * submit views get debouncing listeners that forward to requisitionListClick. unbind nulls every
 * field and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.requisition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class RequisitionListActivity_ViewBinding implements Unbinder {
    private RequisitionListActivity target;

    @UiThread
    public RequisitionListActivity_ViewBinding(RequisitionListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a layout without these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'requisitionListClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        // Kept so unbind can remove the listener from this exact view.
        titleBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before requisitionListClick
        // applies its own repeat check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requisitionListClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'requisitionListClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requisitionListClick(v);
            }
        });
        // The remaining views have no click handler, so each is found and cast in one call.
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.rl_sale_container = Utils.findRequiredViewAsType(source, R.id.rl_sale_container, "field 'rl_sale_container'", RelativeLayout.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    private View titleBackView;
    private View submitView;

    @Override
    @CallSuper
    public void unbind() {
        RequisitionListActivity target = this.target;
        // Clearing target first makes a second unbind call fail fast instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_back_img = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.title_txt = null;
        target.vPager = null;
        target.rl_sale_container = null;
        target.drawer = null;
        target.left = null;
        target.slideTitleView = null;
        target.slideSelectView = null;
        target.tv_content = null;
        target.ll_view = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the forwarding callbacks.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
