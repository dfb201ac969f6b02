/*
 * Binds ShareTwoCodeActivity's seven widgets from a root view and routes clicks on title_back_img
 * to the activity's Onclcik method. That view is kept in viewTitleBackImg so unbind can detach its
 * listener. unbind may be called only once: it nulls the activity's fields, then removes the
 * listener so the view no longer references the activity.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ShareTwoCodeActivity_ViewBinding implements Unbinder {
    private ShareTwoCodeActivity target;

    /**
     * Held only so unbind can clear the one click listener this binding installs.
     */
    private View viewTitleBackImg;

    /**
     * Every lookup is required and throws IllegalStateException if the id is missing or has the
     * wrong type, so the layout must provide all seven ids.
     */
    @UiThread
    public ShareTwoCodeActivity_ViewBinding(final ShareTwoCodeActivity target, View source) {
        this.target = target;

        View view;
        target.im_qrcode = Utils.findRequiredViewAsType(source, R.id.im_qrcode, "field 'im_qrcode'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // Fetched once for both the typed field and the click listener, since title_back_img needs
        // a field and a handler.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'Onclcik'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        viewTitleBackImg = view;
        // The debouncing listener drops rapid repeat clicks before Onclcik's own fast-click check
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclcik(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ll_final_code = Utils.findRequiredViewAsType(source, R.id.ll_final_code, "field 'll_final_code'", LinearLayout.class);
        target.im_user = Utils.findRequiredViewAsType(source, R.id.im_user, "field 'im_user'", ImageView.class);
    }

    /**
     * A second call throws IllegalStateException, because target is set to null on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareTwoCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im_qrcode = null;
        target.title_txt = null;
        target.title_back_img = null;
        target.tv_name = null;
        target.tv_address = null;
        target.ll_final_code = null;
        target.im_user = null;

        // The anonymous listener captures the activity, so removing it drops that reference from
        // the view.
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
    }
}
