/*
 * Connects ProdUnitActivity's fields to views found by id in the source view, and routes clicks on
 * the submit, print and back views to unitTypeClick through DebouncingOnClickListener. The
 * constructor does every lookup at once, and the required-view helpers fail when an id is missing
 * or has the wrong type. unbind clears the target's view fields and detaches the three click
 * listeners; a second call throws, because the target reference is already cleared.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

public class ProdUnitActivity_ViewBinding implements Unbinder {
    private ProdUnitActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View viewBack;

    private View viewSubmit;

    private View viewPrint;

    @UiThread
    public ProdUnitActivity_ViewBinding(final ProdUnitActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // This view serves both as a field and as a click source, so it is found once, then cast
        // and stored.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'unitTypeClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unitTypeClick(v);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
        target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", SwipeMenuListView.class);
        target.ll_add_unit = Utils.findRequiredViewAsType(source, R.id.ll_add_unit, "field 'll_add_unit'", LinearLayout.class);
        target.rl_open_more_unit = Utils.findRequiredViewAsType(source, R.id.rl_open_more_unit, "field 'rl_open_more_unit'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'unitTypeClick'");
        target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unitTypeClick(v);
            }
        });
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        // The back image has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unitTypeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProdUnitActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.slide_reject = null;
        target.lv_unit = null;
        target.ll_add_unit = null;
        target.rl_open_more_unit = null;
        target.rl_no_data = null;
        target.ll_print = null;
        target.iv_print = null;

        // Removing the listeners drops their references to the activity after the fields are
        // cleared.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
