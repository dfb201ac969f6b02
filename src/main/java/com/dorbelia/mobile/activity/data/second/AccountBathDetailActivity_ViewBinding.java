/*
 * Binds the title text, refresh container, list and no-data layout into the fields of
 * AccountBathDetailActivity. It also routes clicks on the back image and the submit button to its
 * onClick through ButterKnife's debouncing listener. The constructor must run on the UI thread and
 * fails fast if any required view is missing from the layout. unbind reverses all of it: it nulls
 * the four fields, detaches both listeners and refuses to run twice.
 */
package com.dorbelia.mobile.activity.data.second;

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
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class AccountBathDetailActivity_ViewBinding implements Unbinder {

    private AccountBathDetailActivity target;
    private View titleBackView;
    private View submitView;

    @UiThread
    public AccountBathDetailActivity_ViewBinding(final AccountBathDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so a layout change shows up here at bind time.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);

        View view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is kept so the activity's fields can still be cleared after this.target is
        // nulled.
        AccountBathDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to the views after unbinding.
        target.title_txt = null;
        target.swipeRefresh = null;
        target.lv_data = null;
        target.rl_no_data = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        submitView.setOnClickListener(null);
        submitView = null;

    }


}
