/*
 * Adds this screen's title text and back button bindings on top of the base list bindings, sending
 * back-button clicks to onClick through a debouncing listener. unbind clears these fields and the
 * listener before calling the base unbind.
 */
package com.dorbelia.mobile.activity.notify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class MessageHistoryActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    private MessageHistoryActivity target;
    private View viewTitleBack;

    @UiThread
    public MessageHistoryActivity_ViewBinding(final MessageHistoryActivity target, View source) {
        // The base binding runs first, so the inherited views are bound before this screen's own
        // fields.
        super(target, source);

        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MessageHistoryActivity target = this.target;
        // A second unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.title_back_img = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        // The base unbind runs last, after this screen's fields and listener are cleared.
        super.unbind();
    }
}
