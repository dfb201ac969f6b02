/*
 * Connects PrintCustomModelSelectedActivity to its layout. The constructor looks up the list view
 * and the submit layout, stores them in the activity's fields, and makes submit clicks call
 * chooseCustomModel. unbind reverses this and may be called only once.
 */
package com.dorbelia.mobile.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomListView;

public class PrintCustomModelSelectedActivity_ViewBinding implements Unbinder {
    private PrintCustomModelSelectedActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field is cleared.
     */
    private View submitView;

    @UiThread
    public PrintCustomModelSelectedActivity_ViewBinding(PrintCustomModelSelectedActivity target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or of another type.
        target.lvCustomModelList = Utils.findRequiredViewAsType(view, R.id.lv_custom_model_list, "field 'lvCustomModelList'", CustomListView.class);
        View submit = Utils.findRequiredView(view, R.id.ll_submit, "field 'llSubmit' and method 'chooseCustomModel'");
        target.llSubmit = Utils.castView(submit, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        submitView = submit;
        // A debouncing listener, so repeated taps in quick succession do not trigger several
        // submits.
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCustomModel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintCustomModelSelectedActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCustomModelList = null;
        target.llSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
