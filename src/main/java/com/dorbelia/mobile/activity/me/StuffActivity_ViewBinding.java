/*
 * Connects StuffActivity's four annotated fields to views in the given layout. It also sends
 * clicks on ll_submit, iv_print and title_back_img to target.onClick through debouncing listeners.
 * unbind undoes both steps and then hands over to the base binding.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class StuffActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private StuffActivity target;
    private View viewBack;
    private View viewSubmit;
    private View viewPrint;

    @UiThread
    public StuffActivity_ViewBinding(final StuffActivity target, View source) {
        super(target, source);

        this.target = target;

        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        // Fetched as a plain View and kept here so it can get a click listener, then cast into the
        // field.
        viewSubmit = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(viewSubmit, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        viewPrint = Utils.findRequiredView(source, R.id.iv_print, "field 'iv_print' and method 'onClick'");
        target.iv_print = Utils.castView(viewPrint, R.id.iv_print, "field 'iv_print'", ImageView.class);

        // Only needed for its click listener, so no field on target receives it.
        viewBack = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");

        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so rapid taps do not open two screens.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewPrint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StuffActivity target = this.target;
        // Guards against a second unbind call after the bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_submit = null;
        target.ll_submit = null;
        target.ll_print = null;
        target.iv_print = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;

        // Runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
