/*
 * ButterKnife binder for EditClientsActivity. The one-argument constructor binds against the
 * window's decor view, and the two-argument one fills fourteen view fields and wires four views to
 * target.onClick through debounced listeners. The clickable views are kept in fields so that
 * unbind can remove their listeners after clearing target and every bound field. Every lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.dorbelia.mobile.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

/**
 * Binds the customer/supplier editor's @BindView fields and routes its four click views to
 * target.onClick (the binder ButterKnife.bind(this) looks up for EditClientsActivity).
 */
public class EditClientsActivity_ViewBinding implements Unbinder {
    private EditClientsActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View viewBack;
    private View viewClientKinds;
    private View viewAddress;
    private View viewSubmit;

    @UiThread
    public EditClientsActivity_ViewBinding(EditClientsActivity target) {
        // The decor view is the root of the whole window, so ids are searched across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditClientsActivity_ViewBinding(final EditClientsActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up untyped for the listener, then cast for the field; the description
        // string goes into the exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewSubmit = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
        // it posts after a click, so a quick double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.et_clientName = Utils.findRequiredViewAsType(source, R.id.et_clientName, "field 'et_clientName'", EditText.class);
        target.et_client_phone = Utils.findRequiredViewAsType(source, R.id.et_client_phone, "field 'et_client_phone'", EditText.class);
        // These four fields are looked up as CursorLocationEdit, and a layout view of another
        // class makes the lookup throw.
        target.et_client_email = Utils.findRequiredViewAsType(source, R.id.et_client_email, "field 'et_client_email'", CursorLocationEdit.class);
        target.et_client_fax = Utils.findRequiredViewAsType(source, R.id.et_client_fax, "field 'et_client_fax'", CursorLocationEdit.class);
        target.et_client_remark = Utils.findRequiredViewAsType(source, R.id.et_client_remark, "field 'et_client_remark'", CursorLocationEdit.class);
        target.et_client_back_phone = Utils.findRequiredViewAsType(source, R.id.et_client_back_phone, "field 'et_client_back_phone'", CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.ll_et_client_address, "field 'll_et_client_address' and method 'onClick'");
        target.ll_et_client_address = Utils.castView(view, R.id.ll_et_client_address, "field 'll_et_client_address'", LinearLayout.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.client_kind = Utils.findRequiredViewAsType(source, R.id.client_kind, "field 'client_kind'", TextView.class);
        target.client_kind_text = Utils.findRequiredViewAsType(source, R.id.client_kind_text, "field 'client_kind_text'", TextView.class);
        target.text_Names = Utils.findRequiredViewAsType(source, R.id.text_Names, "field 'text_Names'", TextView.class);
        target.address_count = Utils.findRequiredViewAsType(source, R.id.address_count, "field 'address_count'", TextView.class);
        // The field listView is bound to the id listviewAddress; the field name and the id differ.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listviewAddress, "field 'listView'", ListView.class);
        // The back and client-kinds views are bound for clicks only and are stored in no activity
        // field.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_client_kinds, "method 'onClick'");
        viewClientKinds = view;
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
        EditClientsActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity holds no view references after unbind.
        target.ll_submit = null;
        target.title_txt = null;
        target.et_clientName = null;
        target.et_client_phone = null;
        target.et_client_email = null;
        target.et_client_fax = null;
        target.et_client_remark = null;
        target.et_client_back_phone = null;
        target.ll_et_client_address = null;
        target.client_kind = null;
        target.client_kind_text = null;
        target.text_Names = null;
        target.address_count = null;
        target.listView = null;

        // Removing each listener also drops the reference to target that the listener captured.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClientKinds.setOnClickListener(null);
        viewClientKinds = null;
    }
}
