/*
 * Hides or disables parts of the order amount panel according to permission checks made on the
 * target binding. inject looks up each view by id through finder on source and skips any id the
 * layout lacks. Without paid-amount access it hides the paid row, the pre-fund frame and the
 * yshjineClick image, and makes the paid row unclickable. Without view-amount permission it hides
 * the sales, cheap, contract and return rows. The permission loaders also store their results in
 * the shared ProcessDataModel, so running inject records those flags.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class ProDetailOrderAmtVBinding$$Injector implements Injector<ProDetailOrderAmtVBinding> {
    @Override
    public void inject(final ProDetailOrderAmtVBinding target, Object source, Finder finder) {


        if (!target.canShowPaidAmt()) {
            // Each view is looked up twice: once to test for null, so layouts without the id are
            // skipped, and once to act on it.
            if (finder.findView(source, R.id.yshjine_click) != null)
                finder.findView(source, R.id.yshjine_click).setVisibility(View.GONE);
            if (finder.findView(source, R.id.fl_use_pre_fund) != null)
                finder.findView(source, R.id.fl_use_pre_fund).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_paid_amt) != null)
                finder.findView(source, R.id.rl_paid_amt).setVisibility(View.GONE);
        }
        // loadViewOrderAmtPermission also writes its result into the model's localOrderPermission,
        // so this check has that side effect.
        if (!target.loadViewOrderAmtPermission()) {
            if (finder.findView(source, R.id.rl_sales_order_amt) != null)
                finder.findView(source, R.id.rl_sales_order_amt).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_cheap_2) != null)
                finder.findView(source, R.id.rl_cheap_2).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_contract_order_amt) != null)
                finder.findView(source, R.id.rl_contract_order_amt).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_return_order_amt) != null)
                finder.findView(source, R.id.rl_return_order_amt).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_cheap_return) != null)
                finder.findView(source, R.id.rl_cheap_return).setVisibility(View.GONE);
            if (finder.findView(source, R.id.rl_return_actual_amt) != null)
                finder.findView(source, R.id.rl_return_actual_amt).setVisibility(View.GONE);
        }
        // canShowPaidAmt runs its permission lookups and logging again here, separately from the
        // call above.
        if (!target.canShowPaidAmt()) {
            if (finder.findView(source, R.id.rl_paid_amt) != null)
                finder.findView(source, R.id.rl_paid_amt).setOnClickListener(null);
            if (finder.findView(source, R.id.rl_paid_amt) != null)
                finder.findView(source, R.id.rl_paid_amt).setClickable(false);
        }
        // Clears the share-money field's click listener and marks it not clickable when amounts
        // may not be edited.
        if (!target.loadEditOrderAmtPermission()) {
            if (finder.findView(source, R.id.tv_share_money) != null)
                finder.findView(source, R.id.tv_share_money).setOnClickListener(null);
            if (finder.findView(source, R.id.tv_share_money) != null)
                finder.findView(source, R.id.tv_share_money).setClickable(false);
        }
        if (!target.loadEditOrderAmtPermission()) {
        }


    }
}
