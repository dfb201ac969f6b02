/*
 * Finds InfoCenterActivity's list, ignore row and title views in the source view, and routes
 * clicks on the ignore row and back image to infoCenterClicked through debouncing listeners.
 * unbind reverses this and can run only once.
 */
package com.dorbelia.mobile.activity.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class InfoCenterActivity_ViewBinding implements Unbinder {
    private InfoCenterActivity target;
    /**
     * The two clickable views are kept here so unbind can remove their listeners; the back image
     * has no field of its own on the activity.
     */
    private View viewIgnoreMessage;
    private View viewTitleBack;

    @UiThread
    public InfoCenterActivity_ViewBinding(final InfoCenterActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes this throw, and the quoted description names the field in that
        // error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.info_center_listview, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'infoCenterClicked'");
        target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
        viewIgnoreMessage = view;
        // The debouncing listener drops clicks that arrive too close together before calling
        // infoCenterClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.infoCenterClicked(clickedView);
            }
        });
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'infoCenterClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.infoCenterClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCenterActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.ll_ignore_message = null;
        target.title_txt = null;

        // Removing the listeners drops their references to the activity held through target.
        viewIgnoreMessage.setOnClickListener(null);
        viewIgnoreMessage = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
