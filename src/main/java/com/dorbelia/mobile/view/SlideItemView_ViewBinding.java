/*
 * Holds the ButterKnife binding for SlideItemView. The constructor finds the label, switch and
 * arrow by ID in the source view and stores them in the target's fields, and unbind clears those
 * fields again.
 */
package com.dorbelia.mobile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SlideItemView_ViewBinding implements Unbinder {
    private SlideItemView target;

    @UiThread
    public SlideItemView_ViewBinding(SlideItemView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception when the ID cannot be found, and the
        // message names the field.
        target.tv_print_name = Utils.findRequiredViewAsType(source, R.id.tv_print_name, "field 'tv_print_name'", TextView.class);
        target.ss_print_setting = Utils.findRequiredViewAsType(source, R.id.ss_print_setting, "field 'ss_print_setting'", SlideSwitch.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlideItemView target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_print_name = null;
        target.ss_print_setting = null;
        target.iv_right_arrow = null;
    }
}
