/*
 * Binds ProductFineCodeActivity's annotated fields to views in the source layout and sends clicks
 * on the add button and the back image to its click method. Each lookup fails with an error that
 * names the field or method when the layout lacks that id. unbind nulls every bound field and
 * detaches both listeners, and a second call throws.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;

public class ProductFineCodeActivity_ViewBinding implements Unbinder {
    private ProductFineCodeActivity target;

    private View viewSubmit;
    private View viewTitleBack;

    @UiThread
    public ProductFineCodeActivity_ViewBinding(final ProductFineCodeActivity target, View source) {
        // The target is kept so unbind can clear its fields later.
        this.target = target;

        View view;
        target.tv_total_batch = Utils.findRequiredViewAsType(source, R.id.tv_total_batch, "field 'tv_total_batch'", TextView.class);
        target.tv_total_inventory = Utils.findRequiredViewAsType(source, R.id.tv_total_inventory, "field 'tv_total_inventory'", TextView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", ScrollView.class);
        target.lv_classify = Utils.findRequiredViewAsType(source, R.id.lv_classify, "field 'lv_classify'", NoRollSwipeMenuListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        // ll_submit is looked up once and serves as both a field and a click source; castView
        // checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'click'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        // The view is kept so unbind can detach its listener even after the target's field has
        // been nulled.
        viewSubmit = view;
        // The debouncing listener drops a click that comes too soon after another one, and click()
        // then applies the activity's own per-id throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        // The back image is not stored in a field, so only its click is bound.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'click'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled below.
        ProductFineCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_batch = null;
        target.tv_total_inventory = null;
        target.title_txt = null;
        target.rl_total = null;
        target.srv_list_container = null;
        target.lv_classify = null;
        target.rl_no_data = null;
        target.ll_submit = null;
        target.iv_submit = null;

        // Listeners are detached so the views no longer hold references back to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
