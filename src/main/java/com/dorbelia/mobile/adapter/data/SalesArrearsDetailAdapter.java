/*
 * Binds SalesArrearsDetailVO rows that show the client name, the contract amount and the paid
 * amount. The two amounts are plain numbers beside separate currency-symbol views. The left label
 * is always the contract-amount tip. The right label depends on billType: "sale" uses the
 * receivablesed_tip text, and any other type uses the paidAmt_tip text. A constructor flag shows
 * the right icon on all rows or on none. Rows are inflated once and reused through a holder stored
 * in the view tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class SalesArrearsDetailAdapter extends BaseAdapter {
    private Context context;
    private List<SalesArrearsDetailVO> items;
    private int layoutResId;
    /**
     * Compared with billType.equals("sale") on every bind, so it must not be null.
     */
    private String billType;
    /**
     * Applies to all rows alike; it is not decided per item.
     */
    private boolean showRightIcon;
    
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public SalesArrearsDetailAdapter(Context context, List<SalesArrearsDetailVO> items, int layoutResId,String billType,boolean showRightIcon) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = context;
        this.billType = billType;
        this.showRightIcon = showRightIcon;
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
        SalesArrearsViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new SalesArrearsViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, null);

            holder.paidAmt = (TextView) view.findViewById(R.id.tv_paidAmt);
            holder.clientName = (TextView) view.findViewById(R.id.tv_clientName);
            holder.contractAmt = (TextView) view.findViewById(R.id.tv_amt);
            holder.leftSymbol = (TextView) view.findViewById(R.id.tv_item_left_money_symbol);
            holder.rightSymbol = (TextView) view.findViewById(R.id.tv_item_right_money_symbol);
            holder.rightIcon = (ImageView) view.findViewById(R.id.right_icon);
            view.setTag(holder);
        } else {
            holder = (SalesArrearsViewHolder) view.getTag();
        }

        // Applied on every bind, including recycled rows.
        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        SalesArrearsDetailVO salesArrearsDetailVO = items.get(position);
        if (showRightIcon) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row keeps
            // its width whether or not the icon shows.
            holder.rightIcon.setVisibility(View.INVISIBLE);
        }

        // The symbol goes in its own views, so the amount fields hold only the formatted number.
        holder.leftSymbol.setText(CurrencySymbols.getCurrencySymbol(context));
        holder.rightSymbol.setText(CurrencySymbols.getCurrencySymbol(context));
        holder.clientName.setText(salesArrearsDetailVO.getClientName());
        // Example: a contract amount of 1500 shows as "1500.00" next to the left symbol.
        holder.contractAmt.setText(priceFormat.format(salesArrearsDetailVO.getContractAmt()));
        holder.paidAmt.setText(priceFormat.format(salesArrearsDetailVO.getPaidAmt()));
        holder.leftText = (TextView) view.findViewById(R.id.left_text);
        holder.rightText = (TextView) view.findViewById(R.id.right_text);
        // Only the right label differs between the two branches; the left one is contract_amt_tip
        // in both.
        if (billType.equals("sale")) {
            holder.leftText.setText(context.getString(R.string.contract_amt_tip));
            holder.rightText.setText(context.getString(R.string.receivablesed_tip));
        }else {
            holder.leftText.setText(context.getString(R.string.contract_amt_tip));
            holder.rightText.setText(context.getString(R.string.paidAmt_tip));
        }
        return view;
    }

    /**
     * Caches the row's views; leftText and rightText are filled in during each bind, not only when
     * the row is created.
     */
    public class SalesArrearsViewHolder {
        TextView clientName;
        TextView contractAmt;
        TextView paidAmt;
        TextView leftSymbol;
        TextView rightSymbol;
        ImageView rightIcon;
        TextView leftText;
        TextView rightText;
    }
}
