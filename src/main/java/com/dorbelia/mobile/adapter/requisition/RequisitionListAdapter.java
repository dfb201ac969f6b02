/*
 * Shows requisition (transfer) orders in a ListView, one row per OrderListVO. getView inflates
 * item_requisition_list once per row view and caches its widgets in a ViewHolder kept as the
 * view's tag. Every later bind reuses that holder and fills in the date, order number, source and
 * destination warehouse, creator and remark. A print-status block is shown only for orders whose
 * print count is zero.
 */
package com.dorbelia.mobile.adapter.requisition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.zalvania.base.util.FlavorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 填充 调拨单view的 Adapter
 */
public class RequisitionListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this default with the caller's list itself, not a copy, so later
     * edits to that list appear after notifyDataSetChanged.
     */
    private List<OrderListVO> orders = new ArrayList<>();
    private Context context;

    public RequisitionListAdapter(Context context, List<OrderListVO> orders) {
        this.context = context;
        this.orders = orders;
    }


    @Override
    public int getCount() {
        // The row count comes straight from the list, so the list must not be null.
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A null view means a new row: inflate it, look up each widget once, and keep the holder
        // in the tag; recycled rows get their holder back from the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_requisition_list, null);
            vh.warehouseOutName =(TextView) view.findViewById(R.id.tv_warehouse_out_name);
            vh.warehouseEnterName =(TextView) view.findViewById(R.id.tv_warehouse_enter_name);
            vh.requisitionDate =(TextView) view.findViewById(R.id.tv_requisition_date);
            vh.requisitionNumber =(TextView) view.findViewById(R.id.tv_requisition_number);
            vh.warehousePerson =(TextView) view.findViewById(R.id.tv_warehouse_person);
            vh.remark =(TextView) view.findViewById(R.id.tv_requisition_remark);
            vh.printStatusLayout = (LinearLayout) view.findViewById(R.id.ll_print_status);
            view.setTag(vh);
        }else {
            vh = (ViewHolder)view.getTag();
        }
        // Applied on every bind, so new and recycled rows both get the "expense" style.
        FlavorHelper.applyStyle(context, (ViewGroup) view, "expense");
        OrderListVO order = orders.get(i);
        String date = order.getOrderDate();
        // An empty or null date shows blank text, so a recycled row never keeps the previous
        // order's date.
        if (!TextUtils.isEmpty(date)){
            // Only the first 10 characters are kept, so a value shaped like "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy-MM-dd"; shorter strings are shown whole.
            if (date.length() >= 10) {
                date = date.substring(0,10);
            }
            vh.requisitionDate.setText(date);
        } else {
            vh.requisitionDate.setText("");
        }

        vh.requisitionNumber.setText(order.getOrderNumber());
        vh.warehouseOutName.setText(order.getSrcWHName());
        vh.warehouseEnterName.setText(order.getDestWHName());
        vh.warehousePerson.setText(order.getCreateByName());
        vh.remark.setText(order.getRemark());

        // A zero count shows the status block, and any other count hides it; a null count leaves
        // the visibility unchanged.
        if (order.getPrintCount() != null) {
            vh.printStatusLayout.setVisibility(order.getPrintCount() == 0 ? View.VISIBLE : View.GONE);
        }
        return view;
    }
    /**
     * Widget cache for one row, created in getView and stored as that row's tag.
     */
    public class ViewHolder{
        TextView warehouseOutName ; //调出仓库
        TextView warehouseEnterName ;//调入仓库
        TextView requisitionNumber;//调拨单号
        TextView requisitionDate ;//调拨日期
        TextView warehousePerson ;//仓库人员
        TextView remark;
        LinearLayout printStatusLayout;
    }

}
