/*
 * Binds the process order detail layout to ProcessDetailActivity using Butter Knife: required
 * views are found in source and stored in the activity's fields, and eighteen clickable views get
 * debounced listeners that call one of three activity methods. Seven views go to
 * baseSalePurchaseBillDetailActivityClick with the tapped view, nine operate-row buttons go to
 * onViewClicked with the tapped view, and two over-get icons call overGetPut with no argument.
 * unbind undoes this work: first the activity's fields, then the listeners, then the base binding.
 */
package com.dorbelia.mobile.process.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.BaseAdvancedOrderDetailActivity_ViewBinding;
import com.dorbelia.mobile.process.view.WarehouseView;

public class ProcessDetailActivity_ViewBinding extends BaseAdvancedOrderDetailActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind clears it before anything else, so a
     * repeated unbind call throws instead of clearing twice.
     */
    private ProcessDetailActivity target;

    /**
     * One field per clickable view, kept so that unbind can detach each listener. Several of these
     * views have no matching field on the activity, so these fields are the only references left
     * to them.
     */
    private View cheap2View;
    private View clearView;
    private View commonCancelView;
    private View commonSaveView;
    private View updateDeleteView;
    private View updateCopyAddView;
    private View updateSaveView;
    private View processDeleteView;
    private View processCopyAddView;
    private View processContinueView;
    private View continueSaveView;
    private View planDateView;
    private View paidAmtView;
    private View orderDiscountView;
    private View processStepsView;
    private View salesToPurchaseView;
    private View overGetView;
    private View processOverGetView;

    @UiThread
    public ProcessDetailActivity_ViewBinding(ProcessDetailActivity target, View source) {
        // The base binding fills its fields before the ones below. unbind releases the base last,
        // mirroring this order.
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id, or a view that is not of the named class, stops
        // binding with an error that quotes the description string.
        target.tv_process_step = Utils.findRequiredViewAsType(source, R.id.tv_process_step, "field 'tv_process_step'", TextView.class);
        target.tv_plan_date = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tv_plan_date'", TextView.class);
        target.tv_plan_date_label = Utils.findRequiredViewAsType(source, R.id.tv_plan_date_label, "field 'tv_plan_date_label'", TextView.class);
        target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
        target.rl_cheap_2 = Utils.findRequiredViewAsType(source, R.id.rl_cheap_2, "field 'rl_cheap_2'", RelativeLayout.class);

        // The description names both the field and the handler, so a failed lookup reports every
        // use of this id.
        View tv_cheap_2 = Utils.findRequiredView(source, R.id.tv_cheap_2, "field 'tv_cheap_2' and method 'baseSalePurchaseBillDetailActivityClick'");
        target.tv_cheap_2 = Utils.castView(tv_cheap_2, R.id.tv_cheap_2, "field 'tv_cheap_2'", TextView.class);
        cheap2View = tv_cheap_2;
        // The debouncing listener ignores taps on any debounced view until the main thread runs
        // the re-enable step posted by the first tap, so a fast double tap calls the handler once.
        tv_cheap_2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        // Display-only amount fields: they are bound with no listener and are only cleared again
        // in unbind.
        target.tv_contract_amt = Utils.findRequiredViewAsType(source, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
        target.tv_yijingAmt = Utils.findRequiredViewAsType(source, R.id.tv_yijingAmt, "field 'tv_yijingAmt'", TextView.class);

        // Shares baseSalePurchaseBillDetailActivityClick with tv_cheap_2 and the row views further
        // down. The handler receives the tapped view and must branch on it.
        View iv_clear = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'baseSalePurchaseBillDetailActivityClick'");
        target.iv_clear = Utils.castView(iv_clear, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        clearView = iv_clear;
        iv_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        // rl_order_discount is bound as a plain field, while the tv_order_discount view bound
        // further down is the one that receives taps.
        target.rl_order_discount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rl_order_discount'", RelativeLayout.class);
        target.warehouseviewIn = Utils.findRequiredViewAsType(source, R.id.warehouseview_in, "field 'warehouseviewIn'", WarehouseView.class);
        target.warehouseViewOut = Utils.findRequiredViewAsType(source, R.id.warehouseview_out, "field 'warehouseViewOut'", WarehouseView.class);

        // From here through tv_continue_save, every button in the common, update and continue
        // operate rows calls onViewClicked. That method must branch on the view passed in.
        View tv_common_cancel = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tvCommonCancel' and method 'onViewClicked'");
        target.tvCommonCancel = Utils.castView(tv_common_cancel, R.id.tv_common_cancel, "field 'tvCommonCancel'", TextView.class);
        commonCancelView = tv_common_cancel;
        tv_common_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Cancel and save in the common row are bound to separate fields but share one handler,
        // like the other rows.
        View tv_common_save = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tvCommonSave' and method 'onViewClicked'");
        target.tvCommonSave = Utils.castView(tv_common_save, R.id.tv_common_save, "field 'tvCommonSave'", TextView.class);
        commonSaveView = tv_common_save;
        tv_common_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The operate-row containers are plain fields with no listener; only the buttons inside
        // them react to taps.
        target.llNormalOperate = Utils.findRequiredViewAsType(source, R.id.ll_common_operate, "field 'llNormalOperate'", LinearLayout.class);

        // The update row has its own delete, copy-add and save controls, each bound to its own
        // field and all routed to onViewClicked.
        View iv_update_delete = Utils.findRequiredView(source, R.id.iv_update_delete, "field 'ivUpdateDelete' and method 'onViewClicked'");
        target.ivUpdateDelete = Utils.castView(iv_update_delete, R.id.iv_update_delete, "field 'ivUpdateDelete'", ImageView.class);
        updateDeleteView = iv_update_delete;
        iv_update_delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View iv_update_coppyadd = Utils.findRequiredView(source, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd' and method 'onViewClicked'");
        target.ivUpdateCoppyadd = Utils.castView(iv_update_coppyadd, R.id.iv_update_coppyadd, "field 'ivUpdateCoppyadd'", ImageView.class);
        updateCopyAddView = iv_update_coppyadd;
        iv_update_coppyadd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_update_save = Utils.findRequiredView(source, R.id.tv_update_save, "field 'tvUpdateSave' and method 'onViewClicked'");
        target.tvUpdateSave = Utils.castView(tv_update_save, R.id.tv_update_save, "field 'tvUpdateSave'", TextView.class);
        updateSaveView = tv_update_save;
        tv_update_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llUpdateOperate = Utils.findRequiredViewAsType(source, R.id.ll_update_operate, "field 'llUpdateOperate'", LinearLayout.class);

        // The process row repeats the delete and copy-add pair with distinct ids, so the handler
        // receives different views for the same kinds of action.
        View iv_process_delete = Utils.findRequiredView(source, R.id.iv_process_delete, "field 'ivProcessDelete' and method 'onViewClicked'");
        target.ivProcessDelete = Utils.castView(iv_process_delete, R.id.iv_process_delete, "field 'ivProcessDelete'", ImageView.class);
        processDeleteView = iv_process_delete;
        iv_process_delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View iv_process_copyadd = Utils.findRequiredView(source, R.id.iv_process_copyadd, "field 'ivProcessCopyadd' and method 'onViewClicked'");
        target.ivProcessCopyadd = Utils.castView(iv_process_copyadd, R.id.iv_process_copyadd, "field 'ivProcessCopyadd'", ImageView.class);
        processCopyAddView = iv_process_copyadd;
        iv_process_copyadd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View iv_process_continue = Utils.findRequiredView(source, R.id.iv_process_continue, "field 'ivProcessContinue' and method 'onViewClicked'");
        // castView requires a TextView under this id; any other view class stops binding with the
        // description's error.
        target.ivProcessContinue = Utils.castView(iv_process_continue, R.id.iv_process_continue, "field 'ivProcessContinue'", TextView.class);
        processContinueView = iv_process_continue;
        iv_process_continue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The continue row's save button is the last view routed to onViewClicked.
        View tv_continue_save = Utils.findRequiredView(source, R.id.tv_continue_save, "field 'tvContinueSave' and method 'onViewClicked'");
        target.tvContinueSave = Utils.castView(tv_continue_save, R.id.tv_continue_save, "field 'tvContinueSave'", TextView.class);
        continueSaveView = tv_continue_save;
        tv_continue_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The money display container and the total amount are plain fields with no listener.
        target.llContinueOperate = Utils.findRequiredViewAsType(source, R.id.ll_continue_operate, "field 'llContinueOperate'", LinearLayout.class);
        target.ll_money_show = Utils.findRequiredViewAsType(source, R.id.ll_money_show, "field 'll_money_show'", LinearLayout.class);
        target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);

        // From here on, views are bound only for their click listeners. The activity gets no field
        // for them, so the binding's own fields hold the only references unbind can use.
        View rl_plan_date = Utils.findRequiredView(source, R.id.rl_plan_date, "method 'baseSalePurchaseBillDetailActivityClick'");
        planDateView = rl_plan_date;
        rl_plan_date.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        // The paid-amount row and the next three rows all share
        // baseSalePurchaseBillDetailActivityClick with the earlier views.
        View rl_paid_amt = Utils.findRequiredView(source, R.id.rl_paid_amt, "method 'baseSalePurchaseBillDetailActivityClick'");
        paidAmtView = rl_paid_amt;
        rl_paid_amt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        View tv_order_discount = Utils.findRequiredView(source, R.id.tv_order_discount, "method 'baseSalePurchaseBillDetailActivityClick'");
        orderDiscountView = tv_order_discount;
        tv_order_discount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        View rl_process_steps = Utils.findRequiredView(source, R.id.rl_process_steps, "method 'baseSalePurchaseBillDetailActivityClick'");
        processStepsView = rl_process_steps;
        rl_process_steps.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        // The last view routed to baseSalePurchaseBillDetailActivityClick, which brings that
        // handler's view count to seven.
        View rl_sales_to_purchase = Utils.findRequiredView(source, R.id.rl_sales_to_purchase, "method 'baseSalePurchaseBillDetailActivityClick'");
        salesToPurchaseView = rl_sales_to_purchase;
        rl_sales_to_purchase.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.baseSalePurchaseBillDetailActivityClick(v);
            }
        });

        // overGetPut takes no view, so the two over-get icons start the same action and the
        // handler cannot tell which one was tapped.
        View iv_over_get = Utils.findRequiredView(source, R.id.iv_over_get, "method 'overGetPut'");
        overGetView = iv_over_get;
        iv_over_get.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.overGetPut();
            }
        });

        // The process-row icon shares overGetPut with iv_over_get.
        View iv_process_over_get = Utils.findRequiredView(source, R.id.iv_process_over_get, "method 'overGetPut'");
        processOverGetView = iv_process_over_get;
        iv_process_over_get.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.overGetPut();
            }
        });
    }

    @Override
    public void unbind() {
        // The binding is read into a local before the field is cleared, so the check below can
        // tell a first unbind from a repeated one.
        ProcessDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this, the activity's bound fields are all null, and any code that reads these
        // views after unbind gets null.
        target.tv_process_step = null;
        target.tv_plan_date = null;
        target.tv_plan_date_label = null;
        target.tv_order_amt = null;
        target.rl_cheap_2 = null;
        target.tv_cheap_2 = null;
        target.tv_contract_amt = null;
        target.tv_yijingAmt = null;
        target.iv_clear = null;
        target.rl_order_discount = null;
        target.warehouseviewIn = null;
        target.warehouseViewOut = null;
        target.tvCommonCancel = null;
        target.tvCommonSave = null;
        target.llNormalOperate = null;
        target.ivUpdateDelete = null;
        target.ivUpdateCoppyadd = null;
        target.tvUpdateSave = null;
        target.llUpdateOperate = null;
        target.ivProcessDelete = null;
        target.ivProcessCopyadd = null;
        target.ivProcessContinue = null;
        target.tvContinueSave = null;
        target.llContinueOperate = null;
        target.ll_money_show = null;
        target.tv_total_amt = null;

        // Each listener is set to null before its field is cleared, because that field is the only
        // way left to reach the view.
        cheap2View.setOnClickListener(null);
        cheap2View = null;
        clearView.setOnClickListener(null);
        clearView = null;
        commonCancelView.setOnClickListener(null);
        commonCancelView = null;
        commonSaveView.setOnClickListener(null);
        commonSaveView = null;
        updateDeleteView.setOnClickListener(null);
        updateDeleteView = null;
        updateCopyAddView.setOnClickListener(null);
        updateCopyAddView = null;
        updateSaveView.setOnClickListener(null);
        updateSaveView = null;
        processDeleteView.setOnClickListener(null);
        processDeleteView = null;
        processCopyAddView.setOnClickListener(null);
        processCopyAddView = null;
        processContinueView.setOnClickListener(null);
        processContinueView = null;
        continueSaveView.setOnClickListener(null);
        continueSaveView = null;
        planDateView.setOnClickListener(null);
        planDateView = null;
        paidAmtView.setOnClickListener(null);
        paidAmtView = null;
        orderDiscountView.setOnClickListener(null);
        orderDiscountView = null;
        processStepsView.setOnClickListener(null);
        processStepsView = null;
        salesToPurchaseView.setOnClickListener(null);
        salesToPurchaseView = null;
        overGetView.setOnClickListener(null);
        overGetView = null;
        processOverGetView.setOnClickListener(null);
        processOverGetView = null;

        // Runs last, so the base binding releases its own state only after this subclass is fully
        // cleared.
        super.unbind();
    }
}
