/*
 * Binds the submit layout into PreferenceSettingActivity on top of the base pager bindings, and
 * clears it on unbind.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseTabViewPagerActivity_ViewBinding;

public class PreferenceSettingActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
    private PreferenceSettingActivity target;

    @UiThread
    public PreferenceSettingActivity_ViewBinding(PreferenceSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks ll_submit or it is not a LinearLayout.
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreferenceSettingActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_submit = null;

        // The base bindings are cleared after this class's own field.
        super.unbind();
    }
}
