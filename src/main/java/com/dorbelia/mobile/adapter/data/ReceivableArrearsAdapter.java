/*
 * Binds a list of SalesArrearsDetailVO to rows of a layout chosen by the caller. Each row shows
 * the client name and the unpaid amount with the currency symbol. A bracketed partner-expense line
 * appears only when that amount is nonzero. getView inflates a row once, caches its three text
 * views in a holder stored as the view tag, and reuses them for recycled rows; the "expense"
 * flavor is applied again on every bind.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class ReceivableArrearsAdapter extends BaseAdapter {
    private Context context;
    private List<SalesArrearsDetailVO> items;
    private int layoutResId;
    
    /**
     * The pattern always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public ReceivableArrearsAdapter(Context context, List<SalesArrearsDetailVO> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a fresh holder; a recycled row gets back the holder it stored in its tag.
        ReceivableArrearsViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new ReceivableArrearsViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, null);

            holder.clientName = (TextView) view.findViewById(R.id.clientName);
            holder.receivableAmt = (TextView) view.findViewById(R.id.receivableAmt);
            holder.otherAmt = (TextView) view.findViewById(R.id.other_amt);
            view.setTag(holder);
        } else {
            holder = (ReceivableArrearsViewHolder) view.getTag();
        }

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        holder.clientName.setText(items.get(position).getClientName());

        // Stays empty when the partner amount is zero, because it is only filled in the nonzero
        // branch below.
        String otherAmtContent ="";

        if (items.get(position).getPartnerExpensesAmt() == 0){
            holder.otherAmt.setVisibility(View.GONE);
        }   else {
            // Example: with partner expenses of 25 the text is "(", the fee_advance_pay_tip
            // string, the currency symbol, "25.00" and ")".
            otherAmtContent = "(" + context.getResources().getString(R.string.fee_advance_pay_tip )
                    + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getPartnerExpensesAmt()) + ")" ;
        }
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (items.get(position).getPartnerExpensesAmt() != 0) {
            holder.otherAmt.setVisibility(View.VISIBLE);
            holder.otherAmt.setText(otherAmtContent);
        } else {
            holder.otherAmt.setVisibility(View.GONE);
        }
        // The receivable figure comes from getUnPaidAmt, formatted like the partner amount with a
        // leading currency symbol.
        holder.receivableAmt.setText(CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getUnPaidAmt()));
        return view;
    }
    
    /**
     * Caches the row's text views so recycled rows skip the findViewById lookups.
     */
    public class ReceivableArrearsViewHolder
    {
        TextView clientName;
        TextView receivableAmt;
        TextView otherAmt;
    }
}
