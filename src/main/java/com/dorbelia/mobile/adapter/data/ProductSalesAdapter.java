/*
 * Binds one list row per product sales detail. Each row shows an optional photo, a name built from
 * the product, spec and colour, the sales amount, an average price line, and a fill layout of
 * summary lines. The owner's item and business settings choose which parts and lines appear, and
 * are reread on every bind. The state string and the direct-mode flag switch between line sets.
 * Rows reuse a view holder kept in the view's tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.data.CurrencyUtil;
import com.zalvania.base.util.SkinUtil;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductSalesAdapter extends BaseAdapter {
    private Context context;
    private List<ProductSalesDetailVO> products;
    /**
     * Compared with the literal "isClosed" in getView. It must be non-null, because that first
     * comparison calls equals on it.
     */
    private String state;
    private OwnerVO owner;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private DecimalFormat rateFormat = new DecimalFormat("0.0000");
    /**
     * Drops trailing zeros up to six decimals, so 2.500000 prints as 2.5 and 3 as 3.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");

    /**
     * Overwritten from the owner's business settings on every getView, so it only mirrors the last
     * bind.
     */
    private boolean orderCancelFlag;

    public ProductSalesAdapter(Context context, List<ProductSalesDetailVO> products, String state, OwnerVO owner) {
        this.context = context;
        this.products = products;
        this.state = state;
        this.owner = owner;
    }

    /**
     * Refreshes at once because the state decides which quantity and delivery lines each row
     * shows.
     */
    public void setState(String state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Unlike setState, this does not refresh. The new mode appears only when rows are next bound,
     * for example after notifyDataSetChanged.
     */
    public void setDirectMode(boolean directMode) {
        this.directMode = directMode;
    }

    private boolean directMode = false;

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSalesHolder holder;
        // findViewById runs only when a row is first inflated. Recycled rows read the cached views
        // back from the tag.
        if (convertView == null) {
            holder = new ProductSalesHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_sales_preview_report, null);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.image_listProductSales);
            holder.productDetails = (TextView) convertView.findViewById(R.id.tv_productDetails);
            holder.salesAmount = (TextView) convertView.findViewById(R.id.tv_salesAmt);
            holder.averagePrice = (TextView) convertView.findViewById(R.id.tv_averagePrice);
            holder.totalLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            convertView.setTag(holder);
        } else {
            holder = (ProductSalesHolder) convertView.getTag();
        }
        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");

        // Owner settings are read for each row, so the owner must stay non-null with non-null item
        // and business settings.
        boolean imgFlag = owner.getOwnerItemVO().isImgFlag();
        orderCancelFlag = owner.getOwnerBizVO().isOrderCancelFlag();
        boolean isColorFlag = owner.getOwnerItemVO().isColorFlag();
        boolean isSpecFlag = owner.getOwnerItemVO().isSpecFlag();

        // Visibility is set both ways because recycled rows may hold the other state. Photos load
        // with R.mipmap.noimage as the placeholder.
        if (!imgFlag) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImagePlaceholder(holder.productImage, products.get(position).getProdPhoto(), R.mipmap.noimage);
        }

        ProductSalesDetailVO productDetailVO = products.get(position);
        // Spec and colour stay empty unless their owner flags are on, and empty parts are skipped.
        // "Shirt" with spec "L" and colour "Red" shows "Shirt-L-Red", or "Shirt-Red" with the spec
        // flag off.
        String colourName = "";
        String specName = "";
        String productName = productDetailVO.getProductName();
        if (isColorFlag) {
            colourName = productDetailVO.getProdColourName();
        }
        if (isSpecFlag) {
            specName = productDetailVO.getProdSpecName();
        }

        holder.productDetails.setText(productName + (TextUtils.isEmpty(specName) ? "" : "-" + specName) + (TextUtils.isEmpty(colourName) ? "" : "-" + colourName));
        holder.salesAmount.setText(CurrencyUtil.getCurrencySymbol(context) + priceFormat.format(new BigDecimal(productDetailVO.getRawTotalAmt())));

        // Lines are added in a fixed order: the sales quantity line(s), actual sales or delivery,
        // delivery amount and sum, returns, then gross profit, sale ratio and return ratio.
        List<CharSequence> totalList = new ArrayList<>();
        // Direct mode replaces the single sales line with two lines, direct quantity (empty shown
        // as 0) and group quantity. It takes priority over the yards branch.
        if (directMode) {
            String directSaleStr = context.getString(R.string.str_direct_sales) + ((TextUtils.isEmpty(productDetailVO.getDisplayQty())) ? "0" : productDetailVO.getDisplayQty());
            String groupSaleStr = context.getString(R.string.str_group_sales) + qtyFormat.format(productDetailVO.getGroupSalesQty());
            totalList.add(directSaleStr);
            totalList.add(groupSaleStr);
        } else if (owner.getOwnerBizVO().isYardsFlag()) {
            // Yards mode appends the piece count after an opening parenthesis, followed by the
            // R.string.pi text.
            totalList.add(context.getString(R.string.sale_sum_tip) + productDetailVO.getDisplayQty() + "(" + productDetailVO.getPieceQty() + context.getString(R.string.pi));
        } else {
            totalList.add(context.getString(R.string.sale_sum_tip) + productDetailVO.getDisplayQty());
        }

        String averagePriceStr = context.getString(R.string.str_process_price_label) + CurrencyUtil.getCurrencySymbol(context) + qtyFormat.format(productDetailVO.getAvgCostPrice());
        holder.averagePrice.setText(averagePriceStr);

        // A closed state shows actual sales and any other state shows actual delivery; each adds
        // pieces in yards mode.
        if (state.equals("isClosed")) {
            if (owner.getOwnerBizVO().isYardsFlag()) {
                totalList.add(context.getString(R.string.str_actual_sales) + qtyFormat.format(productDetailVO.getActualSalesQty()) + "(" + productDetailVO.getActualSalesPieceQty() + context.getString(R.string.pi));
            } else {
                totalList.add(context.getString(R.string.str_actual_sales) + qtyFormat.format(productDetailVO.getActualSalesQty()));
            }
        } else {
            if (owner.getOwnerBizVO().isYardsFlag()) {
                totalList.add(context.getString(R.string.str_actual_delivery) + qtyFormat.format(productDetailVO.getActualDeldQty()) + "(" + productDetailVO.getActualDeldPieceQty() + context.getString(R.string.pi));
            } else {
                totalList.add(context.getString(R.string.str_actual_delivery) + qtyFormat.format(productDetailVO.getActualDeldQty()));
            }
        }
        String deliverySumStr;
        String returnSumStr;
        if (owner.getOwnerBizVO().isYardsFlag()) {
            deliverySumStr = context.getString(R.string.str_delivery_sum) + qtyFormat.format(productDetailVO.getDeldQty()) + "(" + productDetailVO.getDeldPieceQty() + context.getString(R.string.pi);
            returnSumStr = context.getString(R.string.return_qty_tip) + (qtyFormat.format(productDetailVO.getRefundQty())) + "(" + productDetailVO.getRefundPieceQty() + context.getString(R.string.pi);
        } else {
            deliverySumStr = context.getString(R.string.str_delivery_sum) + qtyFormat.format(productDetailVO.getDeldQty());
            returnSumStr = context.getString(R.string.return_qty_tip) + (qtyFormat.format(productDetailVO.getRefundQty()));
        }
        String deliveryAmountStr = context.getString(R.string.str_delivery_amt_cn) + CurrencyUtil.getCurrencySymbol(context) + priceFormat.format(productDetailVO.getRawDeldAmt());
        // The delivery strings are always built above but added only when the logistics flag is on
        // and the state is not isClosed.
        if (owner.getOwnerBizVO().isLogisticsFlag() && !"isClosed".equals(state)) {
            totalList.add(deliveryAmountStr);
            totalList.add(deliverySumStr);
        }
        // The return line depends on the cancel flag read during this bind.
        if (orderCancelFlag) {
            totalList.add(returnSumStr);
        }
        totalList.add(context.getString(R.string.str_gross_profit) + CurrencyUtil.getCurrencySymbol(context) + priceFormat.format(productDetailVO.getRawGrossProfitAmt()));
        // Nothing is multiplied by 100 here, so a ratio of 0.125 would print as 0.13%, while 12.5
        // prints as 12.50%.
        totalList.add(context.getString(R.string.str_sale_radio) + priceFormat.format(productDetailVO.getRatio()) + "%");
        totalList.add(context.getString(R.string.str_return_ratio) + priceFormat.format(productDetailVO.getRefundRatio()) + "%");

        holder.totalLayout.setTexts(totalList, "expense");
        return convertView;
    }

    /**
     * Caches the row's views so a recycled row skips the lookups.
     */
    public class ProductSalesHolder {
        RoundAngleImageView productImage;
        TextView productDetails;
        TextView salesAmount;
        TextView averagePrice;
        CustomFillLayout totalLayout;
    }
}
