/*
 * Connects layout views to CompanyInfoActivity's bound fields and routes clicks on the submit
 * button and the four tab labels to companyInfoActivityClick. The constructor looks up each view
 * by id, checks its type, assigns it and keeps the clickable ones in its own fields. unbind later
 * clears those target fields and detaches the listeners. unbind may run only once, since a second
 * call finds target already null and throws.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    private CompanyInfoActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity's fields are cleared.
     */
    private View submitView;
    private View basicTabView;
    private View industryTabView;
    private View printTabView;
    private View assistantTabView;

    @UiThread
    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'companyInfoActivityClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already
        // handled; companyInfoActivityClick adds its own repeat check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.companyInfoActivityClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left_basic, "field 'tv_left_basic' and method 'companyInfoActivityClick'");
        target.tv_left_basic = Utils.castView(view, R.id.tv_left_basic, "field 'tv_left_basic'", TextView.class);
        basicTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.companyInfoActivityClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle_industry, "field 'tv_middle_industry' and method 'companyInfoActivityClick'");
        target.tv_middle_industry = Utils.castView(view, R.id.tv_middle_industry, "field 'tv_middle_industry'", TextView.class);
        industryTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.companyInfoActivityClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_print, "field 'tv_right_print' and method 'companyInfoActivityClick'");
        target.tv_right_print = Utils.castView(view, R.id.tv_right_print, "field 'tv_right_print'", TextView.class);
        printTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.companyInfoActivityClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_assistant, "field 'tv_right_assistant' and method 'companyInfoActivityClick'");
        target.tv_right_assistant = Utils.castView(view, R.id.tv_right_assistant, "field 'tv_right_assistant'", TextView.class);
        assistantTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.companyInfoActivityClick(clicked);
            }
        });
        // The pager and navigator layout are bound without click listeners, so unbind only nulls
        // their fields.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", ViewPager.class);
        target.rl_navigator_company_setting = Utils.findRequiredViewAsType(source, R.id.rl_navigator_company_setting, "field 'rl_navigator_company_setting'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompanyInfoActivity target = this.target;
        // target is cleared right after this check, so a second call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_submit = null;
        target.tv_left_basic = null;
        target.tv_middle_industry = null;
        target.tv_right_print = null;
        target.tv_right_assistant = null;
        target.mViewPager = null;
        target.rl_navigator_company_setting = null;

        submitView.setOnClickListener(null);
        submitView = null;
        basicTabView.setOnClickListener(null);
        basicTabView = null;
        industryTabView.setOnClickListener(null);
        industryTabView = null;
        printTabView.setOnClickListener(null);
        printTabView = null;
        assistantTabView.setOnClickListener(null);
        assistantTabView = null;
    }
}
