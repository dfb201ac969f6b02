/*
 * Fills the title text and checkbox image fields of the second holder style with the views found
 * by id in the item view, and clears them on unbind.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder2_ViewBinding implements Unbinder {
    private PreferenceSettingFragment.PreferenceSettingViewHolder2 target;

    @UiThread
    public PreferenceSettingFragment$PreferenceSettingViewHolder2_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder2 target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field when it does not.
        target.name = Utils.findRequiredViewAsType(source, R.id.preference_title, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.preference_box, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferenceSettingFragment.PreferenceSettingViewHolder2 target = this.target;
        // A second unbind throws, since the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.image = null;
    }
}
