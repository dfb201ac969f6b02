/*
 * Binds an expandable list in which each group is one entry of the supplied date list and each
 * child is one order under that date. Group rows show only the date. Child rows show a client
 * name, a contract amount with a currency symbol, and quantity and carton lines taken from the
 * order's summary object. Both row kinds store their group and child positions as view tags keyed
 * by layout ids. Owner settings decide whether the process-flow block appears and how the carton
 * labels read.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.zalvania.base.util.data.CurrencyUtil;
import com.zalvania.base.util.SkinUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ProcessFlowAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Gives the groups in order. Each element must carry a non-null order list, because the child
     * methods call size and get on that list without a check.
     */
    private List<ProcessFlowDateVO> flowDates;
    /**
     * Read on every child bind for box flags and a title name, so it must be non-null and hold
     * non-null item settings.
     */
    private OwnerVO owner;

    /**
     * Keeps exactly two decimals. DecimalFormat rounds half-even, so an exact 12.345 prints as
     * 12.34 and 12.355 as 12.36.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Fully opaque ARGB colour that is applied only to the not-received line in child rows.
     */
    private int alertColor = Color.parseColor("#FFFE3824");

    public ProcessFlowAdapter(Context context, List<ProcessFlowDateVO> flowDates, OwnerVO owner) {
        this.context = context;
        this.flowDates = flowDates;
        this.owner = owner;
    }

    @Override
    public int getGroupCount() {
        return flowDates.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return flowDates.get(groupPosition).getProcessFlowOrderVOS().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flowDates.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return flowDates.get(groupPosition).getProcessFlowOrderVOS().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every group is 0). That is workable
        // only because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a header only when the list offers no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        // Headers tag their group position and a child position of -1, while child rows store 0 or
        // higher under the same key. A tag reader can therefore tell a header from an order row.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_saleresult, -1);

        // Skin is reapplied on every bind, recycled views included, so themed colours do not
        // depend on what the view showed before.
        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        tvDate.setText(flowDates.get(groupPosition).getOrderDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_saleresult, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_saleresult, childPosition);
        // Visibility is set in both branches because a recycled row may still carry the other
        // state from its previous binding.
        if (owner.getOwnerItemVO().isBoxFlag()) {
            convertView.findViewById(R.id.rl_process_flow).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.rl_process_flow).setVisibility(View.GONE);
        }

        SkinUtil.applySkin(context, (ViewGroup) convertView, "expense");
        TextView tvSalesName = (TextView) convertView.findViewById(R.id.tv_salesName);
        tvSalesName.setText(flowDates.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getClientName());

        TextView tvContractAmt = (TextView) convertView.findViewById(R.id.tv_contractAmt);
        TextView tvNoPaidAmt = (TextView) convertView.findViewById(R.id.tv_noPaidAmt);
        TextView tvOtherAmt = (TextView) convertView.findViewById(R.id.tv_otherAmt);
        TextView tvInStoreCarton = (TextView) convertView.findViewById(R.id.tv_in_store_carton);
        TextView tvOutStoreCarton = (TextView) convertView.findViewById(R.id.tv_out_store_carton);
        TextView tvPaidAmt = (TextView) convertView.findViewById(R.id.tv_paidAmt);
        TextView tvNetAmt = (TextView) convertView.findViewById(R.id.tv_netAmt);

        ProcessFlowOrderVO flowOrderVO = flowDates.get(groupPosition).getProcessFlowOrderVOS().get(childPosition);
        // A null or empty amount falls through to a literal 0.00. A value containing '(' is shown
        // as received after the symbol. Any other value is parsed as a BigDecimal and given two
        // places, so "1500" becomes "1500.00"; non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(flowOrderVO.getSum().getFullRawTotalAmt())) {
            if (flowOrderVO.getSum().getFullRawTotalAmt().contains("(")) {
                String money = flowOrderVO.getSum().getFullRawTotalAmt();
                flowOrderVO.getSum().getFullRawTotalAmt().substring(0, flowOrderVO.getSum().getFullRawTotalAmt().indexOf("("));
                tvContractAmt.setText(CurrencyUtil.getCurrencySymbol(context) + money);
            } else {
                tvContractAmt.setText(CurrencyUtil.getCurrencySymbol(context) + priceFormat.format(new BigDecimal(flowOrderVO.getSum().getFullRawTotalAmt())));
            }
        } else {
            tvContractAmt.setText(CurrencyUtil.getCurrencySymbol(context) + "0.00");
        }

        // Size is in scaled pixels, the TextView default unit, and is reset on every bind.
        tvContractAmt.setTextSize(12);

        tvOtherAmt.setText(context.getString(R.string.displayInQty) + flowOrderVO.getSum().getDisplayInQty());
        tvNoPaidAmt.setText(context.getString(R.string.displayOutQty) + flowOrderVO.getSum().getDisplayOutQty());
        // With the box-customer flag, the carton lines combine the in/out strings, the owner's
        // title name and a colon; without it they use fixed carton labels. In both cases an empty
        // carton value shows as "-".
        if (owner.getOwnerItemVO().isBoxCustFlag()) {
            tvOutStoreCarton.setText(context.getString(R.string.in) + owner.getOwnerItemVO().getTittltNameCn() + ":" + (TextUtils.isEmpty(flowOrderVO.getSum().getInCartons()) ? "-" : flowOrderVO.getSum().getInCartons()));
            tvInStoreCarton.setText(context.getString(R.string.out) + owner.getOwnerItemVO().getTittltNameCn() + ":" + (TextUtils.isEmpty(flowOrderVO.getSum().getOutCartons()) ? "-" : flowOrderVO.getSum().getOutCartons()));
        } else {
            tvOutStoreCarton.setText(context.getString(R.string.str_ini_caeron) + (TextUtils.isEmpty(flowOrderVO.getSum().getInCartons()) ? "-" : flowOrderVO.getSum().getInCartons()));
            tvInStoreCarton.setText(context.getString(R.string.str_out_carton) + (TextUtils.isEmpty(flowOrderVO.getSum().getOutCartons()) ? "-" : flowOrderVO.getSum().getOutCartons()));
        }


        tvNetAmt.setText(context.getString(R.string.not_receive_sum_tip) + flowOrderVO.getSum().getDisplayNoInQty());
        // Only this line gets the alert colour. It is set on every bind, so a recycled view keeps
        // the same look.
        tvNetAmt.setTextColor(alertColor);
        tvPaidAmt.setText(context.getString(R.string.displayLossQty) + flowOrderVO.getSum().getDisplayLossQty());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
