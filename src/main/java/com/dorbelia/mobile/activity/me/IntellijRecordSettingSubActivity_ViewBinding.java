/*
 * Connects the settings screen's title, description texts and three price-option icons to the
 * activity's fields, and sends taps on the back image and on each icon to the activity's
 * subSelectClick. The constructor does every lookup at once and fails fast if any view is missing
 * from the layout. unbind later drops each field and listener. The three icons are bound twice,
 * once as click targets and once in the iv_checks array, so both point at the same views.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordSettingSubActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. unbind sets it to null, which also marks the
     * binding as released.
     */
    private IntellijRecordSettingSubActivity activity;
    private View titleBackImg;
    private View followOrderPriceIcon;
    private View flowProductPriceIcon;
    private View orderProductNewPriceIcon;

    @UiThread
    public IntellijRecordSettingSubActivity_ViewBinding(final IntellijRecordSettingSubActivity activity, View source) {
        this.activity = activity;

        // Each required lookup throws, with the quoted field name in its message, when the id is
        // not found under source. A layout change therefore shows up at bind time rather than as a
        // null field later.
        activity.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        activity.tv_attr_desc = Utils.findRequiredViewAsType(source, R.id.tv_attr_desc, "field 'tv_attr_desc'", TextView.class);
        activity.tv_follow_order_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_follow_order_price_desc, "field 'tv_follow_order_price_desc'", TextView.class);
        activity.tv_order_product_new_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_product_new_price_desc, "field 'tv_order_product_new_price_desc'", TextView.class);

        titleBackImg = Utils.findRequiredView(source, R.id.title_back_img, "method 'subSelectClick'");
        // The debouncing listener drops extra taps that arrive in quick succession, so a double
        // tap calls subSelectClick once. The tapped view is passed along, so the handler can tell
        // the four sources apart by id.
        titleBackImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.subSelectClick(v);
            }
        });

        followOrderPriceIcon = Utils.findRequiredView(source, R.id.iv_follow_order_price, "method 'subSelectClick'");
        followOrderPriceIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.subSelectClick(v);
            }
        });

        flowProductPriceIcon = Utils.findRequiredView(source, R.id.iv_flow_product_price, "method 'subSelectClick'");
        flowProductPriceIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.subSelectClick(v);
            }
        });

        orderProductNewPriceIcon = Utils.findRequiredView(source, R.id.iv_order_product_new_price, "method 'subSelectClick'");
        orderProductNewPriceIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.subSelectClick(v);
            }
        });

        // The array order is follow-order price, then flow-product price, then order-product new
        // price. Any code that indexes iv_checks depends on this order.
        activity.iv_checks = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.iv_follow_order_price, "field 'iv_checks'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_flow_product_price, "field 'iv_checks'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_order_product_new_price, "field 'iv_checks'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        IntellijRecordSettingSubActivity activity = this.activity;
        // A second call throws instead of doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.title_txt = null;
        activity.tv_attr_desc = null;
        activity.tv_follow_order_price_desc = null;
        activity.tv_order_product_new_price_desc = null;
        activity.iv_checks = null;

        titleBackImg.setOnClickListener(null);
        titleBackImg = null;
        followOrderPriceIcon.setOnClickListener(null);
        followOrderPriceIcon = null;
        flowProductPriceIcon.setOnClickListener(null);
        flowProductPriceIcon = null;
        orderProductNewPriceIcon.setOnClickListener(null);
        orderProductNewPriceIcon = null;
    }
}
