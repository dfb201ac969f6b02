/*
 * Shows delivery or receiving orders grouped by date. Each row holds a date label and a nested
 * CustomListView of that date's orders. getView binds the date text and gives the nested list a
 * fresh DeliveryReceivingItemAdapter, built from the group's orders with the stored flowType and
 * showTotalAmt. It also attaches a click handler that forwards taps to the registered
 * OnOrderItemClickListener with both the date index and the order index.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.view.CustomListView;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

/**
 * 交货-收货详情Adapter
 */
public class DeliveryReceivingAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<DateResultListVO<DeliveryFlowOrderVO>> dateResults;
    /**
     * May be set after construction or stay null; it is read only when an order is tapped.
     */
    private OnOrderItemClickListener listener;
    private String flowType;
    private boolean showTotalAmt;

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    public DeliveryReceivingAdapter(Context context, List<DateResultListVO<DeliveryFlowOrderVO>> dateResults, int layoutId, String flowType, boolean showTotalAmt) {
        this.context = context;
        this.dateResults = dateResults;
        this.layoutId = layoutId;
        this.flowType = flowType;
        this.showTotalAmt = showTotalAmt;
    }

    @Override
    public int getCount() {
        return dateResults.size();
    }

    @Override
    public Object getItem(int i) {
        return dateResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        vh.day.setText(dateResults.get(position).getDate());

        // A new item adapter is made on every getView, so a recycled row never keeps the previous
        // date's orders.
        DeliveryReceivingItemAdapter adapter = new DeliveryReceivingItemAdapter(context, dateResults.get(position).getOrderVOs(), R.layout.listview_delivery_receiving_item, flowType, showTotalAmt);
        vh.itemListView.setAdapter(adapter);
        // The handler captures this row's position. A tap on order i under date position reports
        // position, that date's order list and i. Taps made while no listener is set are ignored.
        vh.itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onOrderItemClick(position, dateResults.get(position).getOrderVOs(), i);
                }
            }
        });

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.delivery_receiving_day)
        TextView day;
        @BindView(R.id.delivery_receiving_item_listview)
        CustomListView itemListView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点选订单回调
     */
    public interface OnOrderItemClickListener {
        /**
         * dateIndex is the position in the adapter's date list, orders is the list shown for that
         * date, and orderIndex is the tapped row within it.
         */
        void onOrderItemClick(int dateIndex, List<DeliveryFlowOrderVO> orders, int orderIndex);
    }
}
