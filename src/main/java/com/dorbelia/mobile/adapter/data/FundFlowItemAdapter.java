/*
 * Fills each row of a list of capital-flow records with the order number, pay way, client name, a
 * balance line and an income or expense line. getView reuses a recycled row when one is offered
 * and reads its Holder from the view tag. Otherwise it inflates the layout id given to the
 * constructor and binds a new Holder. The list is stored as given, not copied, so getCount and
 * getView always read its current contents.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class FundFlowItemAdapter extends BaseAdapter {
    private List<CapitalFlowDetailVO> flowList;
    private int itemLayoutId;
    private Context context;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public FundFlowItemAdapter(Context context, List<CapitalFlowDetailVO> list, int itemLayoutId){
        this.flowList=list;
        this.itemLayoutId =itemLayoutId;
        this.context=context;
    }
    @Override
    public int getCount(){
        return flowList.size();
    }
    @Override
    public Object getItem(int i){
        return flowList.get(i);
    }
    @Override
    public long getItemId(int i){
        // The position doubles as the id, so an id follows the position and not the record if the
        // list is reordered.
        return i;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup){
        Holder holder;
        if(convertView==null){
            // The row is inflated without a parent, so the layout params on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(itemLayoutId,null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        CapitalFlowDetailVO flowDetailVO = flowList.get(i);
        // Only a row with exactly one nonzero side gets an amount. When both are zero or both are
        // nonzero, the amount text is left empty.
        holder.text_express_income_amt.setText("");
        if(flowDetailVO.getIncome().compareTo(BigDecimal.ZERO)!=0&&flowDetailVO.getExpense().compareTo(BigDecimal.ZERO)==0){
            // The income is appended as its own toString, not through decimalFormat, so 12.5 shows
            // as "12.5" while the balance line would show "12.50".
            holder.text_express_income_amt.setText(context.getString(R.string.str_income) + CurrencySymbols.getCurrencySymbol(context)+flowDetailVO.getIncome());
        }
        if(flowDetailVO.getIncome().compareTo(BigDecimal.ZERO)==0&&flowDetailVO.getExpense().compareTo(BigDecimal.ZERO)!=0){
            holder.text_express_income_amt.setText(context.getString(R.string.str_expense) + CurrencySymbols.getCurrencySymbol(context)+flowDetailVO.getExpense());
            // Only expense rows set the dot colour; the income branch does not touch it.
            holder.im_flow_dot.setBackgroundColor(0xff0000ff);
        }
        holder.tv_orderNumber.setText(flowDetailVO.getOrderNumber());
        holder.tv_payName.setText(flowDetailVO.getPayWay());
        // An empty or null balance prints "0". Otherwise the string is parsed and fixed to two
        // places, so "7.456" becomes "7.46". A non-numeric string makes new BigDecimal throw
        // NumberFormatException.
        holder.text_balance_amt.setText(
                context.getString(R.string.str_balance)
                        +CurrencySymbols.getCurrencySymbol(context)
                        +(TextUtils.isEmpty(flowDetailVO.getBalance())?"0": decimalFormat.format(new BigDecimal(flowDetailVO.getBalance())))
        );
        holder.tv_details_category.setText(flowDetailVO.getClientName());

        return convertView;
    }
    class Holder{
        @BindView(R.id.tv_payName)
        TextView tv_payName;
        @BindView(R.id.tv_details_category)
        TextView tv_details_category;
        @BindView(R.id.tv_orderNumber)
        TextView tv_orderNumber;
        @BindView(R.id.text_express_income_amt)
        TextView text_express_income_amt;
        @BindView(R.id.text_balance_amt)
        TextView text_balance_amt;
        @BindView(R.id.im_flow_dot)
        RoundAngleImageView im_flow_dot;
        /**
         * The bind call fills the annotated fields through FundFlowItemAdapter$Holder_ViewBinding.
         */
        public Holder(View view){
            ButterKnife.bind(this,view);

        }
    }
}
