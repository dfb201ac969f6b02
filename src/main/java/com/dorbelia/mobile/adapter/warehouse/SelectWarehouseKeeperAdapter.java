/*
 * Lists warehouse keepers in a ListView, each row showing a name and a selected or unselected
 * icon. The icon depends on the status string: "origin" shows every row unselected, and any other
 * status shows each user's own selected value. Rows reuse inflated views through a ViewHolder kept
 * in the view's tag.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;

import java.util.List;

public class SelectWarehouseKeeperAdapter extends BaseAdapter {
    private Context                context;
    private List<EmployUserVO> users;
    private String  status;
    private int     selectType;

    public SelectWarehouseKeeperAdapter(Context context, List<EmployUserVO> users, int selectType, String status) {
        this.context = context;
        this.users = users;
        this.selectType = selectType;
        this.status = status;

    }
    /**
     * This does not call notifyDataSetChanged, unlike setUsers, so rows already on screen keep
     * their icons until the list redraws.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    public void setUsers(List<EmployUserVO> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it names a different user once setUsers swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The tag keeps the holder, so a recycled row skips both inflation and the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_select_warehouse_keeper, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_keeperName.setText(users.get(position).getName());
        if(status.equals("origin")){
            viewHolder.iv_select.setImageResource(R.drawable.unselected);
        }
        else{
            // Only the exact value "select" shows the selected icon; any other value shows the
            // unselected one.
            if(users.get(position).getSelected().equals("select")) viewHolder.iv_select.setImageResource(R.mipmap.select);
            else viewHolder.iv_select.setImageResource(R.drawable.unselected);
        }


        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_keeperName)
        TextView tv_keeperName;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
