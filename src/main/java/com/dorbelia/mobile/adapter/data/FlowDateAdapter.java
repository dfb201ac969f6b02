/*
 * Backs an ExpandableListView of sales flow: each SalesFlowDateVO is a date group, and its order
 * list supplies the children. A group row shows the date. A child row shows the client, the total,
 * and a bracketed line of tax and discount amounts when either one is non-zero. The total is
 * written only when the salesPrice report permission allows it. That check runs each time a child
 * with a sum is bound, and its result is kept in the salesPriceVisible field, which a later child
 * without a sum reuses.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 销售流水adapter
 */
public class FlowDateAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<SalesFlowDateVO> dateList;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Starts false and is updated only in the branch that has a sum, so it holds the result of the
     * most recent such bind.
     */
    private boolean salesPriceVisible;

    public FlowDateAdapter(Context context, List<SalesFlowDateVO> dateList) {
        this.context = context;
        this.dateList = dateList;
    }

    @Override
    public int getGroupCount() {
        return dateList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getOrderVOs must be non-null for every group, because the count, the child lookup and
        // getChildView all use it.
        return dateList.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dateList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dateList.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expandable_listview_parent_item, null);
        }
        // The group row stores -1 under the child-layout key and the child row stores
        // childPosition, so code reading the tags can tell a header from a child.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, -1);
        com.zalvania.base.util.FlavorHelper.applyTypeface(context,(ViewGroup)convertView, "expense");
        TextView date = (TextView) convertView.findViewById(R.id.tv_date);
        date.setText(dateList.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_delivery_receiving_item, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, childPosition);
        com.zalvania.base.util.FlavorHelper.applyTypeface(context,(ViewGroup)convertView,"expense");
        TextView clientName = (TextView) convertView.findViewById(R.id.delivery_receiving_clientName);
        TextView totalAmt = (TextView) convertView.findViewById(R.id.delivery_receiving_totalAmt);
        TextView otherAmt = (TextView) convertView.findViewById(R.id.delivery_receiving_otherAmt);
        otherAmt.setVisibility(View.VISIBLE);
        clientName.setText(dateList.get(groupPosition).getOrderVOs().get(childPosition).getClientName());
        // The sum can be null. In that case only the total line is touched, and the tax line is
        // hidden.
        SalesFlowDetailVO orderVO = dateList.get(groupPosition).getOrderVOs().get(childPosition).getSum();
        if (orderVO != null) {
            double tax = orderVO.getTaxAmt();
            double cheap = orderVO.getCheapAmt();
            String taxAmt;
            String cheapAmt;
            // Exact double comparison: only a true 0 is dropped, so 0.001 still gives a label
            // formatted as 0.00.
            if (tax == 0) {
                taxAmt = "";
            } else {
                taxAmt = context.getString(R.string.str_tax) + CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(tax) ;
            }
            if (cheap == 0) {
                cheapAmt = "";
            } else {
                cheapAmt = context.getString(R.string.str_cheap_amt) + CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(cheap) ;
            }
            // With tax 1.5 and discount 0, the line is the tax label, symbol and 1.50 in brackets.
            // When both are non-zero, the two parts are joined by a semicolon inside one bracket
            // pair.
            if (TextUtils.isEmpty(taxAmt) && TextUtils.isEmpty(cheapAmt)) {
                otherAmt.setVisibility(View.GONE);
            } else {
                otherAmt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(taxAmt) && TextUtils.isEmpty(cheapAmt)) {
                    otherAmt.setText("(" + taxAmt + ")");
                } else if (!TextUtils.isEmpty(taxAmt) && !TextUtils.isEmpty(cheapAmt)) {
                    otherAmt.setText("(" + taxAmt + ";" + cheapAmt + ")");
                } else if (TextUtils.isEmpty(taxAmt) && !TextUtils.isEmpty(cheapAmt)) {
                    otherAmt.setText("(" + cheapAmt + ")");
                }
            }
             // When permission is denied, totalAmt is not written at all, so the view keeps
             // whatever text it already had.
             salesPriceVisible = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);
                if (salesPriceVisible) {
                    // The raw total string is shown as given, without amountFormat. An empty one
                    // falls back to 0.00.
                    if (!TextUtils.isEmpty(orderVO.getRawTotalAmt())) {
                        totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + orderVO.getRawTotalAmt());
                    } else {
                        totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + "0.00");
                    }
            }
        } else {
            otherAmt.setVisibility(View.GONE);
                // Uses the permission result left by an earlier row, or false if no row with a sum
                // has been bound yet.
                if (salesPriceVisible) {
                    totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + "0.00");
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
