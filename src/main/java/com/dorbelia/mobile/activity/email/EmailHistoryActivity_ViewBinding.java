/*
 * Wires EmailHistoryActivity for ButterKnife. It puts the title text and submit icon into the
 * activity's fields and sends clicks on the back image and the submit layout to its onClick.
 * unbind undoes this wiring in reverse, and a second unbind throws.
 */
package com.dorbelia.mobile.activity.email;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class EmailHistoryActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private EmailHistoryActivity target;
    private View titleBackView;
    private View submitView;

    @UiThread
    public EmailHistoryActivity_ViewBinding(EmailHistoryActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup throws if the id is missing from the view or has the wrong type, and the
        // string names the field in that error.
        target.title_txt =   Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.iv_submit =  Utils.findRequiredViewAsType(view, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        View view1 = Utils.findRequiredView(view, R.id.title_back_img, "method 'onClick'");
        // The view is kept so unbind can detach its listener later.
        titleBackView = view1;
        // The debouncing listener ignores quick repeated taps before they reach onClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.ll_submit, "method 'onClick'");
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        EmailHistoryActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_txt = null;
        target.iv_submit = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
