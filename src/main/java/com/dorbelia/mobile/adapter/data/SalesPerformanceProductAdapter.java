/*
 * Lists per-product sales performance rows from SalesPerformanceDetailVO in a fixed layout. Each
 * row shows the product name, the total amount with the currency symbol, and a list of labelled
 * detail strings handed to a CustomFillLayout. The product name gets spec and colour suffixes when
 * the owner's item flags allow them. The details are the unit price and the quantity, using a
 * return label for refund bill types. Purchase price and gross profit are added when the avePrice
 * permission check passes. The batch number is added in "detailed" yards mode. The owner flags and
 * the permission are read again on every bind. The BOM icon is shown or hidden on each bind for
 * recycled rows.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩 按产品统计 列表适配器
 */
public class SalesPerformanceProductAdapter extends BaseAdapter {

    private Context context;
    private List<SalesPerformanceDetailVO> items;
    private String billType;
    /**
     * Its item and biz sub-objects are dereferenced on every bind without null checks, so they
     * must be present.
     */
    private OwnerVO owner;

    //产品价格
    private DecimalFormat unitPriceFormat = new DecimalFormat("0.######");

    private DecimalFormat qtyFormat = new DecimalFormat("0.####");
    /**
     * Used for the total and the gross profit: two fixed decimals, e.g. 120.5 becomes "120.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    private boolean showSpec;// 是否显示规格
    private boolean showColour;//是否显示颜色
    private boolean showAvgPrice;// 是否显示平均成本、毛利额

    public SalesPerformanceProductAdapter(Context context, List<SalesPerformanceDetailVO> items, String billType, OwnerVO owner) {
        this.context = context;
        this.items = items;
        this.billType = billType;
        this.owner = owner;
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
        SalesPerformanceProductViewHolder holder = null;
        View view = convertView;

        if (convertView == null) {
            holder = new SalesPerformanceProductViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.listview_saleresultreportproduct, null);

            holder.productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.amt = (TextView) view.findViewById(R.id.tv_amt);
            holder.rightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            holder.totalLayout = (CustomFillLayout) view.findViewById(R.id.cfv_total);

            view.setTag(holder);
        } else {
            holder = (SalesPerformanceProductViewHolder) view.getTag();
        }

        // Read on each bind rather than once, so the purchase-price and gross-profit lines follow
        // the current permission result.
        showAvgPrice = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:inventory:view:avePrice", true);
        SalesPerformanceDetailVO salesPerformanceDetailVO = items.get(position);
        // A null entry in the list makes getView return null instead of a bound row.
        if(salesPerformanceDetailVO == null) {
            view = null;
            return view;
        } else {
            // One builder is reused for every detail line; setLength(0) clears it before each new
            // line is built.
            StringBuilder sb = new StringBuilder();
            List<String> configList = new ArrayList<>();
            // The icon is shown for BOM items and hidden otherwise, as rows are recycled.
            if(salesPerformanceDetailVO.isBom()) {
                holder.rightIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
            // Both flags come from the owner on each bind; when a flag is off, its part stays
            // empty and is left out of the name.
            showColour = owner.getOwnerItemVO().isColorFlag();
            showSpec = owner.getOwnerItemVO().isSpecFlag();
            String productColour = "";
            String productSpec = "";
            String productName = salesPerformanceDetailVO.getProductName();
            if(showColour) {
                productColour = salesPerformanceDetailVO.getProdColourName();
            }
            if(showSpec) {
                productSpec = salesPerformanceDetailVO.getProdSpecName();
            }
            // Example: name "Shirt", spec "L" and colour "Red" give "Shirt-L-Red"; an empty spec
            // gives "Shirt-Red".
            holder.productName.setText(productName + (TextUtils.isEmpty(productSpec) ? "" : "-" + productSpec) + (TextUtils.isEmpty(productColour) ? "" : "-" + productColour));
            // The raw total is turned into a double and then a BigDecimal before formatting to two
            // decimals.
            holder.amt.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(new BigDecimal(salesPerformanceDetailVO.getRawTotalAmt().doubleValue())));

            //设置单位售价
            configList.add(context.getString(R.string.unit_price_amt) + CurrencySymbols.getCurrencySymbol(context) + unitPriceFormat.format(salesPerformanceDetailVO.getUnitPrice()));
            BigDecimal pieceQty = salesPerformanceDetailVO.getPieceQty();

            //设置数量
            if ("salesRefund".equals(billType) || "purchaseRefund".equals(billType)) {
                sb.append(context.getString(R.string.return_qty_tip)).append(TextUtils.isEmpty(salesPerformanceDetailVO.getDisplayQty()) ? "-" : salesPerformanceDetailVO.getDisplayQty());
                // When yards are on and a piece quantity exists, the line is rebuilt with "(", the
                // piece quantity and the pi string after the display quantity. If the display
                // quantity is empty, only "-" appears, because the ternary wraps the whole
                // concatenation.
                if (owner.getOwnerBizVO().isYardsFlag() && salesPerformanceDetailVO.getPieceQty() != null) {
                    sb.setLength(0);
                    sb.append(context.getString(R.string.return_qty_tip)).append(TextUtils.isEmpty(salesPerformanceDetailVO.getDisplayQty()) ? "-" : salesPerformanceDetailVO.getDisplayQty() + "(" + pieceQty.toString() + context.getString(R.string.pi));
                }
                configList.add(sb.toString());
            } else {
                sb.append(context.getString(R.string.sale_sum_tip)).append(TextUtils.isEmpty(salesPerformanceDetailVO.getDisplayQty()) ? "-" : salesPerformanceDetailVO.getDisplayQty());
                // Same rebuild as the refund branch, with the sale-quantity label.
                if (owner.getOwnerBizVO().isYardsFlag() && salesPerformanceDetailVO.getPieceQty() != null) {
                    sb.setLength(0);
                    sb.append(context.getString(R.string.sale_sum_tip)).append(TextUtils.isEmpty(salesPerformanceDetailVO.getDisplayQty()) ? "-" : salesPerformanceDetailVO.getDisplayQty() + "(" + pieceQty.toString() + context.getString(R.string.pi));
                }
                configList.add(sb.toString());
            }
            // A null purchase price or gross profit shows "-". The purchase price is appended
            // as-is, while the gross profit goes through amountFormat.
            if(showAvgPrice) {
                sb.setLength(0);
                sb.append(context.getString(R.string.str_purchase_price)).append(salesPerformanceDetailVO.getPurchasePrice() == null ? "-" : (CurrencySymbols.getCurrencySymbol(context) + salesPerformanceDetailVO.getPurchasePrice()));
                configList.add(sb.toString());
                sb.setLength(0);
                sb.append(context.getString(R.string.str_gross_profit)).append(salesPerformanceDetailVO.getRawGrossProfitAmt() == null ? "-" : (CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(new BigDecimal(salesPerformanceDetailVO.getRawGrossProfitAmt().doubleValue()))));
                configList.add(sb.toString());
            }
            // The batch line appears only when yards are enabled and the yards mode is exactly
            // "detailed"; an empty batch number shows "-".
            if (owner.getOwnerBizVO().isYardsFlag() && ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) ) {
                sb.setLength(0);
                sb.append(context.getString(R.string.batch_number_tip)).append(TextUtils.isEmpty(salesPerformanceDetailVO.getInvBatchNumber()) ? "-" : salesPerformanceDetailVO.getInvBatchNumber());
                configList.add(sb.toString());
            }
            // Hands over the lines built above in the order they were added: unit price, quantity,
            // then the optional ones.
            holder.totalLayout.setData(configList, "expense");
            return view;
        }
    }

    /**
     * Caches the row's views so recycled rows skip the lookups.
     */
    public class SalesPerformanceProductViewHolder
    {
        TextView productName;
        TextView amt;
        ImageView rightIcon;
        CustomFillLayout totalLayout;
    }
}
