/*
 * Fills the name and right-hand text fields of the first holder style with the views found by id
 * in the item view, and clears them again on unbind.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder1_ViewBinding implements Unbinder {
    private PreferenceSettingFragment.PreferenceSettingViewHolder1 target;

    @UiThread
    public PreferenceSettingFragment$PreferenceSettingViewHolder1_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder1 target, View source) {
        this.target = target;

        // The quoted description names the field in the failure message if the view is absent or
        // of the wrong type.
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_preference_name, "field 'name'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferenceSettingFragment.PreferenceSettingViewHolder1 target = this.target;
        // unbind may run only once; a second call throws because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.rightText = null;
    }
}
