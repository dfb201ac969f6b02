/*
 * Binds the process screen's layout to ProcessActivity using Butter Knife: the constructor finds
 * required views in source, stores them in the activity's fields, and routes taps on the back
 * control and the bill list to rechargeClick. unbind reverses this and must run once, after
 * construction.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseWithAmtActivity_ViewBinding;

public class ProcessActivity_ViewBinding extends BaseWithAmtActivity_ViewBinding {
    /**
     * Stays non-null until unbind, which clears it first so that a second unbind call throws
     * instead of clearing twice.
     */
    private ProcessActivity target;

    private View titleBackImgView;
    private View billListView;

    @UiThread
    public ProcessActivity_ViewBinding(final ProcessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, stops binding with an
        // error that quotes the description string.
        target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
        target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
        target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);

        View title_back_img = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'rechargeClick'");
        target.title_back_img = Utils.castView(title_back_img, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        titleBackImgView = title_back_img;
        // The debouncing listener ignores taps on any debounced view until the main thread runs
        // the re-enable step posted by the first tap.
        title_back_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });

        // Both clickable views call rechargeClick, so that handler has to tell them apart by the
        // view it receives.
        View ll_bill_list = Utils.findRequiredView(source, R.id.ll_bill_list, "field 'll_bill_list' and method 'rechargeClick'");
        target.ll_bill_list = Utils.castView(ll_bill_list, R.id.ll_bill_list, "field 'll_bill_list'", LinearLayout.class);
        billListView = ll_bill_list;
        ll_bill_list.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProcessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ll_fragment_containner = null;
        target.ll_buttons = null;
        target.tv_middle_button = null;
        target.title_back_img = null;
        target.ll_bill_list = null;

        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        billListView.setOnClickListener(null);
        billListView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners, the reverse of the constructor's order.
        super.unbind();
    }
}
