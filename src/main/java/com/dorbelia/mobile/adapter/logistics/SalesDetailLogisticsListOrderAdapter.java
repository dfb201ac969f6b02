/*
 * Lists the logistics orders shown in a sales-order detail, one row per LogisticOrderListVO. Each
 * row shows the enterprise name and order number, the unload address, a planned arrival time, and
 * a status icon that LogisticStatusUtil picks from the order status and payment status. Row views
 * are bound through ButterKnife in a holder cached in the row's tag. The arrival time is parsed
 * and reformatted with one shared pattern. It falls back to "--" when empty, unparsable, or when
 * the status counts as rejected or cancelled.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.utility.LogisticStatusUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/***
 * 销售单详情-物流-列表适配器
 */
public class SalesDetailLogisticsListOrderAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticOrderListVO> orders;
    /**
     * Used for both parsing and formatting with the same pattern. Parsing reads only as much text
     * as the pattern needs, so a value with trailing seconds comes out trimmed to minutes.
     * SimpleDateFormat is not thread-safe, so it is used only from getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public SalesDetailLogisticsListOrderAdapter(Context context, List<LogisticOrderListVO> orders) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_sales_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is the enterprise name, a comma, the localized order-number label, then the
        // order number.
        holder.tv_logistic_order_number_enterprise.setText(orders.get(position).getEnterpriseName() +
                "," + context.getResources().getString(R.string.logistics_order_no) + orders.get(position).getOrderNo());
        holder.tv_logistic_address.setText(context.getResources().getString(R.string.logistics_address) +
                orders.get(position).getEnterpriseSpeciallineUnloadDescr());

        String planCus = orders.get(position).getOrderStatus();
        String payWay = orders.get(position).getPaymentStatus();
        String planArriveDate = orders.get(position).getPlanArriveDate();
        // Stays "--" unless a non-empty arrival date parses.
        String date = "--";
        if (!TextUtils.isEmpty(planArriveDate)) {
            try {
                Date date1 = dateFormat.parse(planArriveDate);
                date = dateFormat.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        orders.get(position).getBalanceAmt();

        // -1 means the status and payment combination has no icon.
        int statusIcon = LogisticStatusUtil.getStatusIcon(planCus, payWay);
        // Captured as final so the click listener shows the tip for the order bound here.
        final String statusForClick = orders.get(position).getOrderStatus();
        if (statusIcon != -1) {
            holder.iv_logistic_status.setVisibility(View.VISIBLE);
            holder.iv_logistic_status.setImageResource(statusIcon);
            holder.iv_logistic_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticStatusUtil.showStatusTip(context, statusForClick);
                }
            });
        } else {
            // Hiding the icon and clearing its listener leaves a recycled row with nothing from an
            // earlier order.
            holder.iv_logistic_status.setVisibility(View.GONE);
            holder.iv_logistic_status.setOnClickListener(null);
        }
        // Checked after parsing, so a rejected or cancelled order shows "--" even when its date
        // parsed.
        if (LogisticStatusUtil.isRejectOrCancel(planCus))
            date = "--";
        holder.tv_phone_time.setText(context.getResources().getString(R.string.logistics_time) + date);
        return convertView;
    }

    /**
     * The four annotated fields are filled by the generated binding when the holder is built.
     */
    public class ViewHolder {
        @BindView(R.id.tv_logistic_order_number_enterprise)
        TextView tv_logistic_order_number_enterprise;
        @BindView(R.id.tv_logistic_address)
        TextView tv_logistic_address;
        @BindView(R.id.tv_phone_time)
        TextView tv_phone_time;
        @BindView(R.id.iv_logistic_status)
        ImageView iv_logistic_status;

        public ViewHolder(View view) {
            // Binds the annotated fields, throwing if the inflated row lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
