/*
 * Binds ShareActivity's four widgets from a root view and clears them on unbind. It sets no
 * listeners: ShareActivity registers itself for clicks in refreshYards.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    /**
     * Each lookup throws IllegalStateException if its id is absent or of the wrong type. The field
     * linearLayout is bound to R.id.title_back_img.
     */
    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'linearLayout'", LinearLayout.class);
        target.tv_militaryexploits = Utils.findRequiredViewAsType(source, R.id.tv_militaryexploits, "field 'tv_militaryexploits'", TextView.class);
        target.tv_invitatecode = Utils.findRequiredViewAsType(source, R.id.tv_invitatecode, "field 'tv_invitatecode'", TextView.class);
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // Throws on a second call because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.tv_militaryexploits = null;
        target.tv_invitatecode = null;
        target.btn_share = null;
    }
}
