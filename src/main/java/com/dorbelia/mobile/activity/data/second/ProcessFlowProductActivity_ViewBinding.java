/*
 * Binds the process-flow product screen's views to fields of ProcessFlowProductActivity and routes
 * two clicks to its onClick, on top of what the superclass binds. The constructor looks up each
 * view and stores it in the target, then sets debounced listeners. unbind reverses this in the
 * opposite direction, clearing the target's fields and listeners before the superclass clears its
 * own.
 */
package com.dorbelia.mobile.activity.data.second;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;

public class ProcessFlowProductActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {

    /**
     * Kept only so unbind can reach the activity. Setting it to null there marks the binding as
     * already spent.
     */
    private ProcessFlowProductActivity target;

    private View titleBackView;//返回图片
    private View associateOrderView;//关联流水单

    @UiThread
    public ProcessFlowProductActivity_ViewBinding(final ProcessFlowProductActivity target, View view) {
        // The superclass binds the shared list-screen views first, so only this screen's own views
        // follow.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and names the field from the description string.
        target.title_txt = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.tv_process_no = Utils.findRequiredViewAsType(view, R.id.tv_process_no, "field 'tv_process_no'", TextView.class);
        target.ll_account_detail = Utils.findRequiredViewAsType(view, R.id.ll_account_detail, "field 'll_account_detail'", LinearLayout.class);
        target.tv_contractAmt_cn = Utils.findRequiredViewAsType(view, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
        target.tv_contractAmt = Utils.findRequiredViewAsType(view, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
        // From here on, field names and layout ids differ (tv_deldAmt reads
        // tv_delivery_receiving_Amt_cn), so renaming a layout id means editing this line.
        target.tv_deldAmt_cn = Utils.findRequiredViewAsType(view, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deldAmt_cn'", TextView.class);
        target.tv_deldAmt = Utils.findRequiredViewAsType(view, R.id.tv_delivery_receiving_Amt, "field 'tv_deldAmt'", TextView.class);
        target.tv_paidAmt_cn = Utils.findRequiredViewAsType(view, R.id.tv_pay_received_Amt_cn, "field 'tv_paidAmt_cn'", TextView.class);
        target.tv_paidAmt = Utils.findRequiredViewAsType(view, R.id.tv_pay_received_Amt, "field 'tv_paidAmt'", TextView.class);
        target.tv_unpaidAmt_cn = Utils.findRequiredViewAsType(view, R.id.tv_debt_due_Amt_cn, "field 'tv_unpaidAmt_cn'", TextView.class);
        target.tv_unpaidAmt = Utils.findRequiredViewAsType(view, R.id.tv_debt_due_Amt, "field 'tv_unpaidAmt'", TextView.class);
        target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(view, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);

        titleBackView = Utils.findRequiredView(view, R.id.title_back_img, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. Both buttons share the activity's onClick, which tells them apart by view id.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        associateOrderView = Utils.findRequiredView(view, R.id.rl_associate_processOrder, "method 'onClick'");
        associateOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProcessFlowProductActivity target = this.target;
        // A second unbind call fails loudly instead of nulling released fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_txt = null;
        target.tv_process_no = null;
        target.ll_account_detail = null;
        target.tv_contractAmt_cn = null;
        target.tv_contractAmt = null;
        target.tv_deldAmt_cn = null;
        target.tv_deldAmt = null;
        target.tv_paidAmt_cn = null;
        target.tv_paidAmt = null;
        target.tv_unpaidAmt_cn = null;
        target.tv_unpaidAmt = null;
        target.tv_partnerExpensesAmt = null;

        // Listeners are removed before the views are dropped, so the views no longer point back to
        // the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        associateOrderView.setOnClickListener(null);
        associateOrderView = null;

        // The superclass releases its bindings last, after this class has released what it added.
        super.unbind();
    }
}
