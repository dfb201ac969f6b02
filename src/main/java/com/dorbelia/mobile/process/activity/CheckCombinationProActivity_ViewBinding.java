/*
 * Binds CheckCombinationProActivity's views in ButterKnife's style. The constructor lets the base
 * binding handle the inherited views, then looks up each required view by id, assigns it to the
 * activity's field, and gives four of them debounced click listeners that all call proClick. It
 * keeps those four views so unbind can remove their listeners, and unbind also nulls every field
 * it set.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class CheckCombinationProActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Becomes null on unbind, which makes a second unbind fail.
     */
    private CheckCombinationProActivity target;

    /**
     * These are kept only so unbind can remove their click listeners.
     */
    private View viewIgnoreMessage;
    private View viewSubmit;
    private View viewCancel;
    private View viewBackImg;

    @UiThread
    public CheckCombinationProActivity_ViewBinding(final CheckCombinationProActivity target, View source) {
        // The base class binds the inherited list views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, so the layout must
        // contain every one of these views.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'proClick'");
        target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
        viewIgnoreMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proClick(v);
            }
        });
        target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'proClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'proClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'proClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckCombinationProActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_ignore_message = null;
        target.tv_ignore = null;
        target.tv_submit = null;
        target.tv_cancel = null;
        target.title_back_img = null;

        // The listeners are removed so the views no longer hold the activity through proClick.
        viewIgnoreMessage.setOnClickListener(null);
        viewIgnoreMessage = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;

        // The base bindings are released last, after this class's fields.
        super.unbind();
    }
}
