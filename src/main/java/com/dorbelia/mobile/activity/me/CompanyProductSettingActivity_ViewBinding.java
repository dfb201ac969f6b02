/*
 * Binds three extra views of the product settings screen, two tip text views and the RecyclerView
 * rv_print_container, into a CompanyProductSettingActivity on top of what the base
 * industry-settings binding binds. unbind clears them again before delegating to the base.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CompanyProductSettingActivity_ViewBinding extends BaseCompanyIndustrySettingActivity_ViewBinding {
    private CompanyProductSettingActivity activity;

    @UiThread
    public CompanyProductSettingActivity_ViewBinding(CompanyProductSettingActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.tv_tip_effect_pro = Utils.findRequiredViewAsType(source, R.id.tv_tip_effect_pro, "field 'tv_tip_effect_pro'", TextView.class);
        activity.tv_tip_print_size = Utils.findRequiredViewAsType(source, R.id.tv_tip_print_size, "field 'tv_tip_print_size'", TextView.class);
        activity.rv_print_container = Utils.findRequiredViewAsType(source, R.id.rv_print_container, "field 'rv_print_container'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyProductSettingActivity activity = this.activity;
       // A second unbind throws because the activity reference is already null.
       if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tv_tip_effect_pro = null;
        activity.tv_tip_print_size = null;
        activity.rv_print_container = null;
        // Base fields are cleared after this class's own, the reverse of construction order.
        super.unbind();
    }
}
