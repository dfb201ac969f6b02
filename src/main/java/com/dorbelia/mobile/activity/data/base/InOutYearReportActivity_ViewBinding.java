/*
 * Connects InOutYearReportActivity's fields to views in a given root view, and sends taps on four
 * of those views to the activity's onClick. The constructor looks up each view by ID, assigns the
 * fields, and keeps the four clickable views so unbind can remove their listeners later. unbind
 * clears the fields and listeners and can run only once.
 */
package com.dorbelia.mobile.activity.data.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class InOutYearReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws because of this.
     */
    private InOutYearReportActivity target;

    /**
     * The four tap targets are kept so that unbind can detach their listeners.
     */
    private View submitView;
    private View fullLookView;
    private View backView;
    private View yearView;

    @UiThread
    public InOutYearReportActivity_ViewBinding(final InOutYearReportActivity target, View source) {
        this.target = target;

        View view;
        // Looks up a required view, failing with the given description if it is missing, and then
        // casts it to the field's type.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'balance_more' and method 'onClick'");
        target.balance_more = Utils.castView(view, R.id.ll_submit, "field 'balance_more'", LinearLayout.class);
        submitView = view;
        // Each tap reaches the activity through a debouncing listener that passes the view to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.mlistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mlistview'", ListView.class);
        target.tv_totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalBalance, "field 'tv_totalBalance'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_full_look, "field 'll_full_look' and method 'onClick'");
        target.ll_full_look = Utils.castView(view, R.id.ll_full_look, "field 'll_full_look'", LinearLayout.class);
        fullLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and year rows get only a click listener; they have no field in the activity.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_year, "method 'onClick'");
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InOutYearReportActivity target = this.target;
        // Clearing target first makes a repeated call fail rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balance_more = null;
        target.iv_submit = null;
        target.title_txt = null;
        target.mlistview = null;
        target.tv_totalBalance = null;
        target.tv_year = null;
        target.ll_full_look = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        fullLookView.setOnClickListener(null);
        fullLookView = null;
        backView.setOnClickListener(null);
        backView = null;
        yearView.setOnClickListener(null);
        yearView = null;
    }
}
