/*
 * Lists country names with their dialing codes in one item layout. A section header is shown only
 * where a new group starts: on the first row, and on any non-common row whose first pinyin differs
 * from the row above.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.NationalCodeVO;

import java.util.List;

/**
 * 国际代码滑动列表适配器
 */
public class CountryCodeAdapter extends BaseSlideAdapter<NationalCodeVO, BaseViewHolder> {

    public CountryCodeAdapter(Context context, List<NationalCodeVO> slidePrivacyItems) {
        super(context, slidePrivacyItems);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent, R.layout.item_international_call_prefix);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        NationalCodeVO vo = getItem(position);
        ((TextView) holder.getView(R.id.tv_item_prefix_country)).setText(vo.getNationality());
        ((TextView) holder.getView(R.id.tv_item_prefix_number)).setText(vo.getNationalCode());

        // The first row always shows a header: the common-group label if the entry is common,
        // otherwise its first pinyin.
        if (position == 0) {
            holder.getView(R.id.ll_item_prefix_header).setVisibility(View.VISIBLE);
            String header = vo.getFirstPinyin();
            if (vo.isCommon()) {
                header = getContext().getString(R.string.usually);
            }
            ((TextView) holder.getView(R.id.tv_item_prefix_header)).setText(header);

        } else if (vo.isCommon()) {
            // Visibility is set in every branch because holders are recycled and may still show an
            // earlier header.
            holder.getView(R.id.ll_item_prefix_header).setVisibility(View.GONE);
        } else {
            // Depends on entries being ordered so that equal initials are adjacent, e.g. rows with
            // initials B then B hide the second header, while B then C shows "C".
            boolean isEqual= TextUtils.equals(vo.getFirstPinyin(),getItem(position-1).getFirstPinyin());
            if(!isEqual) {
                holder.getView(R.id.ll_item_prefix_header).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.tv_item_prefix_header)).setText(vo.getFirstPinyin());
            }else{
                holder.getView(R.id.ll_item_prefix_header).setVisibility(View.GONE);
            }

        }


        holder.itemView.setContentDescription(vo.getFirstPinyin());
    }
}
