/*
 * Shows yards rolls as one flat list in which each entry is either a group header or a child roll,
 * told apart by getGroupType. A header sums pieces and quantity for a warehouse and batch; a child
 * roll shows its length and its cut-out, balance and pricing quantities. getView inflates and
 * caches a holder per type, binds it, and then hooks the tick and the two quantity cells to the
 * listener with the row position. Selection is read from isSelected, and any editing of quantities
 * is left to the listener, which gets the tapped TextView. A requisition type hides the balance
 * and pricing columns.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 卷料形态
 */

public class YardsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    private YardsActionListener listener;
    private final int viewTypeCount = 2;
    /**
     * No grouping and up to six decimals with trailing zeros dropped, so 1.23456789 prints as
     * 1.234568 under the default half-even rounding.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    private String sourceType;
    private String requisitionType;
    private OrderProductFlags productFlags;
    private int digitsLimit;
    /**
     * Supplied by the caller, so its digit settings are set elsewhere; it formats the cut-out and
     * pricing quantities.
     */
    private YCDecimalFormat qtyFormat;

    /**
     * Each callback gets the row position; the two quantity callbacks also get the TextView that
     * was tapped, so the caller has the exact cell in hand.
     */
    public interface YardsActionListener {
        void onGroupSelected(int groupPosition);
        void onChildSelected(int childPosition);
        void onCutOutQtyClick(TextView textView, int position);
        void onCutQtyClick(TextView textView, int position);
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public YardsAdapter(Context context, List<OrderDetailYardsListVO> yardsList, String sourceType, String requisitionType,
                        OrderProductFlags productFlags,YCDecimalFormat qtyFormat, int digitsLimit, YardsActionListener listener) {
        this.context = context;
        this.yardsList = yardsList;
        this.sourceType = sourceType;
        this.requisitionType = requisitionType;
        this.productFlags = productFlags;
        this.digitsLimit = digitsLimit;
        this.qtyFormat = qtyFormat;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return yardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return yardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1 to stay below getViewTypeCount; the list then hands getView only
        // recycled views of the same kind, which keeps the tag casts valid.
        return yardsList.get(position).getGroupType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        YardsGroupHolder groupHolder = null;
        YardsChildHolder childHolder = null;
        // 0: group row, 1: child row
        int viewType = yardsList.get(position).getGroupType();

        if (convertView == null) {
            switch (viewType) {
                case 0:
                    groupHolder = new YardsGroupHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_yards_group, parent, false);
                    groupHolder.warehouse = convertView.findViewById(R.id.tv_yards_warehouse);
                    groupHolder.batch = convertView.findViewById(R.id.tv_yards_batch);
                    groupHolder.warehouseBatchLabel = convertView.findViewById(R.id.tv_warehouse_batch_label);
                    groupHolder.pieceQty = convertView.findViewById(R.id.tv_yards_piece_qty);
                    groupHolder.pieceUnit = convertView.findViewById(R.id.tv_yards_piece_qty_unit);
                    groupHolder.sumQty = convertView.findViewById(R.id.tv_yards_sum_qty);
                    groupHolder.sumQtyUnit = convertView.findViewById(R.id.tv_yards_sum_qty_unit);
                    groupHolder.selectedIcon = convertView.findViewById(R.id.iv_yards_group_selected);
                    groupHolder.balanceLabel = convertView.findViewById(R.id.tv_yards_balance_label);
                    groupHolder.priceQtyLabel = convertView.findViewById(R.id.tv_yards_price_qty_label);

                    convertView.setTag(groupHolder);
                    break;
                case 1:
                    childHolder = new YardsChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_yards_child, parent, false);
                    childHolder.checkBox = convertView.findViewById(R.id.iv_yards_child_selected);
                    childHolder.yardsQty = convertView.findViewById(R.id.tv_yards);
                    childHolder.cutStatus = convertView.findViewById(R.id.tv_status_cut_out);
                    childHolder.cutOutQty = convertView.findViewById(R.id.tv_yards_cut_out);
                    childHolder.cutQty = convertView.findViewById(R.id.tv_yards_cut);
                    childHolder.priceQty = convertView.findViewById(R.id.tv_yards_price_qty);
                    childHolder.cutOutLine = convertView.findViewById(R.id.line_yards_cut_out);
                    childHolder.cutLine = convertView.findViewById(R.id.line_yards_cut);

                    convertView.setTag(childHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    groupHolder = (YardsGroupHolder) convertView.getTag();
                    break;
                case 1:
                    childHolder = (YardsChildHolder) convertView.getTag();
                    break;
            }
        }

        if (viewType == 0) {
            bindGroupView(groupHolder, position);
        } else {
            bindChildView(childHolder, position);
        }

        if (viewType == 0) {
            // Listeners are attached on every bind because a recycled view would otherwise keep a
            // listener bound to an older position.
            groupHolder.selectedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupSelected(position);
                }
            });

        } else {
            childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildSelected(position);
                }
            });

            childHolder.cutOutQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because the clicked view is the cutOutQty TextView this
                    // listener is set on.
                    listener.onCutOutQtyClick((TextView) v, position);
                }
            });

            childHolder.cutQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCutQtyClick((TextView) v, position);
                }
            });
        }

        return convertView;
    }

    private void bindGroupView(YardsGroupHolder holder, int position) {
        OrderDetailYardsListVO yardsListVO = yardsList.get(position);

        // A requisition drops the balance and pricing column headings, matching the columns
        // bindChildView hides.
        if ("requisition".equals(requisitionType)) {
            holder.balanceLabel.setVisibility(View.GONE);
            holder.priceQtyLabel.setVisibility(View.GONE);
        }

        holder.warehouse.setText(yardsListVO.getWarehouseName());
        holder.batch.setText(yardsListVO.getBatchName());

        // The separator is dropped when either the warehouse or the batch name is empty; with
        // warehouses off, only the batch remains.
        if (TextUtils.isEmpty(yardsListVO.getWarehouseName()) || TextUtils.isEmpty(yardsListVO.getBatchName())) {
            holder.warehouseBatchLabel.setVisibility(View.GONE);
        }

        if(!productFlags.isWareHouseFlag()){
            holder.warehouseBatchLabel.setVisibility(View.GONE);
            holder.warehouse.setVisibility(View.GONE);
        }

        // Header totals use the fixed six-decimal pattern, so a sum of 120.50 shows as 120.5.
        holder.pieceQty.setText(decimalFormat.format(yardsListVO.getSumPiece()));
        holder.pieceUnit.setText(context.getString(R.string.text_piece_unit));
        holder.sumQty.setText(decimalFormat.format(yardsListVO.getSumQty()));
        // The sourceType string given to the constructor is shown as-is as the unit beside the
        // summed quantity.
        holder.sumQtyUnit.setText(sourceType);
        // The header tick follows the group's own selected flag; changing that flag is up to the
        // listener.
        if (yardsListVO.isSelected()) {
            holder.selectedIcon.setImageResource(R.mipmap.batch_selected);
        } else {
            holder.selectedIcon.setImageResource(R.mipmap.batch_noselected);
        }
    }

    private void bindChildView(YardsChildHolder holder, int position) {
        OrderDetailYardsListVO yardsVO = yardsList.get(position);
        // For a requisition the balance and pricing cells and their separator lines are hidden,
        // leaving the roll length and the cut-out quantity.
        if ("requisition".equals(requisitionType)) {
            holder.cutQty.setVisibility(View.GONE);
            holder.priceQty.setVisibility(View.GONE);
            holder.cutOutLine.setVisibility(View.GONE);
            holder.cutLine.setVisibility(View.GONE);
        }
        if (yardsVO.isSelected()) {
            holder.checkBox.setImageResource(R.mipmap.batch_selected);
        } else {
            holder.checkBox.setImageResource(R.mipmap.batch_noselected);
        }
        // compareTo returns 1 only when cutQty is above zero, so a roll with 0.5 cut shows the
        // badge and one with 0 does not.
        if(yardsVO.getCutQty().compareTo(BigDecimal.ZERO) == 1) {
            holder.cutStatus.setVisibility(View.VISIBLE);
        } else {
            holder.cutStatus.setVisibility(View.GONE);
        }
        holder.yardsQty.setText(decimalFormat.format(yardsVO.getYardsQty()));
        // Cut-out and pricing quantities go through qtyFormat, while the balance and the roll
        // length use the fixed pattern.
        holder.cutOutQty.setText(qtyFormat.format(yardsVO.getCutDetailQty()));
        holder.cutQty.setText(decimalFormat.format(yardsVO.getBalanceQty()));
        holder.priceQty.setText(qtyFormat.format(yardsVO.getQty()));
    }

    class YardsGroupHolder {
        public TextView warehouse;
        public TextView batch;
        public TextView warehouseBatchLabel;
        public TextView pieceQty;
        public TextView pieceUnit;
        public TextView sumQty;
        public TextView sumQtyUnit;
        public ImageView selectedIcon;
        public TextView balanceLabel;
        public TextView priceQtyLabel;
    }

    class YardsChildHolder {
        public ImageView checkBox;
        public TextView yardsQty;
        public TextView cutStatus;
        public TextView cutOutQty;
        public TextView cutQty;
        public TextView priceQty;
        public View cutOutLine;
        public View cutLine;
    }
}
