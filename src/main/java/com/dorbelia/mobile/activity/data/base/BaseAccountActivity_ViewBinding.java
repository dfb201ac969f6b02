/*
 * Connects a BaseAccountActivity to its inflated layout. After the parent binding runs, the
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * hooks three clickable views to the activity's onClick and reads one string resource. unbind
 * reverses this: it drops the activity reference, nulls the same fields, detaches the three
 * listeners and then lets the parent binding clear its part, and it may succeed only once per
 * binding.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class BaseAccountActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Held so unbind can null the activity's fields; unbind sets it to null, which also marks this
     * binding as already cleared.
     */
    private BaseAccountActivity target;

    /**
     * The three views that get click listeners are kept here because unbind must detach those
     * listeners, and no activity field holds the back image or the submit area.
     */
    private View accountTypeView;
    private View titleBackView;
    private View submitView;

    @UiThread
    public BaseAccountActivity_ViewBinding(final BaseAccountActivity target, View source) {
        // The parent binding runs first, so its views are bound before this constructor fills in
        // the account-specific ones.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type; the
        // quoted text names the field in that error.
        target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
        target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
        target.tv_grossProfit = Utils.findRequiredViewAsType(source, R.id.tv_grossProfit, "field 'tv_grossProfit'", TextView.class);
        target.ll_otherAmt = Utils.findRequiredViewAsType(source, R.id.ll_otherAmt, "field 'll_otherAmt'", LinearLayout.class);
        target.tv_otherAmt = Utils.findRequiredViewAsType(source, R.id.tv_otherAmt, "field 'tv_otherAmt'", TextView.class);
        target.tv_unReceivable_reduce = Utils.findRequiredViewAsType(source, R.id.tv_unReceivable_reduce, "field 'tv_unReceivable_reduce'", TextView.class);
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
        target.clientSku_slideSwitch = Utils.findRequiredViewAsType(source, R.id.clientSku_slideSwitch, "field 'clientSku_slideSwitch'", SlideSwitch.class);
        target.rl_showDetail = Utils.findRequiredViewAsType(source, R.id.rl_showDetail, "field 'rl_showDetail'", RelativeLayout.class);
        // rl_accountType is both a bound field and a click source, so it is found once as a plain
        // View, cast for the field, and kept as accountTypeView for unbind.
        View view = Utils.findRequiredView(source, R.id.rl_accountType, "field 'rl_accountType' and method 'onClick'");
        target.rl_accountType = Utils.castView(view, R.id.rl_accountType, "field 'rl_accountType'", RelativeLayout.class);
        accountTypeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
        // still being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_accountType = Utils.findRequiredViewAsType(source, R.id.tv_accountType, "field 'tv_accountType'", TextView.class);
        target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
        target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
        target.tv_deliveryReceivingAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deliveryReceivingAmt_cn'", TextView.class);
        target.tv_deliveryReceivingAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deliveryReceivingAmt'", TextView.class);
        target.tv_payReceivedAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_payReceivedAmt_cn'", TextView.class);
        target.tv_payReceivedAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_payReceivedAmt'", TextView.class);
        target.tv_debtDueAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_debtDueAmt_cn'", TextView.class);
        target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
        target.tv_debtDueAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_debtDueAmt'", TextView.class);
        target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);

        // The back image and the submit area only get listeners; the same onClick handles all
        // three views and tells them apart by id.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The string is read through the layout's context at bind time and stored as a plain value
        // in the activity.
        Context context = source.getContext();
        target.str_total_count_0 = context.getResources().getString(R.string.str_total_count_0);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first, so a second call finds null and
        // throws instead of touching views already released.
        BaseAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tv_totalQty = null;
        target.tv_totalCartons = null;
        target.tv_totalAmt = null;
        target.tv_grossProfit = null;
        target.ll_otherAmt = null;
        target.tv_otherAmt = null;
        target.tv_unReceivable_reduce = null;
        target.slideSwitch = null;
        target.clientSku_slideSwitch = null;
        target.rl_showDetail = null;
        target.rl_accountType = null;
        target.tv_accountType = null;
        target.tv_contractAmt_cn = null;
        target.tv_contractAmt = null;
        target.tv_deliveryReceivingAmt_cn = null;
        target.tv_deliveryReceivingAmt = null;
        target.tv_payReceivedAmt_cn = null;
        target.tv_payReceivedAmt = null;
        target.tv_debtDueAmt_cn = null;
        target.tv_partnerExpensesAmt = null;
        target.tv_debtDueAmt = null;
        target.ll_accountDetail = null;

        // Listeners are removed before the references are dropped so these views stop calling into
        // the activity.
        accountTypeView.setOnClickListener(null);
        accountTypeView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // The parent clears its bindings last, the reverse of the constructor, where it ran first.
        super.unbind();
    }
}
