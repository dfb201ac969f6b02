/*
 * Connects a BaseFeeFragment2 instance to its inflated layout through ButterKnife. The constructor
 * looks up each view by resource id and casts it into the matching target field. It also attaches
 * click listeners that all forward to the single target.onClick(View). Seven clickable views are
 * also held in this object's own fields so unbind can later detach their listeners. The
 * constructor must run on the UI thread once the layout exists, and unbind must be called once,
 * when the fragment's views go away, to drop every reference.
 */
package com.dorbelia.mobile.fragment.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.MyGridView;

public class BaseFeeFragment2_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that null is also how a second
     * unbind call is detected.
     */
    private BaseFeeFragment2 target;
    /**
     * Clickable views are kept here so unbind can remove their listeners; four of them (the fee
     * detail, type, people and data rows) are never stored on the target itself.
     */
    private View viewType;
    private View viewFeeData;
    private View viewFeeDetail;
    private View viewFeeType;
    private View viewFeePeople;
    private View viewSubmit;
    private View viewCancel;

    @UiThread
    public BaseFeeFragment2_ViewBinding(final BaseFeeFragment2 target, View source) {
        this.target = target;

        // Reused holder: for each clickable id it keeps the found view long enough to cast it,
        // remember it and attach the listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing from source or the view has another class, so a layout edit that drops one of
        // these ids fails at bind time.
        target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
        target.et_amt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'et_amt'", CursorLocationEdit.class);
        // A clickable field is bound in two steps: findRequiredView fetches the plain View, then
        // castView checks its type, so the same object serves as target.type and as the listener
        // host.
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", RelativeLayout.class);
        viewType = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending. Every clickable view routes to the same target.onClick, which must tell them
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_fee_detail = Utils.findRequiredViewAsType(source, R.id.tv_fee_detail, "field 'tv_fee_detail'", TextView.class);
        target.tv_fee_type = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tv_fee_type'", TextView.class);
        target.tv_fee_people = Utils.findRequiredViewAsType(source, R.id.tv_fee_people, "field 'tv_fee_people'", TextView.class);
        target.tv_fee_data = Utils.findRequiredViewAsType(source, R.id.tv_fee_data, "field 'tv_fee_data'", TextView.class);
        target.tv_fee_num = Utils.findRequiredViewAsType(source, R.id.tv_fee_num, "field 'tv_fee_num'", CursorLocationEdit.class);
        // The layout id et_remark differs from the field name remark, so renaming either side
        // means updating this lookup.
        target.remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remark'", CursorLocationEdit.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", RelativeLayout.class);
        target.type_linear = Utils.findRequiredViewAsType(source, R.id.type_linear, "field 'type_linear'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_print_number = Utils.findRequiredViewAsType(source, R.id.tv_print_number, "field 'tv_print_number'", TextView.class);
        target.tv_pay_label = Utils.findRequiredViewAsType(source, R.id.tv_pay_label, "field 'tv_pay_label'", TextView.class);
        target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
        // These four rows are bound only for their clicks; the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.rl_fee_detail, "method 'onClick'");
        viewFeeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_type, "method 'onClick'");
        viewFeeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_people, "method 'onClick'");
        viewFeePeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_data, "method 'onClick'");
        viewFeeData = view;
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
        // Copying into a local before clearing this.target lets this call finish nulling the
        // fields, while any later call sees null and throws.
        BaseFeeFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields releases views the fragment would otherwise keep after its
        // view hierarchy is gone.
        target.type_name = null;
        target.et_amt = null;
        target.type = null;
        target.tv_fee_detail = null;
        target.tv_fee_type = null;
        target.tv_fee_people = null;
        target.tv_fee_data = null;
        target.tv_fee_num = null;
        target.remark = null;
        target.fragment = null;
        target.type_linear = null;
        target.tv_cancel = null;
        target.tv_submit = null;
        target.tv_print_number = null;
        target.tv_pay_label = null;
        target.mzav_attachment = null;

        // Removing each listener breaks the path from the view back to the fragment through the
        // anonymous listener.
        viewType.setOnClickListener(null);
        viewType = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewFeeDetail.setOnClickListener(null);
        viewFeeDetail = null;
        viewFeeType.setOnClickListener(null);
        viewFeeType = null;
        viewFeePeople.setOnClickListener(null);
        viewFeePeople = null;
        viewFeeData.setOnClickListener(null);
        viewFeeData = null;
    }
}
