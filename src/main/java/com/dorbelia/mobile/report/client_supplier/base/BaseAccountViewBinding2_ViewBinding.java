/*
 * Binds the account summary views of BaseAccountViewBinding2 on top of the parent's header views.
 * Each field uses a required lookup, so Butter Knife throws IllegalStateException if an id is
 * missing from the layout. The account-type row is looked up once, stored as a field and given a
 * debouncing click listener that forwards to target.onClick. The view is also kept here, so unbind
 * can detach that listener. A string resource is read into the target at bind time. unbind nulls
 * every view field, removes the listener and then lets the parent clear its own fields.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

@SuppressWarnings("unchecked")
public class BaseAccountViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private BaseAccountViewBinding2 target;
    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View rlAccountTypeView;

    @UiThread
    public BaseAccountViewBinding2_ViewBinding(BaseAccountViewBinding2 target, View source) {
        // The parent's optional header views are bound before the views below.
        super(target, source);

        this.target = target;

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

        // A single lookup serves both the typed field and the click listener.
        View rl_accountType = Utils.findRequiredView(source, R.id.rl_accountType, "field 'rl_accountType' and method 'onClick'");
        target.rl_accountType = Utils.castView(rl_accountType, R.id.rl_accountType, "field 'rl_accountType'", RelativeLayout.class);
        this.rlAccountTypeView = rl_accountType;
        // Butter Knife's debouncing listener drops a click that follows another one before the
        // main thread has run again.
        rl_accountType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tv_accountType = Utils.findRequiredViewAsType(source, R.id.tv_accountType, "field 'tv_accountType'", TextView.class);
        target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
        target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
        // These ids use underscores that differ from the field names, so a rename must keep both
        // sides matched.
        target.tv_deliveryReceivingAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deliveryReceivingAmt_cn'", TextView.class);
        target.tv_deliveryReceivingAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deliveryReceivingAmt'", TextView.class);
        target.tv_payReceivedAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_payReceivedAmt_cn'", TextView.class);
        target.tv_payReceivedAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_payReceivedAmt'", TextView.class);
        target.tv_debtDueAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_debtDueAmt_cn'", TextView.class);
        target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
        target.tv_debtDueAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_debtDueAmt'", TextView.class);
        target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);

        // The string is read from the source view's context at bind time, so it follows the locale
        // active at that moment.
        Resources resources = source.getContext().getResources();
        // This plain string is not cleared in unbind. Only view fields are reset there.
        target.str_total_count_0 = resources.getString(R.string.str_total_count_0);
    }

    @Override
    public void unbind() {
        BaseAccountViewBinding2 target = this.target;
        // A second unbind throws, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listener drops its reference to the target before the view reference is
        // cleared.
        rlAccountTypeView.setOnClickListener(null);
        rlAccountTypeView = null;

        // The parent then clears the header views and its own target.
        super.unbind();
    }
}
