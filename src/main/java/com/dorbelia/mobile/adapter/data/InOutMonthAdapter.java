/*
 * Shows one row per pay way with a single amount, chosen by the flowType fixed at construction: 1
 * shows income and 2 shows expense. Rows are recycled through the ViewHolder kept in each view's
 * tag. The item layout id comes from the caller.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.AnnualBalancePayWayVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 对外收支-月流水账简化表
 */
public class InOutMonthAdapter extends BaseAdapter {

    private Context context;

    private List<AnnualBalancePayWayVO> payWayList;
    //0 全部 1收入 2支出
    private int flowType=0;
    /**
     * 格式化统计金额数字格式
     */
    DecimalFormat amountFormat = new DecimalFormat("0.00");

    private int itemLayoutId;

    public InOutMonthAdapter(Context context, List<AnnualBalancePayWayVO> payWayList,int itemLayoutId,int flowType) {

        this.context = context;
        this.payWayList = payWayList;
        this.flowType=flowType;

        this.itemLayoutId=itemLayoutId;

    }

    @Override
    public int getCount() {
        return payWayList.size();
    }

    @Override
    public Object getItem(int i) {
        return payWayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String name=payWayList.get(i).getPayWay();
        viewHolder.tv_payWay.setText(name);

        // A nonzero income prints the currency symbol and the value to two places, so 1234.5 gives
        // the symbol plus "1234.50". A zero income prints "-". The comparison goes through
        // DataUtil.nullToZeroDecimal, while the formatting uses the raw value.
        if(flowType==1){
            if(DataUtil.nullToZeroDecimal(payWayList.get(i).getIncome()).compareTo(BigDecimal.ZERO)!=0)
                viewHolder.tv_amt.setText(CurrencySymbols.getCurrencySymbol(context)+ amountFormat.format(payWayList.get(i).getIncome()));
            else
                viewHolder.tv_amt.setText("-");
        }
        // Expense follows the same rule. For flowType 0, or any value other than 1 and 2, neither
        // branch runs and this method does not set tv_amt.
        if(flowType==2){
            if(DataUtil.nullToZeroDecimal(payWayList.get(i).getExpense()).compareTo(BigDecimal.ZERO)!=0)
                viewHolder.tv_amt.setText(CurrencySymbols.getCurrencySymbol(context)+ amountFormat.format(payWayList.get(i).getExpense()));
            else
                viewHolder.tv_amt.setText("-");
        }


        return convertView;
    }


    public class ViewHolder {

        @BindView(R.id.tv_payWay)
        TextView tv_payWay;
        @BindView(R.id.tv_amt)
        TextView tv_amt;

        public ViewHolder(View view) {
            // The bind call fills the two fields through InOutMonthAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
