/*
 * Connects a SendEmailActivity to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's matching field. It also routes clicks on
 * three views to the activity's emailClick and keeps those three views for later. unbind reverses
 * this once: it nulls the activity's view fields and removes the click listeners, and a second
 * call throws.
 */
package com.dorbelia.mobile.activity.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ContactsCompletionView;
import com.dorbelia.mobile.view.CustomListView;

public class SendEmailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private SendEmailActivity target;
    /**
     * These click-wired views are kept only so unbind can remove their listeners; title_back_img
     * and pop_main_view have no field on the activity.
     */
    private View ignoreMessageView;
    private View backView;
    private View popMainView;

    @UiThread
    public SendEmailActivity_ViewBinding(SendEmailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is absent, naming this field and method
        // in its message. The view is cast in a separate step because it is needed both as a field
        // and as a click source.
        view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'emailClick'");
        target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
        this.ignoreMessageView = view;
        // The listener captures the constructor parameter, not the field, so it keeps the activity
        // reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.emailClick(clickedView);
            }
        });
        target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.ccv_contract = Utils.findRequiredViewAsType(source, R.id.ccv_contract, "field 'ccv_contract'", ContactsCompletionView.class);
        target.tv_email_theme = Utils.findRequiredViewAsType(source, R.id.tv_email_theme, "field 'tv_email_theme'", TextView.class);
        target.clv_attachment = Utils.findRequiredViewAsType(source, R.id.clv_attachment, "field 'clv_attachment'", CustomListView.class);
        target.tv_email_content = Utils.findRequiredViewAsType(source, R.id.tv_email_content, "field 'tv_email_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'emailClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.emailClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_main_view, "method 'emailClick'");
        this.popMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.emailClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the null check and the nulling of the
        // activity's fields use the same reference.
        SendEmailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_ignore_message = null;
        target.tv_ignore = null;
        target.title_txt = null;
        target.ccv_contract = null;
        target.tv_email_theme = null;
        target.clv_attachment = null;
        target.tv_email_content = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer keep it reachable.
        this.ignoreMessageView.setOnClickListener(null);
        this.ignoreMessageView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.popMainView.setOnClickListener(null);
        this.popMainView = null;
    }
}
