/*
 * Renders one row per processing-flow detail: product name, total amount, outgoing and incoming
 * spec and colour, carton counts, four quantities, unit price and an optional remark. The flags on
 * the OwnerVO's item control the row. The box flag hides the carton rows, and the spec and colour
 * flags decide which names appear. The custom box flag swaps the default carton labels for
 * owner-defined titles, and the remark flag shows or hides the remark. Rows come from the fixed
 * listview_process_flow_product layout and are recycled through the ViewHolder stored in each
 * view's tag. Most empty values print as "-".
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDetailVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class ProcessFlowProductAdapter extends BaseAdapter {
    private Context context;
    private List<ProcessFlowDetailVO> detailList;
    /**
     * getView reads this on every call through getOwnerItemVO, so both the owner and its item must
     * be non-null for as long as the adapter is used.
     */
    private OwnerVO owner;
    //单价 数字格式化
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    //合计金额 数字格式化
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public ProcessFlowProductAdapter(Context context, List<ProcessFlowDetailVO> detailList,OwnerVO owner) {
        this.context = context;
        this.detailList = detailList;
        this.owner=owner;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // The row is inflated without a parent, so the layout params on its root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_process_flow_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without the box flag, both carton containers are set GONE. The carton texts further down
        // are still filled either way.
        if(!owner.getOwnerItemVO().isBoxFlag()){
            viewHolder.ll_cartons.setVisibility(View.GONE);
            viewHolder.rl_eachCarton.setVisibility(View.GONE);
        }
        ProcessFlowDetailVO vo=detailList.get(position);
        //名字
        viewHolder.tv_productName.setText(vo.getProductName());

        // The total is shown to two places, so 1234.5 becomes "1234.50". The "-" applies only when
        // the value's text is empty. getRawTotalAmt must be non-null because toString is called on
        // it.
        viewHolder.tv_totalAmt.setText(CurrencySymbols.getCurrencySymbol(context)+(TextUtils.isEmpty(vo.getRawTotalAmt().toString())?"-":priceFormat.format(vo.getRawTotalAmt())));

        // All four names start empty, so a disabled spec or colour flag makes that name count as
        // absent in the branches below.
        String outSpecName="",outColourName="",inSpecName="",inColourName="";

        // The inner checks map null and empty names to "", so the later tests see one form.
        if (owner.getOwnerItemVO().isSpecFlag()) {
            if (TextUtils.isEmpty(vo.getOutProdSpecName()))
                outSpecName = "";
            else
                outSpecName = vo.getOutProdSpecName();

            if (TextUtils.isEmpty(vo.getInProdSpecName()))
                inSpecName = "";
            else
                inSpecName = vo.getInProdSpecName();
        }

        if (owner.getOwnerItemVO().isColorFlag()) {
            if (TextUtils.isEmpty(vo.getOutProdColourName()))
                outColourName = "";
            else
                outColourName = vo.getOutProdColourName();

            if (TextUtils.isEmpty(vo.getInProdColourName()))
                inColourName = "";
            else
                inColourName = vo.getInProdColourName();
        }

        // Four cases build the outgoing text. Neither name gives the label plus "-". Both names
        // give "spec-colour", so spec "L" and colour "Red" give the label plus "L-Red". One name
        // alone prints just that name.
        if (TextUtils.isEmpty(outSpecName) && TextUtils.isEmpty(outColourName))
            viewHolder.tv_outProdSpecColor
                    .setText(context.getString(R.string.outgoing_property) + String.valueOf("-"));
        else if (!TextUtils.isEmpty(outSpecName) && !TextUtils.isEmpty(outColourName))
            viewHolder.tv_outProdSpecColor
                    .setText(context.getString(R.string.outgoing_property) + outSpecName + "-"
                            + outColourName);
        else if (!TextUtils.isEmpty(outSpecName) && TextUtils.isEmpty(outColourName))
            viewHolder.tv_outProdSpecColor
                    .setText(context.getString(R.string.outgoing_property) + outSpecName);
        else
            viewHolder.tv_outProdSpecColor
                    .setText(context.getString(R.string.outgoing_property) + outColourName);

        // The incoming side uses the same four cases with the ingoing label.
        if (TextUtils.isEmpty(inSpecName) && TextUtils.isEmpty(inColourName))
            viewHolder.tv_inProdSpecColor
                    .setText(context.getString(R.string.ingoing_property) + String.valueOf("-"));
        else if (!TextUtils.isEmpty(inSpecName) && !TextUtils.isEmpty(inColourName))
            viewHolder.tv_inProdSpecColor
                    .setText(context.getString(R.string.ingoing_property) + inSpecName + "-"
                            + inColourName);
        else if (!TextUtils.isEmpty(inSpecName) && TextUtils.isEmpty(inColourName))
            viewHolder.tv_inProdSpecColor
                    .setText(context.getString(R.string.ingoing_property) + inSpecName);
        else
            viewHolder.tv_inProdSpecColor
                    .setText(context.getString(R.string.ingoing_property) + inColourName);


       // With the custom box flag, the labels come from the owner item. Carton counts get the in
       // or out string plus getTittltNameCn and ":". Per-carton amounts get getDetailNameCn and
       // ":". Any empty value prints "-".
       if(owner.getOwnerItemVO().isBoxCustFlag()){
           viewHolder.tv_inCartons.setText(context.getString(R.string.in)+owner.getOwnerItemVO().getTittltNameCn()+":"+(TextUtils.isEmpty(vo.getInCartons())?"-":vo.getInCartons()));
           viewHolder.tv_outCartons.setText(context.getString(R.string.out)+owner.getOwnerItemVO().getTittltNameCn()+":"+(TextUtils.isEmpty(vo.getOutCartons())?"-":vo.getOutCartons()));
           viewHolder.tv_inEachCarton.setText(owner.getOwnerItemVO().getDetailNameCn()+":"+(TextUtils.isEmpty(vo.getInEachCarton())?"-":vo.getInEachCarton()));
           viewHolder.tv_outEachCarton.setText(owner.getOwnerItemVO().getDetailNameCn()+":"+(TextUtils.isEmpty(vo.getOutEachCarton())?"-":vo.getOutEachCarton()));
       }else {
           // Without that flag, fixed string resources label the same four values, and both
           // per-carton texts share one label.
           viewHolder.tv_inCartons.setText(context.getString(R.string.str_ini_caeron)+(TextUtils.isEmpty(vo.getInCartons())?"-":vo.getInCartons()));
           viewHolder.tv_outCartons.setText(context.getString(R.string.str_out_carton)+(TextUtils.isEmpty(vo.getOutCartons())?"-":vo.getOutCartons()));
           viewHolder.tv_inEachCarton.setText(context.getString(R.string.str_each_carton_sum)+(TextUtils.isEmpty(vo.getInEachCarton())?"-":vo.getInEachCarton()));
           viewHolder.tv_outEachCarton.setText(context.getString(R.string.str_each_carton_sum)+(TextUtils.isEmpty(vo.getOutEachCarton())?"-":vo.getOutEachCarton()));
       }


        // Each quantity string is shown as given after its label, or as "-" when it is null or
        // empty.
        viewHolder.tv_displayOutQty.setText(context.getString(R.string.displayOutQty)+(TextUtils.isEmpty(vo.getDisplayOutQty())?"-":(vo.getDisplayOutQty())));
        viewHolder.tv_displayInQty.setText(context.getString(R.string.displayInQty)+(TextUtils.isEmpty(vo.getDisplayInQty())?"-":(vo.getDisplayInQty())));
        viewHolder.tv_displayLossQty.setText(context.getString(R.string.displayLossQty)+(TextUtils.isEmpty(vo.getDisplayLossQty())?"-":(vo.getDisplayLossQty())));
        viewHolder.tv_displayNoInQty.setText(context.getString(R.string.displayNoInQty)+(TextUtils.isEmpty(vo.getDisplayNoInQty())?"-":(vo.getDisplayNoInQty())));

        // A present price is formatted with up to six decimals and no trailing zeros, so 2.5000
        // gives "2.5" and 0.1234567 gives "0.123457". A null price prints the currency symbol
        // followed by "-".
        if(vo.getUnitPrice()!=null){
            viewHolder.tv_unitPrice.setText(context.getString(R.string.str_process_unit_price)+ CurrencySymbols.getCurrencySymbol(context)+(TextUtils.isEmpty(vo.getUnitPrice().toString())?"-":quantityFormat.format(vo.getUnitPrice())));
        }else {
            viewHolder.tv_unitPrice.setText(context.getString(R.string.str_process_unit_price)+ CurrencySymbols.getCurrencySymbol(context)+"-");
        }

        // The remark container is set visible or GONE for every row, so a recycled view always
        // matches the flag. A null remark prints the text "null" after the label.
        if(owner.getOwnerItemVO().isRemarkFlag()){
            viewHolder.rl_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(context.getString(R.string.remark_tip)+vo.getRemark());
        }else {
            viewHolder.rl_remark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * ProcessFlowProductAdapter$ViewHolder_ViewBinding fills these fields when the constructor
     * calls bind.
     */
    public class ViewHolder {

        @BindView(R.id.tv_productName)
        TextView tv_productName;
        @BindView(R.id.tv_totalAmt)
        TextView tv_totalAmt;
        @BindView(R.id.tv_outProdSpecColor)
        TextView tv_outProdSpecColor;
        @BindView(R.id.tv_inProdSpecColor)
        TextView tv_inProdSpecColor;
        @BindView(R.id.tv_inCartons)
        TextView tv_inCartons;
        @BindView(R.id.tv_outCartons)
        TextView tv_outCartons;
        @BindView(R.id.tv_inEachCarton)
        TextView tv_inEachCarton;
        @BindView(R.id.tv_outEachCarton)
        TextView tv_outEachCarton;
        @BindView(R.id.tv_displayOutQty)
        TextView tv_displayOutQty;
        @BindView(R.id.tv_displayInQty)
        TextView tv_displayInQty;
        @BindView(R.id.tv_displayLossQty)
        TextView tv_displayLossQty;
        @BindView(R.id.tv_displayNoInQty)
        TextView tv_displayNoInQty;
        @BindView(R.id.tv_unitPrice)
        TextView tv_unitPrice;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.ll_cartons)
        LinearLayout ll_cartons;
        @BindView(R.id.rl_eachCarton)
        LinearLayout rl_eachCarton;
        @BindView(R.id.rl_remark)
        RelativeLayout rl_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
