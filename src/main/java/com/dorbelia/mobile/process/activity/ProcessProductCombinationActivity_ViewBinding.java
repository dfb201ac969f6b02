/*
 * Connects a ProcessProductCombinationActivity to its layout through Butter Knife helpers. The
 * constructor finds six required views, assigns five of them to the target's fields, and sends
 * clicks on the submit area and back image to target.onClick through debouncing listeners. unbind
 * clears the fields and listeners and works once; calling it again throws.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProcessProductCombinationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a second unbind throws.
     */
    private ProcessProductCombinationActivity target;

    private View llSubmitView;
    private View backView;

    @UiThread
    public ProcessProductCombinationActivity_ViewBinding(final ProcessProductCombinationActivity target, View source) {
        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        // The same view is both stored on the target and kept here, so its listener can be removed
        // later.
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);

        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);

        // The back image only gets a click binding; no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessProductCombinationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title_txt = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.list_view = null;
        target.rl_no_data = null;
        // Listeners are detached so the views no longer reach a target whose fields are cleared.
        this.llSubmitView.setOnClickListener(null);
        this.llSubmitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
