/*
 * Binds the order detail views of BaseAdvancedOrderDetailActivity on top of the base binding. It
 * assigns ten view fields on the activity and sends clicks from ten views to
 * baseOrderDetailActivityClick. Four views are both stored on the activity and clickable. The
 * other six clickable views are kept only in this class so their listeners can be removed later.
 * Two lookups are optional and leave their field null when the layout lacks that id. unbind clears
 * the activity's fields and all listeners before calling the base unbind, and refuses to run
 * twice.
 */
package com.dorbelia.mobile.activity.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseIncludeAgainstActivity_ViewBinding;

public class BaseAdvancedOrderDetailActivity_ViewBinding extends BaseIncludeAgainstActivity_ViewBinding {
    /**
     * The bound activity; set to null by unbind, which lets a repeated unbind be detected.
     */
    private BaseAdvancedOrderDetailActivity activity;
    /**
     * These ten references exist only so unbind can detach the click listeners; the activity's own
     * view fields are cleared separately.
     */
    private View tvVatAmtView;
    private View tvVatView;
    private View ivAddProductView;
    private View llSubmitView;
    private View rlClientView;
    private View rlOtherAmt2View;
    private View llDeleteView;
    private View tvSave2View;
    private View llPrintView;
    private View tvSaveView;

    @UiThread
    public BaseAdvancedOrderDetailActivity_ViewBinding(BaseAdvancedOrderDetailActivity target, View source) {
        super(target, source);
        this.activity = target;
        // The local view is reused for each view that is also a field: it is found once, cast into
        // the typed field, remembered for unbind, and then given its listener. The text shows in
        // the exception if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_vat_amt, "field 'tv_vat_amt' and method 'baseOrderDetailActivityClick'");
        // castView throws if the view found for tv_vat_amt is not a TextView, naming the field
        // from the text.
        target.tv_vat_amt = Utils.castView(view, R.id.tv_vat_amt, "field 'tv_vat_amt'", TextView.class);
        tvVatAmtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vat, "field 'tv_vat' and method 'baseOrderDetailActivityClick'");
        target.tv_vat = Utils.castView(view, R.id.tv_vat, "field 'tv_vat'", TextView.class);
        tvVatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        // A field only, with no click listener, so there is nothing to detach for it in unbind.
        target.ll_normal_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_normal_bottom_operate, "field 'll_normal_bottom_operate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'iv_add_product' and method 'baseOrderDetailActivityClick'");
        target.iv_add_product = Utils.castView(view, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
        ivAddProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        target.iv_client_right = Utils.findRequiredViewAsType(source, R.id.iv_client_right, "field 'iv_client_right'", ImageView.class);
        // Optional lookup: the field stays null when the layout has no
        // ll_return_bill_other_setting, so code that reads it must allow for null.
        target.ll_return_bill_other_setting = Utils.findOptionalViewAsType(source, R.id.ll_return_bill_other_setting, "field 'll_return_bill_other_setting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'baseOrderDetailActivityClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.tv_order_discount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tv_order_discount'", TextView.class);
        // Also optional, with the same null result when the id is absent.
        target.tv_order_refund_discount = Utils.findOptionalViewAsType(source, R.id.tv_order_refund_discount, "field 'tv_order_refund_discount'", TextView.class);
        // From here on, views are bound only for clicks and are never assigned to activity fields.
        rlClientView = Utils.findRequiredView(source, R.id.rl_client, "method 'baseOrderDetailActivityClick'");
        rlClientView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        rlOtherAmt2View = Utils.findRequiredView(source, R.id.rl_other_amt2, "method 'baseOrderDetailActivityClick'");
        rlOtherAmt2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        llDeleteView = Utils.findRequiredView(source, R.id.ll_delete, "method 'baseOrderDetailActivityClick'");
        llDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        tvSave2View = Utils.findRequiredView(source, R.id.tv_save_2, "method 'baseOrderDetailActivityClick'");
        tvSave2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        llPrintView = Utils.findRequiredView(source, R.id.ll_print, "method 'baseOrderDetailActivityClick'");
        llPrintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
        tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "method 'baseOrderDetailActivityClick'");
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseOrderDetailActivityClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.activity is
        // set to null.
        BaseAdvancedOrderDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Clearing the activity's view fields stops it from holding the layout after unbind,
        // including the two optional fields that may already be null.
        target.tv_vat_amt = null;
        target.tv_vat = null;
        target.ll_normal_bottom_operate = null;
        target.iv_add_product = null;
        target.iv_client_right = null;
        target.ll_return_bill_other_setting = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.tv_order_discount = null;
        target.tv_order_refund_discount = null;
        // Each anonymous listener captures target, so removing the listener also frees the view's
        // hold on the activity.
        tvVatAmtView.setOnClickListener(null);
        tvVatAmtView = null;
        tvVatView.setOnClickListener(null);
        tvVatView = null;
        ivAddProductView.setOnClickListener(null);
        ivAddProductView = null;
        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
        rlClientView.setOnClickListener(null);
        rlClientView = null;
        rlOtherAmt2View.setOnClickListener(null);
        rlOtherAmt2View = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        tvSave2View.setOnClickListener(null);
        tvSave2View = null;
        llPrintView.setOnClickListener(null);
        llPrintView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        // The base unbind runs last, after every view and listener this class owns has been
        // released.
        super.unbind();
    }
}
