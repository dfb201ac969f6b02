/*
 * Renders each account product row for a pay or buy list: the inherited list adapter supplies the
 * items and the context, and getView fills a recycled row from one AccountProductVO. Row widgets
 * are looked up once per inflated view and kept in a ProductViewHolder stored as the view's tag,
 * so reuse skips the findViewById calls. Money lines are built from a localized label, the
 * context's currency symbol and a two-decimal amount.
 */
package com.dorbelia.mobile.adapter.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.bss.AccountProductVO;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.StringUtils;

import java.util.List;

public class PayProductAdapter extends GenericListAdapter<AccountProductVO> {

    /**
     * Cached from the constructor's context so the label strings can be fetched on every getView
     * call.
     */
    private Resources resources;

    public class ProductViewHolder {
        ImageView productImage;
        ImageView selectedIcon;
        TextView depositText;
        TextView monthlyText;
        TextView nameText;
        TextView warrantyText;
        TextView descText;
        TextView priceText;
    }

    public PayProductAdapter(Context context, List<AccountProductVO> productList) {
        super(context, productList, -1);
        resources = context.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it, look up each child once and tag the
        // holder on it; otherwise the holder comes back from the tag, so both paths end with a
        // filled holder.
        if (convertView == null) {
            viewHolder = new ProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_print_buy_pay, null);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_product_selected);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_product_desc);
            viewHolder.depositText = (TextView) convertView.findViewById(R.id.tv_product_yajin);
            viewHolder.monthlyText = (TextView) convertView.findViewById(R.id.tv_product_yuezujin);
            viewHolder.warrantyText = (TextView) convertView.findViewById(R.id.tv_product_baoxiu);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }
        AccountProductVO accountProductVO = getItem(position);
        ImageLoader.loadImagePlaceholder(viewHolder.productImage,accountProductVO.getProductPhoto(),R.mipmap.noimage);
        // The selection mark comes only from the item's isSelected flag, so changing the selection
        // means changing the item and redrawing the row.
        if (accountProductVO.isSelected()) {
            viewHolder.selectedIcon.setImageResource(R.mipmap.batch_selected);
        } else {
            viewHolder.selectedIcon.setImageResource(R.mipmap.batch_noselected);
        }
        viewHolder.nameText.setText(accountProductVO.getProductName());
        // For a deposit of 200 this gives the deposit label, the currency symbol and "200.00"; the
        // monthly line below is built the same way.
        viewHolder.depositText.setText(resources.getString(R.string.buy_yajin) + CurrencySymbols.getCurrencySymbol(this.context) + String.format("%.2f", accountProductVO.getDeposit()));
        viewHolder.monthlyText.setText(resources.getString(R.string.buy_yuezujin) + CurrencySymbols.getCurrencySymbol(this.context) + String.format("%.2f", accountProductVO.getMouthAmt()));
        viewHolder.warrantyText.setText(resources.getString(R.string.buy_baoxiu, accountProductVO.getNumber()));
        String productDesc = StringUtils.removeLineBreaks(accountProductVO.getDescription());
        String _waitLoad = context.getString(R.string.wait_look);
        // When the cleaned description equals the wait_look text, the description line is hidden
        // and that text goes in the price slot; otherwise the description is shown and the price
        // slot shows the deposit with two decimals.
        if (_waitLoad.equals(productDesc)) {
            viewHolder.descText.setVisibility(View.GONE);
            viewHolder.priceText.setText(productDesc);
        } else {
            viewHolder.descText.setVisibility(View.VISIBLE);
            viewHolder.descText.setText(productDesc);
            viewHolder.priceText.setText(CurrencySymbols.getCurrencySymbol(this.context) + String.format("%.2f", accountProductVO.getDeposit()));
        }
        return convertView;
    }

}
