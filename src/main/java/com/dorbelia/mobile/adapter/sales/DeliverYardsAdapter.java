/*
 * Shows yards rolls for a delivery as one flat list in which every entry is either a group header
 * for a warehouse and batch or a child roll beneath it, told apart by getGroupType. getView
 * inflates the layout for that type, caches its holder in the view tag, binds the data, and then
 * hooks the tick icon to the listener with the row position. The listener owns changing the
 * selection, which the rows read from getLogistics. The cut-out columns are dropped for purchase
 * and receive sources and outside yards mode. The constructor also configures the shared static
 * quantity formatter from the product's custom digits.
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
import com.dorbelia.mobile.bean.me.CustomDigitsVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeliverYardsAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    private DeliverYardsActionListener listener;
    /**
     * Matches the two row kinds; getItemViewType must return a value below this, so group types
     * are limited to 0 and 1.
     */
    private final int viewTypeCount = 2;
    /**
     * No grouping and at most six decimals, with trailing zeros dropped: 12.50 prints as 12.5 and
     * 3.0 as 3.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    private OrderProductFlags productFlags;
    /**
     * Static, so one formatter is shared by every instance, and the digit settings of the adapter
     * built last apply to all of them.
     */
    public static YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    private String sourceType;

    /**
     * Receives the position of the tapped header or roll; the adapter itself never changes the
     * selection state.
     */
    public interface DeliverYardsActionListener {
        void onGroupSelected(int groupPosition);
        void onChildSelected(int childPosition);
    }

    public DeliverYardsAdapter(Context context, List<OrderDetailYardsListVO> yardsList,
                               String sourceType,OrderProductFlags productFlags,
                               DeliverYardsActionListener listener) {
        this.context = context;
        this.yardsList = yardsList;
        this.sourceType = sourceType;
        this.productFlags = productFlags;
        this.listener = listener;
        // productFlags must be non-null, since its custom digits are read here.
        applyDigitsFormat(productFlags.getCustomDigitsVO());
    }

    private void applyDigitsFormat(CustomDigitsVO customDigitsVO) {
        // Switches the shared formatter to order count formatting with the company's custom
        // decimal digits; it later formats the cut-out and pricing quantities.
        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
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
        // Lets the list hand getView only a recycled view of the same kind, which makes the tag
        // casts below valid.
        return yardsList.get(position).getGroupType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeliverGroupHolder groupHolder = null;
        DeliverChildHolder childHolder = null;
        // 0: group row, 1: child row
        int viewType = yardsList.get(position).getGroupType();

        if (convertView == null) {
            switch (viewType) {
                case 0:
                    groupHolder = new DeliverGroupHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_yards_group_deliver, parent, false);
                    groupHolder.warehouse = convertView.findViewById(R.id.tv_yards_warehouse);
                    groupHolder.batch = convertView.findViewById(R.id.tv_yards_batch);
                    groupHolder.warehouseBatchLabel = convertView.findViewById(R.id.tv_warehouse_batch_label);
                    groupHolder.selectedIcon = convertView.findViewById(R.id.iv_yards_group_selected);
                    groupHolder.cutOutLabel = convertView.findViewById(R.id.tv_yards_cut_out_label);

                    convertView.setTag(groupHolder);
                    break;
                case 1:
                    childHolder = new DeliverChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_yards_child_deliver, parent, false);
                    childHolder.checkBox = convertView.findViewById(R.id.iv_yards_child_selected);
                    childHolder.yardsQty = convertView.findViewById(R.id.tv_yards);
                    childHolder.cutStatus = convertView.findViewById(R.id.tv_status_cut_out);
                    childHolder.cutOutQty = convertView.findViewById(R.id.tv_yards_cut_out);
                    childHolder.cutQty = convertView.findViewById(R.id.tv_yards_cut);
                    childHolder.priceQty = convertView.findViewById(R.id.tv_yards_price_qty);
                    childHolder.cutOutLine = convertView.findViewById(R.id.line_yards_cut_out);

                    convertView.setTag(childHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    groupHolder = (DeliverGroupHolder) convertView.getTag();
                    break;
                case 1:
                    childHolder = (DeliverChildHolder) convertView.getTag();
                    break;
            }
        }

        if (viewType == 0) {
            bindGroupView(groupHolder, position);
        } else {
            bindChildView(childHolder, position);
        }

        if (viewType == 0) {
            // Listeners are set on each bind, not only when inflating, because a recycled view
            // would otherwise report the position it was first built for.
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
        }

        return convertView;
    }

    private void bindGroupView(DeliverGroupHolder holder, int position) {
        OrderDetailYardsListVO yardsListVO = yardsList.get(position);

        // Hides the cut-out label for purchase and receive sources, or when yards mode is off.
        if ("purchase".equals(sourceType) || "receive".equals(sourceType) || !productFlags.isYardsMode()) {
            holder.cutOutLabel.setVisibility(View.GONE);
        }

        if (yardsListVO.getLogistics()) {
            holder.selectedIcon.setImageResource(R.mipmap.batch_selected);
        } else {
            holder.selectedIcon.setImageResource(R.mipmap.batch_noselected);
        }

        holder.warehouse.setText(yardsListVO.getWarehouseName());
        holder.batch.setText(yardsListVO.getBatchName());

        // The separator between warehouse and batch is dropped when either name is empty.
        if (TextUtils.isEmpty(yardsListVO.getBatchName()) || TextUtils.isEmpty(yardsListVO.getWarehouseName())) {
            holder.warehouseBatchLabel.setVisibility(View.GONE);
        }

        // With warehouses off, only the batch name remains visible.
        if(!productFlags.isWareHouseFlag()){
            holder.warehouseBatchLabel.setVisibility(View.GONE);
            holder.warehouse.setVisibility(View.GONE);
        }
    }

    private void bindChildView(DeliverChildHolder holder, int position) {
        OrderDetailYardsVO yardsVO = yardsList.get(position);
        if ("purchase".equals(sourceType) || "receive".equals(sourceType) || !productFlags.isYardsMode()) {
            holder.cutOutQty.setVisibility(View.GONE);
            holder.cutOutLine.setVisibility(View.GONE);
        }
        if (yardsVO.getLogistics()) {
            holder.checkBox.setImageResource(R.mipmap.batch_selected);
        } else {
            holder.checkBox.setImageResource(R.mipmap.batch_noselected);
        }

        // In yards mode the cut badge shows when cutQty is above zero, since compareTo returns 1
        // only then (0.5 gives 1, 0 gives 0), and the roll length is always yardsQty. Otherwise
        // the cut flag decides, and a cut roll shows its cut-detail quantity in place of the full
        // length.
        if (productFlags.isYardsMode()) {
            if(yardsVO.getCutQty().compareTo(BigDecimal.ZERO) == 1) {
                holder.cutStatus.setVisibility(View.VISIBLE);
            } else {
                holder.cutStatus.setVisibility(View.GONE);
            }
            holder.yardsQty.setText(decimalFormat.format(yardsVO.getYardsQty()));
        } else {
            if (yardsVO.getCut()) {
                holder.cutStatus.setVisibility(View.VISIBLE);
                holder.yardsQty.setText(decimalFormat.format(yardsVO.getCutDetailQty()));
            } else {
                holder.cutStatus.setVisibility(View.GONE);
                holder.yardsQty.setText(decimalFormat.format(yardsVO.getYardsQty()));
            }
        }

        // Cut-out and pricing quantities follow the company digit settings through qtyFormat,
        // while the balance uses the fixed six-decimal pattern.
        holder.cutOutQty.setText(qtyFormat.format(yardsVO.getCutDetailQty()));
        holder.cutQty.setText(decimalFormat.format(yardsVO.getBalanceQty()));
        holder.priceQty.setText(qtyFormat.format(yardsVO.getQty()));
    }

    class DeliverGroupHolder {
        public TextView warehouse;
        public TextView batch;
        public TextView warehouseBatchLabel;
        public ImageView selectedIcon;
        public TextView cutOutLabel;
    }

    class DeliverChildHolder {
        public ImageView checkBox;
        public TextView yardsQty;
        public TextView cutStatus;
        public TextView cutOutQty;
        public TextView cutQty;
        public TextView priceQty;
        public View cutOutLine;
    }

}
