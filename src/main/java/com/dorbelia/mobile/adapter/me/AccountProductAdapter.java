/*
 * Binds one product per list row: its name, and its price as the context's currency symbol
 * followed by the amount to two decimals. The caller supplies the row layout, and rows are
 * recycled through convertView.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.AccountProductVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.util.List;

/**
 * The products of one order in the order history: name and price per row, in the row layout the
 * order list passes in.
 */
public class AccountProductAdapter extends GenericListAdapter<AccountProductVO> {

    public AccountProductAdapter(Context context, List<AccountProductVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        AccountProductVO product = getItem(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
        TextView priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
        // The caller's layout may lack either text view; a missing one is skipped rather than set.
        if (nameText != null) {
            nameText.setText(product.getProductName());
        }
        if (priceText != null) {
            // Example: a price of 12.5 shows as the symbol then 12.50. String.format uses the
            // default locale, so the decimal separator follows it.
            priceText.setText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", product.getPriceAmt()));
        }
        return convertView;
    }
}
