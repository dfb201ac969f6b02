/*
 * Shows a list of client classifications as single text rows, inflating a fixed layout and reusing
 * recycled rows through a holder that keeps the one TextView.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;

import java.util.List;

/**
 * 描述：客户分类列表
 */
public class ClientKindAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so edits to it show after the list refreshes.
     */
    private List<ClientClassifyVO> clientClassifies;

    public ClientKindAdapter(Context context, List<ClientClassifyVO> clientClassifies) {
        super();
        this.clientClassifies = clientClassifies;
        this.context = context;
    }

    /**
     * 保存条目控件
     */
    class ClientKindHolder {
        TextView kindText;
    }

    @Override
    public int getCount() {
        return clientClassifies.size();
    }

    @Override
    public Object getItem(int position) {
        return clientClassifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not an id from the data.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClientKindHolder holder = null;
        // Without a recycled view, the row is inflated once and its TextView is cached in the tag
        // for later binds.
        if (view == null) {
            holder = new ClientKindHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_client_kinds, null);
            holder.kindText = (TextView) view.findViewById(R.id.item_clients_kind);
            view.setTag(holder);
        } else {
            holder = (ClientKindHolder) view.getTag();
        }

        // Only the classification text is shown; every other field of the record is ignored.
        holder.kindText.setText(this.clientClassifies.get(position).getClientClassify());

        return view;
    }
}
