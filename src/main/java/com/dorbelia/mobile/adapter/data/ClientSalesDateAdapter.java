/*
 * Renders one row per ClientSalesDetailsDateVO, picking labels from the OwnerVO's item and
 * business flags and from the type string. getView reuses rows through a ViewHolder tag. It then
 * sets the date, total amount, carton total, per-carton quantity, overall quantity and unit price,
 * each falling back to "-" when its value is null. The carton block is visible only when the
 * owner's box flag is on. Amount and price are hidden unless the ReportPermission check on the
 * sales-price key passes. The layout resource comes from the caller, so ClientSalesDateAdapter2
 * can reuse this class for its nested lists.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class ClientSalesDateAdapter extends BaseAdapter {
    /**
     * Compared with "ClientSales" to choose the sales-price label. Any other value gets the
     * purchase-price label. It must not be null, because equals is called on it.
     */
    private String type;
    private Context context;
    /**
     * Row layout supplied by the caller. It must contain all seven ids that ViewHolder binds.
     */
    private int layoutRes;
    private List<ClientSalesDetailsDateVO> dates;
    /**
     * Whole-number format for piece counts. For example, 12.6 prints as "13" under half-even
     * rounding.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0");
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Read on every getView for the item box flag, the custom box flag with its two titles, and
     * the business yards flag. Its item and biz parts must therefore be non-null.
     */
    private OwnerVO owner;

    public ClientSalesDateAdapter(Context context, List<ClientSalesDetailsDateVO> dates, int layoutRes, OwnerVO owner, String type) {
        this.context = context;
        this.dates = dates;
        this.layoutRes = layoutRes;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The permission result is computed once per row and only applied at the end, where it
        // decides whether amount and price are visible.
        boolean b = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);
        // Visibility is set on both paths, so a recycled row cannot keep the previous row's carton
        // state.
        if (owner.getOwnerItemVO().isBoxFlag())
            holder.ll_carton.setVisibility(View.VISIBLE);
        else
            holder.ll_carton.setVisibility(View.GONE);

        ClientSalesDetailsDateVO date = dates.get(position);
        holder.tv_date.setText(date.getDate());

        // When the amount is null, tv_amt shows "-", so a recycled row does not keep the text
        // from its previous date.
        if (date.getRawTotalAmt() != null)
            holder.tv_amt.setText(CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(date.getRawTotalAmt()));
        else
            holder.tv_amt.setText(CurrencySymbols.getCurrencySymbol(context) + "-");
        // With the custom box flag on, the owner's own title labels the carton total. For example,
        // title "Bales" with 5 cartons gives "Bales:5". Otherwise the totalboxsum_tip string is
        // the prefix.
        if (owner.getOwnerItemVO().isBoxCustFlag()) {
            if (date.getCartons() != null)
                holder.tv_totalCarton.setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + date.getCartons().toString());
            else
                holder.tv_totalCarton.setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + "-");
        } else {
            if (date.getCartons() != null)
                holder.tv_totalCarton.setText(context.getString(R.string.totalboxsum_tip) + date.getCartons().toString());
            else
                holder.tv_totalCarton.setText(context.getString(R.string.totalboxsum_tip) + "-");
        }

        // The per-carton text adds a piece count in parentheses only when the yards flag is on and
        // pieceQty is present. For example, eachCarton 20 with pieceQty 3.0 gives "20(3" followed
        // by the pi string, after the chosen label.
        if (date.getEachCarton() != null) {
            if (owner.getOwnerBizVO().isYardsFlag()) {
                if (date.getPieceQty() != null) {
                    if (owner.getOwnerItemVO().isBoxCustFlag())
                        holder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn() + ":" + date.getEachCarton().toString() + "(" + qtyFormat.format(date.getPieceQty()) + context.getString(R.string.pi));
                    else
                        holder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + date.getEachCarton().toString() + "(" + qtyFormat.format(date.getPieceQty()) + context.getString(R.string.pi));
                } else {
                    if (owner.getOwnerItemVO().isBoxCustFlag())
                        holder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn() + ":" + date.getEachCarton().toString());
                    else
                        holder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + date.getEachCarton().toString());
                }
            } else {
                if (owner.getOwnerItemVO().isBoxCustFlag())
                    holder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn() + ":" + date.getEachCarton().toString());
                else
                    holder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + date.getEachCarton().toString());
            }
        } else {
            if (owner.getOwnerItemVO().isBoxCustFlag())
                holder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn() + ":-");
            else
                holder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + "-");
        }
        // Total quantity follows the same rule as the per-carton text. pieceQty is appended only
        // under the yards flag, and a null displayQty shows "-" whether or not pieceQty is set.
        if (owner.getOwnerBizVO().isYardsFlag()) {
            if (date.getDisplayQty() != null) {
                if (date.getPieceQty() != null) {
                    holder.tv_totalQty.setText(context.getString(R.string.totalSum) + date.getDisplayQty().toString() + "(" + qtyFormat.format(date.getPieceQty()) + context.getString(R.string.pi));
                } else {
                    holder.tv_totalQty.setText(context.getString(R.string.totalSum) + date.getDisplayQty().toString());
                }
            } else {
                holder.tv_totalQty.setText(context.getString(R.string.totalSum) + "-");
            }
        } else {
            if (date.getDisplayQty() != null) {
                holder.tv_totalQty.setText(context.getString(R.string.totalSum) + date.getDisplayQty().toString());
            } else {
                holder.tv_totalQty.setText(context.getString(R.string.totalSum) + "-");
            }
        }

        // Unlike the amount, the unit price is printed with toString rather than priceFormat, so
        // its number of decimals is not fixed at two.
        if (type.equals("ClientSales")) {
            if (date.getUnitPrice() != null) {
                holder.tv_price.setText(context.getString(R.string.str_sales_price) + CurrencySymbols.getCurrencySymbol(context)
                        + date.getUnitPrice().toString());
            } else {
                holder.tv_price.setText(context.getString(R.string.str_sales_price) + CurrencySymbols.getCurrencySymbol(context) + "-");
            }
        } else {
            if (date.getUnitPrice() != null) {
                holder.tv_price.setText(context.getString(R.string.str_purchase_price) + CurrencySymbols.getCurrencySymbol(context)
                        + date.getUnitPrice().toString());
            } else {
                holder.tv_price.setText(context.getString(R.string.str_purchase_price) + CurrencySymbols.getCurrencySymbol(context) + "-");
            }
        }
        // GONE also removes the views' layout space. Both states are set, so a recycled row always
        // matches the current permission.
        if (b) {
            holder.tv_amt.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
        } else {
            holder.tv_amt.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the seven views of one row. ButterKnife.bind fills them in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_amt)
        TextView tv_amt;

        @BindView(R.id.tv_totalCarton)
        TextView tv_totalCarton;

        @BindView(R.id.tv_eachCarton)
        TextView tv_eachCarton;

        @BindView(R.id.tv_totalQty)
        TextView tv_totalQty;

        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.ll_carton)
        LinearLayout ll_carton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
