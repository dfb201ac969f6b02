/*
 * Connects ClientDetailsActivity's annotated fields and click handler to a view hierarchy, on top
 * of the parent binding, which handles the inherited views. The constructor calls super first,
 * then looks up each required view by id, stores it in the activity's fields, and routes five
 * clickable views to target.onClick through debouncing listeners. unbind reverses this work: it
 * clears the fields, detaches the listeners, and finally calls super.unbind. unbind can run only
 * once, because a second call throws.
 */
package com.dorbelia.mobile.activity.client;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ClientDetailsActivity_ViewBinding extends PayReceiveListActivity_ViewBinding {
    /**
     * Becomes null in unbind, which marks the binding as cleared.
     */
    private ClientDetailsActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View viewCreateOrder;
    private View viewBack;
    private View viewPhone;
    private View viewEditClient;
    private View viewSubmit;

    @UiThread
    public ClientDetailsActivity_ViewBinding(final ClientDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing from the layout or the
        // view has a different type.
        target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.client_kind = Utils.findRequiredViewAsType(source, R.id.client_kind, "field 'client_kind'", TextView.class);
        target.client_kind_mark = Utils.findRequiredViewAsType(source, R.id.client_kind_mark, "field 'client_kind_mark'", TextView.class);
        target.ll_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'", LinearLayout.class);
        // tv_create_order is both a field and a click target, so it is fetched as a plain View and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tv_create_order' and method 'onClick'");
        target.tv_create_order = Utils.castView(view, R.id.tv_create_order, "field 'tv_create_order'", TextView.class);
        viewCreateOrder = view;
        // Rapid repeated clicks are suppressed here before onClick, in addition to the activity's
        // own clickThrottle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        // The back, phone, edit and submit views get click routing only, with no field.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_phone, "method 'onClick'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.editClientInfoButton, "method 'onClick'");
        viewEditClient = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClientDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_print = null;
        target.companyName = null;
        target.client_kind = null;
        target.client_kind_mark = null;
        target.ll_bottom_operate = null;
        target.tv_create_order = null;
        target.tv_state = null;

        // Removing the listeners means these views no longer hold a reference to the activity.
        viewCreateOrder.setOnClickListener(null);
        viewCreateOrder = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewEditClient.setOnClickListener(null);
        viewEditClient = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The parent's bindings are cleared last.
        super.unbind();
    }
}
