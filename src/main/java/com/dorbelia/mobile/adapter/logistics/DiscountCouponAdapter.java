/*
 * Backs a list view of discount coupons. Each row shows the coupon's type name and description
 * joined by a colon, plus a select or unselected icon chosen by the coupon's local selection flag.
 * Rows are recycled through a holder kept in the view tag, so each bind must rewrite both the text
 * and the icon.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.DiscountVO;

import java.util.List;

public class DiscountCouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list reference rather than a copy, so changes the caller makes to that
     * list appear after the adapter is notified.
     */
    private List<DiscountVO> discounts;

    @Override
    public Object getItem(int position) {
        return getDiscount(position);
    }


    public DiscountCouponAdapter(Context context, List<DiscountVO> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    public DiscountVO getDiscount(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so a row's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its holder is cached in the
        // tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_coupon, null);
            holder = new CouponViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select_logistics_coupon);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        DiscountVO coupon = discounts.get(position);
        holder.nameView.setText(coupon.getDiscountTypeName() + ":" + coupon.getDiscountDesc());
        // Both branches set an icon because a recycled row may still show the previous coupon's
        // state.
        if (coupon.getLocalSelect()) {
            holder.selectIcon.setImageResource(R.drawable.select);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unselected);
        }
        return convertView;
    }

    public class CouponViewHolder {
        TextView nameView;
        ImageView selectIcon;
    }
}
