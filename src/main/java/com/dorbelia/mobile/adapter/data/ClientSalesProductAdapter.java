/*
 * Lists one client's sales per product. Each row shows the product name, the amount, the quantity
 * and, if the owner has the carton module, a carton total. getView recycles rows through the
 * tagged ViewHolder and refreshes the showAmount field from the report permission. It then reads
 * the product's getSum totals and the OwnerVO flags to set each view's text and visibility. The
 * products list and owner are held by reference and read on every call, so neither may be null.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 客户明细产品列表Adapter
 */
public class ClientSalesProductAdapter extends BaseAdapter {

    private Context context;
    private List<ClientSalesDetailsProductVO> products;
    private int layoutId;
    /**
     * Two fraction digits are always printed, e.g. 1234.5 prints as 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");  //金额默认2位小数
    private DecimalFormat quantityFormat = new DecimalFormat("0");   //数量默认0位小数
    /**
     * Rewritten on each getView call, so it only holds the permission result for the last row
     * drawn.
     */
    private boolean showAmount;
    private OwnerVO owner;

    public ClientSalesProductAdapter(Context context, List<ClientSalesDetailsProductVO> products, int layoutId, OwnerVO owner) {
        this.context = context;
        this.layoutId = layoutId;
        this.products = products;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // New rows get a holder stored in the tag; recycled rows reuse it. Because the parent
            // is null, the row is inflated detached.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        showAmount = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);

        ClientSalesDetailsProductVO vo = products.get(position);
        // Each branch sets visibility and text because recycled rows keep the previous product's
        // values. Owners with a custom label get getTittltNameCn plus ":"; others get the
        // str_total_cartons text. A null carton total prints "-".
        if (owner.getOwnerItemVO().isBoxFlag()) {   //存在箱数模块，才显示箱数
            vh.tv_totalCartons.setVisibility(View.VISIBLE);
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if (vo.getSum().getCartons() != null) {
                    vh.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + vo.getSum().getCartons().toString());
                } else {
                    vh.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":-");
                }
            } else {
                if (vo.getSum().getCartons() != null) {
                    vh.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + vo.getSum().getCartons().toString());
                } else {
                    vh.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + "-");
                }
            }
        } else {
            vh.tv_totalCartons.setVisibility(View.GONE);
        }
        // In this list, the view named tv_clientName shows the product name.
        vh.tv_clientName.setText(vo.getProductName());
        if (showAmount) {
            vh.tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            vh.tv_totalAmt.setVisibility(View.GONE);
        }
        // The text is set even when the view is hidden, so only visibility depends on the
        // permission.
        vh.tv_totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(vo.getSum().getRawTotalAmt()));
        // Example: with the yards flag on, displayQty 20 and pieceQty 4.0 give the totalSum label,
        // then 20, then (4 and the pi label. Without the flag or the piece count, only 20 follows.
        // A null quantity shows "-".
        if (vo.getSum().getDisplayQty() != null) {
            if (owner.getOwnerBizVO().isYardsFlag()) {  //启用匹数显示
                if (vo.getSum().getPieceQty() != null) {
                    vh.tv_totalQty.setText(context.getString(R.string.totalSum) + vo.getSum().getDisplayQty().toString() + "(" + quantityFormat.format(vo.getSum().getPieceQty()) + context.getString(R.string.pi));
                } else {
                    vh.tv_totalQty.setText(context.getString(R.string.totalSum) + vo.getSum().getDisplayQty().toString());
                }
            } else {
                vh.tv_totalQty.setText(context.getString(R.string.totalSum) + vo.getSum().getDisplayQty().toString());
            }
        } else {
            vh.tv_totalQty.setText(context.getString(R.string.totalSum) + "-");
        }
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_clientName)
        TextView tv_clientName;
        @BindView(R.id.tv_totalAmt)
        TextView tv_totalAmt;
        @BindView(R.id.tv_totalQty)
        TextView tv_totalQty;
        @BindView(R.id.tv_totalCartons)
        TextView tv_totalCartons;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
