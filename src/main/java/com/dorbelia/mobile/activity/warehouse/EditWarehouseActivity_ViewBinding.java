/*
 * Binds the edit-warehouse views to the activity's fields and routes clicks on four views to the
 * activity's onClick. It keeps each clicked view so unbind() can detach its listener. unbind()
 * clears the fields and listeners and throws if the bindings are already cleared.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class EditWarehouseActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(). A null value marks the bindings as cleared.
     */
    private EditWarehouseActivity target;

    /**
     * Views that carry a click listener are kept only so unbind() can remove those listeners.
     */
    private View viewAddress;
    private View viewSubmit;
    private View viewWarehouseKeeper;
    private View viewTitleBack;

    @UiThread
    public EditWarehouseActivity_ViewBinding(final EditWarehouseActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
        // One lookup serves both as the ll_submit field and as the click source. castView checks
        // the type only when assigning the field.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewSubmit = view;
        // Clicks pass through Butter Knife's debouncing listener before reaching onClick, in
        // addition to the activity's own clickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_warehouse_keeper = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_keeper, "field 'tv_warehouse_keeper'", TextView.class);
        target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
        target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", LinearLayout.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button and the keeper row get a click listener but no field, since the activity
        // declares none for them.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_warehouse_keeper, "method 'onClick'");
        viewWarehouseKeeper = view;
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
        EditWarehouseActivity target = this.target;
        // A second unbind() throws instead of dereferencing the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.tv_warehouse_name = null;
        target.ll_submit = null;
        target.tv_warehouse_keeper = null;
        target.address_detail = null;
        target.et_remark = null;
        target.rl_address = null;

        // Detaching the listeners drops their references to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewWarehouseKeeper.setOnClickListener(null);
        viewWarehouseKeeper = null;
    }
}
