/*
 * Lists closed-stock history entries, each showing a product description and its quantity text.
 * getView inflates listview_stock_close_history for new rows and caches the two widgets in a
 * ViewHolder tag. describeProduct joins the product, spec and colour names with hyphens, leaving
 * out any that are empty.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;

import java.util.List;

public class CloseHistoryAdapter extends GenericListAdapter<InventoryDisableVO> {

    public CloseHistoryAdapter(Context context, List<InventoryDisableVO> actionList, int layresId) {
        // The layout id is passed to the superclass; getView here always inflates
        // listview_stock_close_history.
        super(context, actionList, layresId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_stock_close_history, null);
            holder = new ViewHolder();
            holder.nameText = (EditText) convertView.findViewById(R.id.tv_name);
            holder.qtyText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null list or a null entry leaves the row's widgets as they were, which on a recycled
        // row is the previous entry's text.
        if (items != null && items.get(position) != null) {
            holder.nameText.setText(describeProduct(items.get(position)));
            // An empty quantity shows blank text so a recycled row does not keep the old value.
            if (!TextUtils.isEmpty(items.get(position).getShowQty())) {
                holder.qtyText.setText(items.get(position).getShowQty());
            } else {
                holder.qtyText.setText("");
            }
        }
        return convertView;
    }

    private String describeProduct(InventoryDisableVO inventoryDisableVO) {
        // Empty parts are skipped along with their hyphen: name "Shirt", no spec, colour "Red"
        // gives "Shirt-Red". With no name but a spec "M", the result starts with a hyphen: "-M".
        String prodName = TextUtils.isEmpty(inventoryDisableVO.getProdName()) ? "" : inventoryDisableVO.getProdName();
        String spec = TextUtils.isEmpty(inventoryDisableVO.getSpecName()) ? "" :  "-" + inventoryDisableVO.getSpecName();
        String color = TextUtils.isEmpty(inventoryDisableVO.getColorName()) ? "" : "-" + inventoryDisableVO.getColorName();

        return prodName + spec + color;
    }

    /**
     * The name widget is an EditText here, and getView casts tv_name to that type.
     */
    class ViewHolder {
        EditText nameText;
        TextView qtyText;
    }
}
