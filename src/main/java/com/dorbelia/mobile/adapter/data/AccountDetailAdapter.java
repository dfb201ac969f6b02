/*
 * A list adapter whose getView inflates the adapter_account_detail row and binds an eight-view
 * ViewHolder to it through ButterKnife. Rows are reused through the view's tag. getCount reports
 * no rows, and getView sets no content on the views it binds.
 */
package com.dorbelia.mobile.adapter.data;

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

public class AccountDetailAdapter extends BaseAdapter {
    private Context context;

    @Override
    public int getCount() {
        return  0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a freshly inflated row gets a new ViewHolder. A recycled convertView already
        // carries one in its tag, so the view lookup is not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the eight views of one row. ButterKnife.bind fills them in the constructor, so the
     * inflated layout must contain every bound id.
     */
    public class ViewHolder {
        @BindView(R.id.iv_right_icon)
        ImageView iv_right_icon;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_client_name)
        TextView tv_client_name;
        @BindView(R.id.tv_unReceive_add)
        TextView tv_unReceive_add;
        @BindView(R.id.tv_delivery_count)
        TextView tv_delivery_count;
        @BindView(R.id.tv_contract_amt)
        TextView tv_contract_amt;
        @BindView(R.id.tv_accumulative_arrears)
        TextView tv_accumulative_arrears;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
