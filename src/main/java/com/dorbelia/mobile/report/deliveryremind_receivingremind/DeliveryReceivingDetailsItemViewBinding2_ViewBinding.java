/*
 * Binds DeliveryReceivingDetailsItemViewBinding2 in ButterKnife style: it finds the required views
 * in source, assigns them to the target fields, and sends clicks on the message row and the back
 * image through debouncing listeners to target.onClick. unbind clears these fields and listeners
 * and can run only once.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DeliveryReceivingDetailsItemViewBinding2_ViewBinding implements Unbinder {
    private DeliveryReceivingDetailsItemViewBinding2 target;
    /**
     * Both clicked views are kept so unbind can remove their listeners.
     */
    private View llIgnoreView;
    private View titleBackView;


    @UiThread
    public DeliveryReceivingDetailsItemViewBinding2_ViewBinding(final DeliveryReceivingDetailsItemViewBinding2 target, View source) {
        this.target = target;

        // Each required lookup fails with the given description when the view is missing from
        // source.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        View ll_ignore_message = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'onClick'");
        target.ll_ignore_message = Utils.castView(ll_ignore_message, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
        llIgnoreView = ll_ignore_message;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        ll_ignore_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // The back image only gets a click listener; it has no field on the target.
        View back_view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView = back_view;
        back_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryReceivingDetailsItemViewBinding2 target = this.target;
        // A second unbind throws, because the target reference was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_txt = null;
        target.ll_ignore_message = null;
        target.tv_ignore = null;
        target.listview = null;

        llIgnoreView.setOnClickListener(null);
        llIgnoreView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
