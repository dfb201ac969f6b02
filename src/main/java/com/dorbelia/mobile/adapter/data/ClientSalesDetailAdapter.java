/*
 * Backs a list of per-client sales totals. Each row shows the client name, the total amount with a
 * currency symbol, the total quantity and, when the owner has the carton module, a carton total.
 * getView inflates or recycles a row and takes its ViewHolder from the view tag. It then fills
 * every field from the ClientSalesDetailClientVO at that position and the OwnerVO flags. The held
 * list and owner are read on every call, so neither may be null.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 客户销售明细Adapter
 */
public class ClientSalesDetailAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<ClientSalesDetailClientVO> clients;
    /**
     * Pattern "0" prints piece counts with no fraction digits, e.g. 2.0 prints as 2.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0");
    private OwnerVO owner;

    public ClientSalesDetailAdapter(Context context, List<ClientSalesDetailClientVO> clients, int layoutId, OwnerVO owner) {
        this.context = context;
        this.clients = clients;
        this.layoutId = layoutId;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int i) {
        return clients.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids only stay stable while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means no row is available for reuse. A new row is inflated and its holder is
        // stored in the tag, so recycled rows skip the id lookups. Inflating with a null parent
        // leaves the row detached and ignores the root's layout_ params.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        // Checked again for every row. The result only decides whether tv_totalAmt is shown, which
        // happens at the end after its text is set.
        boolean showAmount = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);

        if (owner.getOwnerItemVO().isBoxFlag()) {
            vh.tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            vh.tv_totalCartons.setVisibility(View.GONE);
        }

        ClientSalesDetailClientVO vo = clients.get(position);

        vh.tv_clientName.setText(vo.getClientName());
        // A null raw total still prints as the currency symbol followed by 0.00, so a recycled row
        // never keeps the previous client's amount.
        if (null != vo.getTotalByUser().getRawTotalAmt()) {
            vh.tv_totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + vo.getTotalByUser().getRawTotalAmt().toString());
        } else {
            vh.tv_totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + "0.00");
        }
        // Rows are recycled, so each branch sets both visibility and text. With boxCustFlag the
        // label comes from getTittltNameCn plus ":"; otherwise it comes from str_total_cartons. A
        // null carton total prints as "-".
        if (owner.getOwnerItemVO().isBoxFlag()) {   //存在箱数模块，才显示箱数
            vh.tv_totalCartons.setVisibility(View.VISIBLE);
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if (vo.getTotalByUser().getCartons() != null) {
                    vh.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + vo.getTotalByUser().getCartons().toString());
                } else {
                    vh.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":-");
                }
            } else {
                if (vo.getTotalByUser().getCartons() != null) {
                    // A carton value whose string form is empty also prints as "-".
                    vh.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + (TextUtils.isEmpty(vo.getTotalByUser().getCartons().toString()) ? "-" : vo.getTotalByUser().getCartons().toString()));
                } else {
                    vh.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + "-");
                }
            }
        } else {
            vh.tv_totalCartons.setVisibility(View.GONE);
        }
        // Example: displayQty 12 and pieceQty 3.0 with the yards flag on give the totalSum text,
        // then 12(3, then the pi text. With the flag off or pieceQty null, only 12 follows the
        // label. An empty quantity string prints "-", and so does a null displayQty.
        if (vo.getTotalByUser().getDisplayQty() != null) {
            if (owner.getOwnerBizVO().isYardsFlag()) {  //启用匹数显示
                if (vo.getTotalByUser().getPieceQty() != null) {
                    vh.tv_totalQty.setText(context.getString(R.string.totalSum) + (TextUtils.isEmpty(vo.getTotalByUser().getDisplayQty().toString()) ? "-" : vo.getTotalByUser().getDisplayQty().toString()) + "(" + quantityFormat.format(vo.getTotalByUser().getPieceQty()) + context.getString(R.string.pi));
                } else {
                    vh.tv_totalQty.setText(context.getString(R.string.totalSum) + (TextUtils.isEmpty(vo.getTotalByUser().getDisplayQty().toString()) ? "-" : vo.getTotalByUser().getDisplayQty().toString()));
                }
            } else {
                vh.tv_totalQty.setText(context.getString(R.string.totalSum) + (TextUtils.isEmpty(vo.getTotalByUser().getDisplayQty().toString()) ? "-" : vo.getTotalByUser().getDisplayQty().toString()));
            }
        } else {
            vh.tv_totalQty.setText(context.getString(R.string.totalSum) + "-");
        }
        if (showAmount) {
            vh.tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            vh.tv_totalAmt.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the four row TextViews. It is bound once per inflated row and reused through the view
     * tag.
     */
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
