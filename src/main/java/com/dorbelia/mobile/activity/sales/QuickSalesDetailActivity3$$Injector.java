/*
 * Disables a fixed set of sixteen order-entry views on a QuickSalesDetailActivity3 when the
 * target's isNotOcring() returns false, and leaves them untouched when it returns true. Each view
 * id is looked up through the Finder against the given source. Ids that resolve to null are
 * skipped, so a layout lacking some of them is tolerated. Each view that is found has its click
 * listener cleared and is then made unclickable.
 */
package com.dorbelia.mobile.activity.sales;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

// Turns off clicks on the order's input views unless isNotOcring() holds
public class QuickSalesDetailActivity3$$Injector implements Injector<QuickSalesDetailActivity3> {

    /**
     * The same view is fetched from finder up to four times per id: twice for the listener null
     * check and call, and twice for the clickable check and call.
     */
    @Override
    public void inject(QuickSalesDetailActivity3 target, Object source, Finder finder) {
        // When isNotOcring() returns true the method returns without touching any view, so their
        // listeners and clickable state stay as they were.
        if (!target.isNotOcring()) {
            if (finder.findView(source, R.id.rl_client) != null) {
                // Android's View.setOnClickListener sets the view clickable again even when given
                // null, so this call must come before setClickable(false); in the reverse order
                // rl_client would end up clickable with no listener.
                finder.findView(source, R.id.rl_client).setOnClickListener(null);
            }
            // The null check is repeated instead of reusing the earlier lookup, so a view missing
            // from source is skipped by both steps independently.
            if(finder.findView(source, R.id.rl_client)!=null)  finder.findView(source, R.id.rl_client).setClickable(false);
            if (finder.findView(source, R.id.rl_address) != null) {
                finder.findView(source, R.id.rl_address).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_address)!=null)  finder.findView(source, R.id.rl_address).setClickable(false);
            if (finder.findView(source, R.id.tv_contract_amt) != null) {
                finder.findView(source, R.id.tv_contract_amt).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.tv_contract_amt)!=null)  finder.findView(source, R.id.tv_contract_amt).setClickable(false);
            if (finder.findView(source, R.id.rl_paid_amt) != null) {
                finder.findView(source, R.id.rl_paid_amt).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_paid_amt)!=null)  finder.findView(source, R.id.rl_paid_amt).setClickable(false);
            if (finder.findView(source, R.id.tv_not_delivery) != null) {
                finder.findView(source, R.id.tv_not_delivery).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.tv_not_delivery)!=null)  finder.findView(source, R.id.tv_not_delivery).setClickable(false);
            if (finder.findView(source, R.id.tv_all_delivery) != null) {
                finder.findView(source, R.id.tv_all_delivery).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.tv_all_delivery)!=null)  finder.findView(source, R.id.tv_all_delivery).setClickable(false);
            if (finder.findView(source, R.id.tv_partial_delivery) != null) {
                finder.findView(source, R.id.tv_partial_delivery).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.tv_partial_delivery)!=null)  finder.findView(source, R.id.tv_partial_delivery).setClickable(false);
            // slide_charge_against gets the same two calls as the rows above; only clicks are
            // disabled, and nothing else about its state is changed here.
            if (finder.findView(source, R.id.slide_charge_against) != null) {
                finder.findView(source, R.id.slide_charge_against).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.slide_charge_against)!=null)  finder.findView(source, R.id.slide_charge_against).setClickable(false);
            if (finder.findView(source, R.id.rl_logistics) != null) {
                finder.findView(source, R.id.rl_logistics).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_logistics)!=null)  finder.findView(source, R.id.rl_logistics).setClickable(false);
            if (finder.findView(source, R.id.rl_sale_date) != null) {
                finder.findView(source, R.id.rl_sale_date).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_sale_date)!=null)  finder.findView(source, R.id.rl_sale_date).setClickable(false);
            if (finder.findView(source, R.id.rl_plan_gathering_date) != null) {
                finder.findView(source, R.id.rl_plan_gathering_date).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_plan_gathering_date)!=null)  finder.findView(source, R.id.rl_plan_gathering_date).setClickable(false);
            if (finder.findView(source, R.id.rl_share_money) != null) {
                finder.findView(source, R.id.rl_share_money).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_share_money)!=null)  finder.findView(source, R.id.rl_share_money).setClickable(false);
            if (finder.findView(source, R.id.rl_delivery_date) != null) {
                finder.findView(source, R.id.rl_delivery_date).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.rl_delivery_date)!=null)  finder.findView(source, R.id.rl_delivery_date).setClickable(false);
            // For the two input fields et_order_number and et_remark the same steps apply: the
            // listener is removed and clicking is disabled; no other property is set.
            if (finder.findView(source, R.id.et_order_number) != null) {
                finder.findView(source, R.id.et_order_number).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.et_order_number)!=null)  finder.findView(source, R.id.et_order_number).setClickable(false);
            if (finder.findView(source, R.id.et_remark) != null) {
                finder.findView(source, R.id.et_remark).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.et_remark)!=null)  finder.findView(source, R.id.et_remark).setClickable(false);
            // tv_no_item is the last of the sixteen ids; every id goes through the same pair of
            // steps, removing the listener and then making the view unclickable.
            if (finder.findView(source, R.id.tv_no_item) != null) {
                finder.findView(source, R.id.tv_no_item).setOnClickListener(null);
            }
            if(finder.findView(source, R.id.tv_no_item)!=null)  finder.findView(source, R.id.tv_no_item).setClickable(false);
        }
    }
}
