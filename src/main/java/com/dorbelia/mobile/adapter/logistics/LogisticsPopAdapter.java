/*
 * Backs a pop-up list whose rows each show an icon and a text taken from a LocalLogisticsPopItem.
 * Rows are recycled through a holder kept in the view tag. Every bind resets both the text and the
 * icon, so a reused row never keeps an older item's content.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsPopItem;

import java.util.List;

public class LogisticsPopAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set from the constructor; a null list makes getCount throw.
     */
    private List<LocalLogisticsPopItem> items = null;

    @Override
    public Object getItem(int position) {
        return getPopItem(position);
    }

    public LogisticsPopAdapter(Context context, List<LocalLogisticsPopItem> item) {
        this.context = context;
        this.items = item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public LocalLogisticsPopItem getPopItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a value taken from the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PopViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics_pop, null);
            holder = new PopViewHolder();
            holder.icon = ((ImageView) convertView.findViewById(R.id.iv_logistics_pop_item));
            holder.textView = ((TextView) convertView.findViewById(R.id.tv_logistics_pop_item));
            convertView.setTag(holder);
        } else {
            holder = (PopViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position).getTextStr());
        // getIcon is used directly as a drawable resource id.
        holder.icon.setImageResource(items.get(position).getIcon());

        return convertView;
    }

    public class PopViewHolder {
        public ImageView icon;
        public TextView textView;
    }
}
