/*
 * Backs a checklist of print settings in which each row shows a setting label and a tick that
 * appears only for selected, non-gray items. Rows come either from a map looked up through an
 * ordered key list or from a plain bean list, as chosen by the constructor flag; list mode needs
 * setBeans to run before the list asks for rows. getView builds each label from CompanySettingText
 * and then rewrites it for a few setting names based on sourceType. For the delivery quantity row
 * it also uses the owner's box settings. Hidden beans keep their row but collapse its inner
 * layout.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingText;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;
import java.util.Map;

/**
 * 企业行业设置适配器
 */
public class CompanyIndustryAdapter extends BaseAdapter {

    private Context context = null;
    private boolean showMap = false;//使用map做数据源、使用list做数据源
    private Map<String, CompanyIndustryBean> companyIndustryMap = null;
    /**
     * Gives the row order in map mode: position i shows the bean stored under keys.get(i), so it
     * needs at least as many entries as the map has.
     */
    private List<String> keys;
    private List<CompanyIndustryBean> beans;
    private String sourceType;//来源页面 订单：sales，采购单：purchase
    /**
     * Read only for the printDeliveryQtyFlag row; when null, that row keeps its normal label.
     */
    private OwnerVO owner;

    class CompanyIndustryViewHolder {
        RelativeLayout layout;
        ImageView box;
        TextView title;
    }

    public CompanyIndustryAdapter(Context context, boolean showMap) {
        this.context = context;
        this.showMap = showMap;
    }

    public void setData(Map<String, CompanyIndustryBean> companyIndustryMap, List<String> keys) {
        this.companyIndustryMap = companyIndustryMap;
        this.keys = keys;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setOwner(OwnerVO owner){
        this.owner = owner;
    }

    public void setBeans(List<CompanyIndustryBean> beans) {
        this.beans = beans;
    }

    // The names the print check screens use for the setters above.

    public void setFlagData(Map<String, CompanyIndustryBean> companyIndustryMap, List<String> keys) {
        setData(companyIndustryMap, keys);
    }

    public void setItems(List<CompanyIndustryBean> beans) {
        setBeans(beans);
    }

    public void setPrintType(String sourceType) {
        setSourceType(sourceType);
    }

    @Override
    public int getCount() {
        // In map mode an unset map yields zero rows; in list mode beans must already be set, since
        // its size is read directly.
        return showMap ? companyIndustryMap == null ? 0 : companyIndustryMap.size() : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public CompanyIndustryBean getBean(int position) {
        // Resolves a position the same way getView does, so a row and its item stay in step.
        return showMap ? companyIndustryMap.get(keys.get(position)) : beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CompanyIndustryViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new CompanyIndustryViewHolder();
            // Inflated without a parent; the holder stored in the tag lets recycled rows skip the
            // findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.listview_print, null);
            viewHolder.box = (ImageView) view.findViewById(R.id.print_box);
            viewHolder.title = (TextView) view.findViewById(R.id.print_title);
            viewHolder.layout = view.findViewById(R.id.print_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CompanyIndustryViewHolder) view.getTag();
        }

        FlavorHelper.applyFlavor(context, (ViewGroup) view, "expense");

        CompanyIndustryBean bean;

        if (showMap) {
            bean = companyIndustryMap.get(keys.get(position));
        } else {
            bean = beans.get(position);
        }

        // A gray item always hides the tick, even when selected; otherwise the tick follows
        // isSelected. Both branches reset the text color because rows are recycled.
        if (bean.isGray()) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.box.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (bean.isSelected()) {
                viewHolder.box.setVisibility(View.VISIBLE);
            } else {
                viewHolder.box.setVisibility(View.INVISIBLE);
            }
        }

        String text = CompanySettingText.getSettingLabel(context, bean.getCompanyIndustryName(), "print");
        // Sales, purchase refund and delivery sources count as outgoing; any other value, null
        // included, gets the inbound word. The first flag appends that word to the label, while
        // the second fills it into the label's %1$s placeholder instead.
        if ("printForecastOutQtyFlag".equals(bean.getCompanyIndustryName())) {
            if("sales".equals(sourceType) || "purchaseRefund".equals(sourceType) || "delivery".equals(sourceType)) {
                text = text + context.getResources().getString(R.string.out);
            } else {
                text = text + context.getResources().getString(R.string.in);
            }
        } else if ("printForecastOutAndValuationQtyFlag".equals(bean.getCompanyIndustryName())) {
            if("sales".equals(sourceType) || "purchaseRefund".equals(sourceType) || "delivery".equals(sourceType)) {
                text = text.replace("%1$s", context.getResources().getString(R.string.out));
            } else {
                text = text.replace("%1$s", context.getResources().getString(R.string.in));
            }
        }
        // 根据订单类型 销售类  显示收款记录 ， 采购类 显示付款记录
        if("printPaymentRecordFlag".equals(bean.getCompanyIndustryName())) {
            // sourceType must be non-null here because contains is called on it; a value such as
            // salesRefund also matches sales. When neither keyword matches, the label from
            // getSettingLabel stays.
            if(sourceType.contains("sales")) {
                text = context.getResources().getString(R.string.company_setting_print_receive_record);
            }else if(sourceType.contains("purchase") || sourceType.contains("process")) {
                text = context.getResources().getString(R.string.company_setting_print_payment_record);
            }
        }else if("printPaymentRecordDetailFlag".equals(bean.getCompanyIndustryName())) {
            if(sourceType.contains("sales")) {
            	text = context.getResources().getString(R.string.company_setting_print_receive_detail);
            }else if(sourceType.contains("purchase") || sourceType.contains("process")) {
            	text = context.getResources().getString(R.string.company_setting_print_payment_detail);
            }
        }

        viewHolder.title.setText(text);

        // This setText runs after the one above, so when the owner has both box flags on, the box
        // count label replaces the delivery quantity label. With a custom box alias the text is
        // print_info followed by the delivery alias for sales and by the receive alias for every
        // other source.
        if ("printDeliveryQtyFlag".equals(bean.getCompanyIndustryName())) {
            //当箱数开启,且启用了送货单
            if(null!=owner && owner.getOwnerItemVO().isBoxFlag() && owner.getOwnerItemVO().isBoxDeliveryReceiveFlag()){
                String str = CompanySettingText.getSettingLabel(context, "printdeliveryCratonFlag", "print");
                //如果启用了箱数别名显示别名
                if(owner.getOwnerItemVO().isBoxCustFlag()){
                    //判断是销售出货还是采购退货
                    if("sales".equals(sourceType)){
                        str = context.getResources().getString(R.string.print_info) + owner.getOwnerItemVO().getDeliveryCratonsNameCn();
                    }else{
                        str = context.getResources().getString(R.string.print_info) + owner.getOwnerItemVO().getReceiveCratonsNameCn();
                    }
                }
                viewHolder.title.setText(str);
            }
        }

        //隐藏的项不显示
        if(bean.isHide()){
            viewHolder.layout.setVisibility(View.GONE);
        }else {
            viewHolder.layout.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
