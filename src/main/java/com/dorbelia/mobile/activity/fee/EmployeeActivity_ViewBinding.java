/*
 * Extends the base list binding: super binds the base class's views first, then this binding adds
 * title_txt and routes the back image's clicks to EmployeeActivity.onClick. unbind clears these
 * fields and the listener, and may run only once.
 */
package com.dorbelia.mobile.activity.fee;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class EmployeeActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private EmployeeActivity target;

    private View backView;

    @UiThread
    public EmployeeActivity_ViewBinding(final EmployeeActivity target, View source) {
        // Runs first so the base class's views are bound before this class's.
        super(target, source);
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmployeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;

        backView.setOnClickListener(null);
        backView = null;

        // Called after this class's cleanup so the base can release its own views.
        super.unbind();
    }
}
