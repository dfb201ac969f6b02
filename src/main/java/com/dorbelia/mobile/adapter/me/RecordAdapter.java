/*
 * Lists deduction flow records on top of GenericListAdapter. Each row shows the digest as its
 * name, the amount, the last update time and the balance, with amounts given to two decimals.
 * getView inflates the caller's layout or reuses a recycled row, applies the "expense" flavor,
 * then fills the holder in bindViewHolder.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.DeductFlowVO;
import com.zalvania.base.util.FlavorHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 抵扣记录适配器
 */
public class RecordAdapter extends GenericListAdapter<DeductFlowVO> {

    /**
     * The pattern 0.00 gives exactly two decimals and no grouping separator, so 3 shows as 3.00
     * and 1234.5 as 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private Resources resources;

    public RecordAdapter(Context context, List<DeductFlowVO> items, int layoutId) {
        super(context, items, layoutId);
        resources = context.getResources();
    }

    /**
     * Called once per inflated row; the layout passed to the constructor must contain these four
     * ids.
     */
    protected DeductFlowViewHolder createViewHolder(View rowView) {
        DeductFlowViewHolder holder = new DeductFlowViewHolder();
        holder.amountView = (TextView) rowView.findViewById(R.id.tv_record_money);
        holder.nameView = (TextView) rowView.findViewById(R.id.tv_record_name);
        holder.timeView = (TextView) rowView.findViewById(R.id.tv_record_time);
        holder.balanceView = (TextView) rowView.findViewById(R.id.tv_record_yue);
        return holder;
    }

    protected void bindViewHolder(DeductFlowViewHolder holder, int position) {
        DeductFlowVO info = getItem(position);
        // A null or empty digest clears the name view, so a recycled row does not keep the
        // previous item's name.
        if (!TextUtils.isEmpty(info.getDigest())) {
            holder.nameView.setText(info.getDigest());
        } else {
            holder.nameView.setText("");
        }
        holder.amountView.setText(amountFormat.format(info.getAmount()));
        holder.timeView.setText(info.getLastUpdateDate());
        // The formatted balance is passed as the format argument of the account_order_yue string.
        holder.balanceView.setText(resources.getString(R.string.account_order_yue, amountFormat.format(info.getBalance())));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        DeductFlowViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's XML layout params, and the ListView
            // gives the row its default params.
            rowView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = createViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (DeductFlowViewHolder) rowView.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup) rowView,"expense");
        bindViewHolder(holder, position);
        return rowView;
    }

    protected class DeductFlowViewHolder {
        private TextView amountView;
        private TextView nameView;
        private TextView timeView;
        private TextView balanceView;
    }
}
