/*
 * Connects WarehouseListSketchyActivity to its layout through ButterKnife: the constructor looks
 * up three views by id into the activity's fields and routes clicks on the back image and the
 * submit area to the activity's onClick(View), and unbind undoes all of it. The layout must
 * already be in the source view when the constructor runs, and unbind may run only once per
 * binding.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WarehouseListSketchyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private WarehouseListSketchyActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View viewTitleBackImg;

    private View viewSubmit;

    @UiThread
    public WarehouseListSketchyActivity_ViewBinding(final WarehouseListSketchyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewTitleBackImg = view;
        // Both click targets share the activity's single onClick(View); the debouncing listener
        // drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");

        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseListSketchyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw rather than touch the
        // views again.
        this.target = null;

        target.title_txt = null;
        target.lv_data = null;
        target.rl_no_data = null;
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
