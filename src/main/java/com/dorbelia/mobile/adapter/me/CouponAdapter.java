/*
 * Renders VoucherVO coupons as list rows. Each row shows the currency symbol, a fixed title, the
 * amount to two decimals, a discount text chosen by voucher type, an optional formatted expiry
 * date and a usage status. The constructor leaves the list null, so setVouchers must supply one
 * before the list first calls getCount. Rows are recycled through a holder kept in the view tag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.VoucherVO;
import com.zalvania.base.util.DateFormatter;
import com.zalvania.base.util.data.CurrencySymbols;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private List<VoucherVO> vouchers;
    private LayoutInflater inflater;
    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be given a non-null list, because getCount reads its size on the next layout after the
     * redraw this triggers.
     */
    public void setVouchers(List<VoucherVO> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_coupon, null);
            holder = new CouponViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.amountView = (TextView) convertView.findViewById(R.id.amt);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
            holder.endDateView = (TextView) convertView.findViewById(R.id.end_date);
            holder.useView = (TextView) convertView.findViewById(R.id.use);
            holder.symbolView = (TextView) convertView.findViewById(R.id.tv_item_money_symbol);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        holder.symbolView.setText(CurrencySymbols.getCurrencySymbol(context));
        holder.nameView.setText(R.string.me_coupon_title);
        // %.2f uses the default locale, so 5.5 shows as 5.50, or as 5,50 where a comma is the
        // decimal mark.
        holder.amountView.setText(String.format("%.2f", vouchers.get(position).getAmount()));
        // Only the exact type "all" gets the 100 discount text, and any other value, including a
        // different letter case, gets the 50 text. getType must not return null here.
        holder.descriptionView.setText(vouchers.get(position).getType()
                .equals("all") ? context.getString(R.string.me_coupon_discount_100)
                : context.getString(R.string.me_coupon_discount_50));
        String endDate = vouchers.get(position).getEndTime();
        // The date line is hidden when the raw end time is empty and also when DateFormatter
        // returns an empty result. It is visible only when there is a formatted date to show with
        // the expire suffix.
        if (TextUtils.isEmpty(endDate)) {
            holder.endDateView.setVisibility(View.GONE);
        } else {
            String endDateFormatNew = DateFormatter.formatDate(endDate);
            if (TextUtils.isEmpty(endDateFormatNew)) {
                holder.endDateView.setVisibility(View.GONE);
            } else {
                holder.endDateView.setVisibility(View.VISIBLE);
                holder.endDateView.setText(endDateFormatNew + context.getString(R.string.me_coupon_time_expire));
            }
        }
        // Availability is checked first: an unavailable coupon shows the used text whatever its
        // date, and only an available coupon goes on to check isOverdue.
        if (vouchers.get(position).isAvailable()) {
            if (vouchers.get(position).isOverdue()) {
                holder.useView.setText(R.string.me_coupon_time_expire_no_use);
            } else {
                holder.useView.setText(R.string.me_coupon_use);
            }
        } else {
            holder.useView.setText(R.string.me_coupon_has_used);
        }
        return convertView;
    }

    static class CouponViewHolder {
        TextView nameView;
        TextView amountView;
        TextView descriptionView;
        TextView endDateView;
        TextView useView;
        TextView symbolView;
    }
}
