/*
 * Lists OwnerPriceVO entries in a ListView, each row showing a 'keyName:showName' title and a
 * remark note. getView recycles rows through a ViewHolder stored in the row tag. getItem and
 * getView both read entries through getPriceAt. A null list counts as empty.
 */
package com.dorbelia.mobile.adapter.me;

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
import com.dorbelia.mobile.bean.sys.OwnerPriceVO;

import java.util.List;

public class MultiPriceSettingAdapter extends BaseAdapter {
    private Context context;
    private List<OwnerPriceVO> prices;



    static class ViewHolder {
        @BindView(R.id.tv_multi_price_title)
        TextView tvMultiPriceTitle;
        @BindView(R.id.tv_multi_price_note)
        TextView tvMultiPriceNote;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public Object getItem(int position) {
        return getPriceAt(position);
    }

    public MultiPriceSettingAdapter(Context context, List<OwnerPriceVO> prices) {
        this.context = context;
        this.prices = prices;
    }


    @Override
    public int getCount() {
        // With a null list the count is 0, so the list asks for no rows and getPriceAt is not
        // reached on the null list.
        return prices == null ? 0 : prices.size();
    }

    public OwnerPriceVO getPriceAt(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_me_multi_price_setting, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OwnerPriceVO price = getPriceAt(position);
        // A null entry leaves the row's texts as inflated or as a recycled row left them.
        if (price != null) {
            // For example, keyName 'A' and showName 'Retail' give 'A:Retail'; a null part is
            // printed as 'null' by string concatenation.
            holder.tvMultiPriceTitle.setText(price.getKeyName() + ":" + price.getShowName());
            // A null or empty remark shows as an empty string, which also clears any note left by
            // a recycled row.
            holder.tvMultiPriceNote.setText(TextUtils.isEmpty(price.getRemark()) ? "" : price.getRemark());
        }
        return convertView;
    }
}
