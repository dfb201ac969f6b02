/*
 * Connects the industry-setting activity's fields to views in the given source view by id. It
 * sends clicks on the submit and back views to viewClick through debouncing listeners. unbind
 * reverses this once, clearing the fields and listeners.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseCompanyIndustrySettingActivity_ViewBinding implements Unbinder {
    private BaseCompanyIndustrySettingActivity target;

    private View submitView;
    private View backView;

    /**
     * Each findRequired call throws when the id is missing or has the wrong type, using the quoted
     * text to name the field or method.
     */
    @UiThread
    public BaseCompanyIndustrySettingActivity_ViewBinding(BaseCompanyIndustrySettingActivity target, View source) {
        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        View submit = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'viewClick'");
        target.ll_submit = Utils.castView(submit, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = submit;
        // DebouncingOnClickListener drops rapid repeat clicks before viewClick runs.
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'", RecyclerView.class);
        // The back view is not stored on the target. It is kept here only so unbind can remove its
        // listener.
        View back = Utils.findRequiredView(source, R.id.title_back_img, "method 'viewClick'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    /**
     * A second call throws because target is already null. Views and listeners are cleared so the
     * activity is no longer referenced from them.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseCompanyIndustrySettingActivity localTarget = target;
        if (localTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        localTarget.title_txt = null;
        localTarget.ll_submit = null;
        localTarget.rv_container = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
