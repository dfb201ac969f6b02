/*
 * Binds NosolvedPopWin.onClick to the source view itself through a debounced click listener and
 * removes that listener on unbind. A second unbind throws IllegalStateException.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class NosolvedPopWin_ViewBinding implements Unbinder {
    private NosolvedPopWin target;

    /**
     * Kept so unbind can clear the listener it set.
     */
    private View sourceView;

    @UiThread
    public NosolvedPopWin_ViewBinding(final NosolvedPopWin target, View source) {
        this.target = target;

        View view;
        view = source;
        sourceView = view;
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
        NosolvedPopWin target = this.target;
        // target is set to null on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        sourceView.setOnClickListener(null);
        sourceView = null;

    }
}
