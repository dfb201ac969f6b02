/*
 * Shows warehouses in a ListView, each row with a default mark, a favourite icon, an address, an
 * optional remark and the comma-joined user names. getView binds each row from the list and
 * colours the row whose id equals selectedId in the highlight colour. Taps on a row's favourite
 * area go to the OnFavClickListener with that row's position, and hideFav decides whether that
 * area is shown. The setters only store state and do not refresh rows already on screen.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;

import java.util.List;

public class WarehouseListDetailAdapter extends BaseAdapter {

    private List<WarehouseListVO> warehouses;
    private boolean hideFav = false;
    private Context context;
    /**
     * Overwritten at the start of each getView, so within one call it equals the position being
     * bound; the user-name lookup reads it.
     */
    private int     position;
    /**
     * When null, no row is highlighted.
     */
    private Long    selectedId;
    private int     mode;
    private OnFavClickListener listener;

    public WarehouseListDetailAdapter(Context context, List<WarehouseListVO> warehouses, int mode) {
        this.context = context;
        this.warehouses = warehouses;
        this.mode = mode;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return warehouses.size();
    }

    @Override
    public Object getItem(int position) {
        return warehouses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.position = position;
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_warehouse, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both visibility and image are set in each branch, so a recycled row never keeps another
        // warehouse's mark or favourite state.
        if (warehouses.get(position).isDefaultFlag()) {
            viewHolder.tv_warehouse_name_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_warehouse_name_mark.setVisibility(View.GONE);
        }
        if (warehouses.get(position).isCommonFlag()) {
            viewHolder.iv_fav.setImageResource(R.mipmap.icon_fav_selected);
        } else {
            viewHolder.iv_fav.setImageResource(R.mipmap.icon_fav);
        }
        viewHolder.tv_address.setText(warehouses.get(position).getAddrDetail());
        viewHolder.tv_warehouse_name.setText(warehouses.get(position).getName());
        // The remark is hidden when it is null or empty, and its text is set only when shown.
        if (TextUtils.isEmpty(warehouses.get(position).getRemark())) {
            viewHolder.tv_remark.setVisibility(View.GONE);
        } else {
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(warehouses.get(position).getRemark());
        }
        // A null user list gives an empty text; otherwise joinNames builds the comma-separated
        // names.
        if (warehouses.get(this.position).getUserNameList() != null) {
            viewHolder.tv_client_name.setText(joinNames(warehouses.get(this.position).getUserNameList()));
        } else {
            viewHolder.tv_client_name.setText("");
        }

        // A fresh listener is set on each bind, so a recycled view reports its current position.
        // setListener must have been called before a tap arrives here.
        viewHolder.ll_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavClick(position);
            }
        });

        viewHolder.ll_fav.setVisibility(hideFav ? View.GONE : View.VISIBLE);

        // Example: with selectedId 7, the row whose id is 7 gets color_00a6f5 on all four texts.
        // Every other row gets the grey shades back, so a recycled row loses an earlier highlight.
        if (selectedId != null && selectedId.longValue() == warehouses.get(position).getId()) {
            viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            viewHolder.tv_warehouse_name.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            viewHolder.tv_client_name.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.color_FF666666));
            viewHolder.tv_warehouse_name.setTextColor(context.getResources().getColor(R.color.color_FF333333));
            viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.color_FF666666));
            viewHolder.tv_client_name.setTextColor(context.getResources().getColor(R.color.color_FF333333));
        }
        return convertView;
    }

    /**
     * Example: ["A","B"] builds "A,B," and then drops the last comma to give "A,B". An empty list
     * returns "" before substring, which would otherwise get a negative end. A null element is
     * appended as the text "null".
     */
    public String joinNames(List<String> strs) {
        String retStr = "";
        for (String eachStr : strs) {
            retStr += eachStr + ",";
        }
        if (retStr.isEmpty()) {
            return retStr;
        }
        return retStr.substring(0, retStr.length() - 1);
    }

    public void setListener(OnFavClickListener listener) {
        this.listener = listener;
    }

    public void setHideFav(boolean hideFav) {
        this.hideFav = hideFav;
    }

    public class ViewHolder {
        @BindView(R.id.tv_warehouse_name_mark)
        TextView tv_warehouse_name_mark;
        @BindView(R.id.tv_warehouse_name)
        TextView tv_warehouse_name;
        @BindView(R.id.tv_client_name)
        TextView tv_client_name;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.ll_fav)
        LinearLayout ll_fav;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position is the list index the row had when it was last bound.
     */
    public interface OnFavClickListener {
        void onFavClick(int position);
    }
}
