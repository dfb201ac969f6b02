/*
 * Connects OcrRejectActivity's four view fields to the views with matching ids in a given root
 * view, and clears them on unbind.
 */
package com.dorbelia.mobile.activity.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OcrRejectActivity_ViewBinding implements Unbinder {
    private OcrRejectActivity target;

    /**
     * Each required lookup fails when its id is missing or has a different view type.
     */
    @UiThread
    public OcrRejectActivity_ViewBinding(OcrRejectActivity target, View source) {
        this.target = target;

        target.reject_title_back_img = Utils.findRequiredViewAsType(source,  R.id.title_back_img, "field 'reject_title_back_img'",LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source,  R.id.title_txt, "field 'title_txt'",TextView.class);
        target.reject_remark = Utils.findRequiredViewAsType(source,  R.id.reject_remark, "field 'reject_remark'",TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source,  R.id.submitBtn, "field 'submitBtn'",TextView.class);


    }

    /**
     * A second unbind throws, because target is cleared before the fields are nulled.
     */
    @CallSuper
    @Override
    public void unbind() {
        OcrRejectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reject_title_back_img = null;
        target.title_txt = null;
        target.reject_remark = null;
        target.submitBtn = null;

    }
}
