/*
 * Shows one row per ClientSalesDetailsProductVO. Each row has a text line that joins the product's
 * spec, colour and batch number. Under it is a nested list of that product's dates, rendered by
 * ClientSalesDateAdapter with the listview_client_vendor_date_2 layout. The owner and type given
 * here are passed unchanged to each nested adapter, so labels, carton visibility and the price
 * permission follow the same rules on both levels.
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
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.dorbelia.mobile.view.CustomListView;

import java.util.List;

/**
 * 销售明细   二级页面
 */

public class ClientSalesDateAdapter2 extends BaseAdapter {
    private String type;
    private Context context;
    private int layoutRes;
    private List<ClientSalesDetailsProductVO> products;
    private OwnerVO owner;

    public ClientSalesDateAdapter2(Context context, List<ClientSalesDetailsProductVO> products, int layoutRes, OwnerVO owner, String type) {
        this.context = context;
        this.products = products;
        this.layoutRes = layoutRes;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClientSalesDetailsProductVO product = products.get(position);
        // Built fresh for each row from an empty string, so no text from a recycled row carries
        // over.
        String strSpecColor = "";
        //规格 、颜色 、 批号的显示
        if (owner.getOwnerItemVO().isSpecFlag()) {
            strSpecColor += TextUtils.isEmpty(product.getProdSpecName()) ? "" : product.getProdSpecName();
        }

        // Colour needs the colour flag. It is joined with "-" when a spec name is present and
        // added bare otherwise. With both flags on, spec "L" and colour "Red" give "L-Red".
        if (owner.getOwnerItemVO().isColorFlag()) {
            if (!TextUtils.isEmpty(product.getProdSpecName()) && !TextUtils.isEmpty(product.getProdColourName()))
                strSpecColor += "-" + product.getProdColourName();
            else if (TextUtils.isEmpty(product.getProdSpecName()) && !TextUtils.isEmpty(product.getProdColourName())) {
                strSpecColor += product.getProdColourName();
            }
        }

        // The batch number is appended whenever it is non-empty, whatever the owner flags say, and
        // both branches put "-" before it. For example, "L-Red" with batch "B1" becomes
        // "L-Red-B1".
        if (!TextUtils.isEmpty(product.getProdColourName()) && !TextUtils.isEmpty(product.getInvBatchNumber()))
            strSpecColor += "-" + product.getInvBatchNumber();
        else if (TextUtils.isEmpty(product.getProdColourName()) && !TextUtils.isEmpty(product.getInvBatchNumber()))
            strSpecColor += "-" + product.getInvBatchNumber();

        holder.tv_productDetail.setText(strSpecColor);

        // A new nested adapter is made on every getView, even for a recycled row, so the inner
        // list always shows the current product's dates. getDateVOs must be non-null, because the
        // nested getCount calls size on it.
        ClientSalesDateAdapter adapter = new ClientSalesDateAdapter(context, product.getDateVOs(), R.layout.listview_client_vendor_date_2, owner, type);
        holder.lv_data.setAdapter(adapter);
        return convertView;
    }

    /**
     * Holds the row's detail text and the nested list. ButterKnife.bind fills both in the
     * constructor.
     */
    public class ViewHolder {
        @BindView(R.id.tv_productDetail)
        TextView tv_productDetail;

        @BindView(R.id.lv_data)
        CustomListView lv_data;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
