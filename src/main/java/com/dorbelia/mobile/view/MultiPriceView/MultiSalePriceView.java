/*
 * Sale-price form of BaseMultiPriceView: each row shows the bean's own name or a default sell
 * label, and its price or an input hint.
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
 * 销售价
 */

public class MultiSalePriceView extends BaseMultiPriceView {

    public MultiSalePriceView(Context context) {
        super(context);
    }

    public MultiSalePriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View view, ProdMultiPriceVOSubmit bean, int i) {
        super.bindItem(view, bean, i);
        if (bean != null) {
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_content);

            // The show name is used only when it is non-empty and the more-price flag is on;
            // otherwise the default sell label is shown.
            if (!TextUtils.isEmpty(bean.getShowName()) && morePriceFlag) {
                tv_name.setText(bean.getShowName());
            } else {
                tv_value.setText("");
                tv_name.setText(context.getString(R.string.prod_group_sell));
            }

            double price = bean.getPrice().doubleValue();
            // A zero price shows an empty value with the sell hint; other prices go through
            // decimalFormat, so 8.0 becomes "8".
            if (price == 0) {
                tv_value.setText("");
                tv_value.setHint(context.getString(R.string.prod_sub_sell_hint));

            } else {
                tv_value.setText(decimalFormat.format(price));
            }
        }
    }
}
