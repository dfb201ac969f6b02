/*
 * Lists discount rates by client type, one row per ProdDiscountVOSubmit, with a label and the rate
 * shown as a percentage. The row whose description equals the default client string gets a label
 * chosen by clientType; every other row gets "(%)" appended to its description. The discount list
 * must be non-null, because count and items are read from it without a guard.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdDiscountVOSubmit;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    private List<ProdDiscountVOSubmit> discounts;
    private Context context;

    private String clientType;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Rate display keeps up to two decimals, drops trailing zeros, and rounds half-up as set in
     * the constructor.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.##");


    public DiscountAdapter(Context context, String clientType, List<ProdDiscountVOSubmit> discounts) {
        this.discounts = discounts;
        this.context = context;
        this.clientType = clientType;

        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);

    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder;
        if (convertView == null) {
            holder = new DiscountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_discount, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_client_type_name);
            holder.rateText = (TextView) convertView.findViewById(R.id.tv_discount_rate);

            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }

        ProdDiscountVOSubmit discountVO = discounts.get(position);
        // When the entry is null, the row is returned unchanged, so a recycled row keeps whatever
        // it last showed.
        if (discountVO != null) {
            String name = discountVO.getDesc();
            // Any description other than the default client string, including an empty one, gets
            // the percent suffix. Only the default row is relabelled.
            if (TextUtils.isEmpty(name) || !name.equals(context.getResources().getString(R.string.default_client))) {
                name += "(%)";
            } else {
                // For clientType "customer" or "vendor", the default row shows the matching
                // no-kind label. Any other or empty clientType keeps the default client text, with
                // no suffix.
                if (!TextUtils.isEmpty(clientType)) {
                    if (clientType.equals("customer")) {
                        name = context.getResources().getString(R.string.no_kind_custom);
                    } else if (clientType.equals("vendor")) {
                        name = context.getResources().getString(R.string.no_kind_vendor);
                    }
                }
            }
            holder.nameText.setText(name);

            // The stored rate is a fraction scaled by 100 with half-up rounding: 0.855 shows as
            // 85.5, and 0.12345 becomes 12.345 and shows as 12.35. A missing rate shows as 100.
            if (discounts.get(position).getRate() != null) {
                holder.rateText.setText(rateFormat.format(DataUtil.nullToZeroDecimal(discounts.get(position).getRate()).multiply(new BigDecimal("100"))));
            } else {
                holder.rateText.setText("100");
            }
        }

        return convertView;
    }

    public class DiscountViewHolder {
        TextView nameText;
        TextView rateText;
    }
}
