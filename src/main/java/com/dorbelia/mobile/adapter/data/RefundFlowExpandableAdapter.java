/*
 * Drives an expandable list of refund orders grouped by date. Each DateResultListVO group is a
 * header showing its date, and the group's order VOs are child rows showing the client name and
 * the total. Both kinds of view store their group and child index as tags keyed by the two layout
 * resource ids, and a header stores -1 as its child index. The child total is shown only when the
 * "biz:prod:view:salesPrice" report permission check passes; that check runs on every child bind
 * and updates showSalesPrice. The "other amount" view is always hidden.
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
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.permission.ReportPermission;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RefundFlowExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * getGroupCount treats a null list as zero groups, and getChildrenCount treats a null order
     * list inside a group as zero children.
     */
    private List<DateResultListVO<RefundFlowOrderVO>> orderGroups;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Refreshed in getChildView on each bind, not in the constructor, so its value reflects the
     * latest permission check.
     */
    private boolean showSalesPrice;

    public RefundFlowExpandableAdapter(Context context, List<DateResultListVO<RefundFlowOrderVO>> orderGroups) {
        this.context = context;
        this.orderGroups = orderGroups;
    }

    @Override
    public int getGroupCount() {
        return orderGroups == null ? 0 : orderGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return orderGroups.get(groupPosition).getOrderVOs() == null ? 0 : orderGroups.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderGroups.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they change when the data changes, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = factory.inflate(R.layout.expandable_listview_parent_item, null);
        }
        // Headers and children share the same two tag keys, so the tags alone tell a header apart
        // from a child.
        view.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        // A child index of -1 marks this view as a group header rather than an order row.
        view.setTag(R.layout.listview_delivery_receiving_item, -1);

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        TextView tvParentItemTitle = (TextView) view.findViewById(R.id.tv_date);
        // The header text is the group's date string, set as-is.
        tvParentItemTitle.setText(orderGroups.get(groupPosition).getDate());
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = factory.inflate(R.layout.listview_delivery_receiving_item, null);
        }

        view.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        view.setTag(R.layout.listview_delivery_receiving_item, childPosition);

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        TextView tvName = (TextView) view.findViewById(R.id.delivery_receiving_clientName);
        TextView tvTotalAmt = (TextView) view.findViewById(R.id.delivery_receiving_totalAmt);
        TextView tvOtherAmt = (TextView) view.findViewById(R.id.delivery_receiving_otherAmt);
        // Hidden on every bind, including recycled rows, since this list never shows the other
        // amount.
        tvOtherAmt.setVisibility(View.GONE);

        showSalesPrice = ReportPermission.getInstance().canViewFmsReportKey(context, "biz:prod:view:salesPrice", true);

        String clientName = orderGroups.get(groupPosition).getOrderVOs().get(childPosition).getClientName();
        // The total arrives as a string from the order's sum and is parsed as a BigDecimal only
        // when it is shown.
        String rawTotalAmt = orderGroups.get(groupPosition).getOrderVOs().get(childPosition).getSum().getRawTotalAmt();

        tvName.setText(clientName);
        // Recycled rows are cleared first, so when the price is hidden or the amount is empty the
        // total stays blank.
        tvTotalAmt.setText("");
        // Example: with permission granted and rawTotalAmt "1234.5", the text becomes the currency
        // symbol plus "1234.50". A non-numeric string would make the BigDecimal constructor throw
        // NumberFormatException.
        if (showSalesPrice) {
            if (!TextUtils.isEmpty(rawTotalAmt))
                tvTotalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(new BigDecimal(rawTotalAmt)));
        }

        return view;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
