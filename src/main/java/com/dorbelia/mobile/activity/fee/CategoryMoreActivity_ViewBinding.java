/*
 * Connects CategoryMoreActivity's fields to views found by id in the source view, and routes taps
 * on the submit row and the back image to its onClick. ButterKnife's findRequiredView helpers
 * throw if an id is missing or of the wrong type. unbind clears the fields and listeners and may
 * run only once.
 */
package com.dorbelia.mobile.activity.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyGridView;

public class CategoryMoreActivity_ViewBinding implements Unbinder {
    private CategoryMoreActivity target;

    private View submitView;

    private View backView;

    @UiThread
    public CategoryMoreActivity_ViewBinding(final CategoryMoreActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
        // ll_submit is both a bound field and a click source, so the view is looked up once and
        // used for both.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // ButterKnife's debouncing listener forwards to target.onClick, which then applies its own
        // clickFilter check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mgv_category = Utils.findRequiredViewAsType(source, R.id.mgv_category, "field 'mgv_category'", MyGridView.class);
        // The back image is bound only for clicks and gets no field.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryMoreActivity target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_category = null;
        target.ll_submit = null;
        target.mgv_category = null;

        // Removing the listeners stops the views from keeping references to the activity after
        // unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
