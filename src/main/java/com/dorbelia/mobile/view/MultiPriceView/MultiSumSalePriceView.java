/*
 * Sale-price form for package totals: each row label is the group label plus the bean's show name,
 * or a default sell-total label, followed by the unit name.
 */
package com.dorbelia.mobile.view.MultiPriceView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;

/**
 * 销售价-包装总价
 */

public class MultiSumSalePriceView extends BaseMultiPriceView {

    public MultiSumSalePriceView(Context context) {
        super(context);
    }

    public MultiSumSalePriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View view, ProdMultiPriceVOSubmit bean, int i) {
        super.bindItem(view, bean, i);
        if (bean != null) {
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_content);

            String name;
            // The show name is used only when it is non-empty and the more-price flag is on;
            // otherwise the default sell-total label is used.
            if (!TextUtils.isEmpty(bean.getShowName()) && morePriceFlag) {
                name = context.getString(R.string.group) + bean.getShowName();
            } else {
                name = context.getString(R.string.prod_group_sell_sum);
            }

            // With unitName "box" the label gets "(box)" added, and an empty or null unit adds
            // nothing. setUnitName must come before setPrices to take effect.
            name = name + (TextUtils.isEmpty(unitName) ? "" : ("(" + unitName + ")"));
            tv_name.setText(name);
            double price = bean.getPrice().doubleValue();

            // Zero shows an empty value with the sell hint; other prices use decimalFormat.
            if (price == 0) {
                tv_value.setText("");
                tv_value.setHint(context.getString(R.string.prod_sub_sell_hint));

            } else {
                tv_value.setText(decimalFormat.format(price));
            }


        }

    }

}
