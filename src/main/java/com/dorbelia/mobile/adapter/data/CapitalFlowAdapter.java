/*
 * Backs an ExpandableListView of capital flows grouped by date: each CapitalFlowVO is a group, and
 * its detail list supplies the children. A group row shows a date header. A child row shows order
 * number, pay way, client, balance, and either an income or an expense amount with a coloured dot.
 * Both kinds of row record their group and child positions as keyed tags on the row view. Child
 * views are found with findViewById on every bind rather than kept in a holder.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CapitalFlowAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CapitalFlowVO> dateList;
    /**
     * Two-decimal pattern shared by the balance and the zero-income case, for example 7 becomes
     * 7.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public CapitalFlowAdapter(Context context, List<CapitalFlowVO> dateList) {
        this.context = context;
        this.dateList = dateList;
    }

    @Override
    public int getGroupCount() {
        return dateList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getDetailVOs must be non-null for every group, because the count, the child lookup and
        // both views call size or get on it.
        return dateList.get(groupPosition).getDetailVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dateList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dateList.get(groupPosition).getDetailVOs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list cannot match rows by id
     * after the data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expandable_listview_parent_item, null);
        }
        // Group rows store -1 under the child-layout key, while child rows store the real
        // childPosition, so code that reads these tags can tell a header (-1) from a child. setTag
        // with a key needs a resource id, which these layout ids are.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_fund_flow_item, -1);
        com.zalvania.base.util.FlavorHelper.applyTypeface(context,(ViewGroup)convertView, "expense");
        TextView dateView = (TextView) convertView.findViewById(R.id.tv_date);
        // Each pass overwrites the text, so the header ends up showing the date of the group's
        // last detail record.
        for (int index = 0; index < dateList.get(groupPosition).getDetailVOs().size(); index++) {
            dateView.setText(dateList.get(groupPosition).getDetailVOs().get(index).getDate());
        }

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_fund_flow_item, null);
        }
        com.zalvania.base.util.FlavorHelper.applyTypeface(context,(ViewGroup)convertView, "expense");
        CapitalFlowDetailVO detailrecord = dateList.get(groupPosition).getDetailVOs().get(childPosition);
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_fund_flow_item, childPosition);
        TextView tv_payWay = (TextView) convertView.findViewById(R.id.tv_payName);
        ImageView right_icon = (ImageView) convertView.findViewById(R.id.right_icon);
        TextView tv_details_category = (TextView) convertView.findViewById(R.id.tv_details_category);
        RoundAngleImageView imflow_dot = (RoundAngleImageView) convertView.findViewById(R.id.im_flow_dot);
        TextView text_express_income_amt = (TextView) convertView.findViewById(R.id.text_express_income_amt);
        TextView text_balance_amt = (TextView) convertView.findViewById(R.id.text_balance_amt);
        TextView tv_orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
        // A non-null batch list shows the arrow. INVISIBLE keeps the icon's space, so rows with
        // and without it stay aligned.
        if (detailrecord.getBatchs() != null) {
            right_icon.setVisibility(View.VISIBLE);
        } else {
            right_icon.setVisibility(View.INVISIBLE);
        }
        tv_orderNumber.setText(detailrecord.getOrderNumber());
        tv_payWay.setText(detailrecord.getPayWay());
        // An empty balance prints 0. Any other value is parsed as a BigDecimal and formatted, so
        // 12.3 shows as 12.30; a non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException. getBalance is a string, while income and expense are BigDecimal.
        text_balance_amt.setText(context.getString(R.string.str_balance) + CurrencySymbols.getCurrencySymbol(context) + (TextUtils.isEmpty(detailrecord.getBalance()) ? "0" : amountFormat.format(new BigDecimal(detailrecord.getBalance()))));
        tv_details_category.setText(detailrecord.getClientName());
        // compareTo rather than equals, so 0 and 0.00 both count as zero. With both amounts zero,
        // the row shows income 0.00 with the income colour.
        if (detailrecord.getIncome().compareTo(BigDecimal.ZERO) == 0
                && detailrecord.getExpense().compareTo(BigDecimal.ZERO) == 0) {
            text_express_income_amt.setText(context.getString(R.string.str_income) + CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(detailrecord.getIncome()));
            imflow_dot.setBackgroundColor(context.getResources().getColor(R.color.chuku));
        } else if (detailrecord.getIncome().compareTo(BigDecimal.ZERO) != 0
                && detailrecord.getExpense().compareTo(BigDecimal.ZERO) == 0) {
            // Income is non-zero and expense is zero. The BigDecimal's own toString is printed, so
            // 12.5 shows as 12.5, not 12.50.
            text_express_income_amt.setText(context.getString(R.string.str_income) + CurrencySymbols.getCurrencySymbol(context) + detailrecord.getIncome());
            imflow_dot.setBackgroundColor(context.getResources().getColor(R.color.chuku));
        } else {
            // Any non-zero expense lands here, including when income is also non-zero; for
            // example, income 0 and expense 30 shows the expense label with 30 and the status-bar
            // colour.
            text_express_income_amt.setText(context.getString(R.string.str_expense) + CurrencySymbols.getCurrencySymbol(context) + detailrecord.getExpense());
            imflow_dot.setBackgroundColor(context.getResources().getColor(R.color.statusBar_bg));//支出图标
        }

        return convertView;
    }
}
