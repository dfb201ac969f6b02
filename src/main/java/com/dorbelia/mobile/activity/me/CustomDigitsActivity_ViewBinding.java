/*
 * Binds CustomDigitsActivity's views for ButterKnife. The constructor looks up the title text and
 * list views in source and assigns them to the target's fields. Clicks on the back image go
 * through a debouncing listener to target.onClick. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CustomDigitsActivity_ViewBinding implements Unbinder {
    private CustomDigitsActivity target;

    private View backView;

    @UiThread
    public CustomDigitsActivity_ViewBinding(final CustomDigitsActivity target, View source) {
        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.lv_digit = Utils.findRequiredViewAsType(source, R.id.lv_digit, "field 'lv_digit'", ListView.class);

        backView = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per press.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomDigitsActivity target = this.target;
        // A second unbind finds target already cleared and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.lv_digit = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
