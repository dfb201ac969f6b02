/*
 * Fills ProcessFlowViewBinding2's annotated view fields from a root view and clears them again on
 * unbind. The constructor lets the base class bind its own fields first, then looks up each id as
 * the required type and assigns it to the matching field. Each lookup passes the field's name, so
 * a missing or wrongly typed view is reported by that name. Four ids differ from their field
 * names; for example, tv_delivery_receiving_Amt fills tv_deldAmt. unbind works only once, and a
 * second call throws IllegalStateException.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.view.SlideSwitch;

public class ProcessFlowViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {

    /**
     * Kept only so unbind can reach the same object; it is null once unbinding has started.
     */
    private ProcessFlowViewBinding2 target;

    @UiThread
    public ProcessFlowViewBinding2_ViewBinding(ProcessFlowViewBinding2 target, View source) {
        // Base fields are bound before this class's fields.
        super(target, source);
        this.target = target;
        target.tv_takeDelQty = Utils.findRequiredViewAsType(source, R.id.tv_takeDelQty, "field 'tv_takeDelQty'", TextView.class);
        target.tv_delStockQty = Utils.findRequiredViewAsType(source, R.id.tv_delStockQty, "field 'tv_delStockQty'", TextView.class);
        target.tv_takeDelCarton = Utils.findRequiredViewAsType(source, R.id.tv_takeDelCarton, "field 'tv_takeDelCarton'", TextView.class);
        target.tv_delStockCarton = Utils.findRequiredViewAsType(source, R.id.tv_delStockCarton, "field 'tv_delStockCarton'", TextView.class);
        target.tv_noDelQty = Utils.findRequiredViewAsType(source, R.id.tv_noDelQty, "field 'tv_noDelQty'", TextView.class);
        target.tv_wastageQty = Utils.findRequiredViewAsType(source, R.id.tv_wastageQty, "field 'tv_wastageQty'", TextView.class);
        target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
        target.tv_contractAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt_cn, "field 'tv_contractAmt_cn'", TextView.class);
        target.tv_contractAmt = Utils.findRequiredViewAsType(source, R.id.tv_contractAmt, "field 'tv_contractAmt'", TextView.class);
        target.tv_deldAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt_cn, "field 'tv_deldAmt_cn'", TextView.class);
        target.tv_deldAmt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_receiving_Amt, "field 'tv_deldAmt'", TextView.class);
        target.tv_paidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt_cn, "field 'tv_paidAmt_cn'", TextView.class);
        target.tv_paidAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_received_Amt, "field 'tv_paidAmt'", TextView.class);
        target.tv_unpaidAmt_cn = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt_cn, "field 'tv_unpaidAmt_cn'", TextView.class);
        target.tv_unpaidAmt = Utils.findRequiredViewAsType(source, R.id.tv_debt_due_Amt, "field 'tv_unpaidAmt'", TextView.class);
        target.tv_partnerExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_partnerExpensesAmt, "field 'tv_partnerExpensesAmt'", TextView.class);
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
        target.ll_accountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'll_accountDetail'", LinearLayout.class);
        target.ll_carton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'll_carton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProcessFlowViewBinding2 target = this.target;
        // This check is what makes a repeated unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these fields are nulled, ProcessFlowViewBinding2's switch listener skips
        // ll_accountDetail through its null checks.
        target.tv_takeDelQty = null;
        target.tv_delStockQty = null;
        target.tv_takeDelCarton = null;
        target.tv_delStockCarton = null;
        target.tv_noDelQty = null;
        target.tv_wastageQty = null;
        target.tv_totalAmt = null;
        target.tv_contractAmt_cn = null;
        target.tv_contractAmt = null;
        target.tv_deldAmt_cn = null;
        target.tv_deldAmt = null;
        target.tv_paidAmt_cn = null;
        target.tv_paidAmt = null;
        target.tv_unpaidAmt_cn = null;
        target.tv_unpaidAmt = null;
        target.tv_partnerExpensesAmt = null;
        target.slideSwitch = null;
        target.ll_accountDetail = null;
        target.ll_carton = null;

        // The base clears its own fields last, reversing the order used in the constructor.
        super.unbind();
    }
}
