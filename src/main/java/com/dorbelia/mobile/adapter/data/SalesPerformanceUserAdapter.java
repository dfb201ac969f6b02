/*
 * Renders one row per salesperson from SalesPerformanceUserVO. Each row shows the username, the
 * contract amount and four labelled lines: unpaid, own expenses, received and net amount, each
 * with the currency symbol. The unpaid line gets a bracketed partner-expense suffix only when that
 * amount is nonzero. Rows are inflated once from the layout the caller gives, reused through a
 * holder in the view tag, and given the "expense" flavor on every bind.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class SalesPerformanceUserAdapter extends BaseAdapter {

    private Context context;
    private List<SalesPerformanceUserVO> items;
    private int layoutResId;
    /**
     * Two fixed decimals for every amount except the partner suffix.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public SalesPerformanceUserAdapter(Context context, List<SalesPerformanceUserVO> items, int layoutResId) {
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
        SalesPerformanceUserViewHolder holder = null;
        View view = convertView;

        if (convertView == null) {
            holder = new SalesPerformanceUserViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, null);

            holder.salesName = (TextView) view.findViewById(R.id.tv_salesName);
            holder.contractAmt = (TextView) view.findViewById(R.id.tv_contractAmt);

            holder.noPaidAmt = (TextView) view.findViewById(R.id.tv_noPaidAmt);
            holder.otherAmt = (TextView) view.findViewById(R.id.tv_otherAmt);

            holder.paidAmt = (TextView) view.findViewById(R.id.tv_paidAmt);

            holder.netAmt = (TextView) view.findViewById(R.id.tv_netAmt);

            view.setTag(holder);
        } else {
            holder = (SalesPerformanceUserViewHolder) view.getTag();
        }

        // Runs for recycled rows as well as new ones.
        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        String contractAmt = CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getContractAmt());
        String salesName = items.get(position).getUsername();

        holder.contractAmt.setText(contractAmt);
        holder.salesName.setText(salesName);

        // Empty when partner expenses are zero. Otherwise it is the other_partner_amt_1 text, the
        // currency symbol, the raw amount as concatenation renders it (not through priceFormat),
        // then ")".
        String partnerAmt = items.get(position).getPartnerExpensesAmt() == 0 ? "" : (context.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(context) + items.get(position).getPartnerExpensesAmt() + ")");
        // Example: an unpaid amount of 300 with partner expenses of 0 gives the not_reviceing_tip
        // text, the symbol and "300.00", with no suffix.
        holder.noPaidAmt.setText(context.getResources().getString(R.string.not_reviceing_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getNoPaidAmt()) + partnerAmt);
        holder.otherAmt.setText(context.getResources().getString(R.string.fee_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getSelfExpensesAmt()));
        holder.paidAmt.setText(context.getResources().getString(R.string.reviced_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getPaidAmt()));

        // The net amount is taken from getNetAmt as-is; it is not derived from the other figures
        // here.
        holder.netAmt.setText(context.getResources().getString(R.string.report_sale_realy_amt) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getNetAmt()));

        return view;
    }
    
    /**
     * Public fields so getView can fill the cached views directly.
     */
    public class SalesPerformanceUserViewHolder
    {
        public TextView salesName;
        public TextView contractAmt;
        public TextView noPaidAmt;
        public TextView otherAmt;
        public TextView paidAmt;
        public TextView netAmt;
    }

}
