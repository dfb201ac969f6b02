/*
 * Feeds a RecyclerView with read-only total rows built from TotalInfoBean items, each showing a
 * label, a content figure, an optional unit and an optional currency symbol. onCreateViewHolder
 * and onBindViewHolder hand off to the public createTotalViewHolder and bindTotalViewHolder, so a
 * subclass such as EditableTotalInfoAdapter can replace the binding while keeping the same holder
 * and layout. The list passed to the constructor is stored as is, not copied. An optional fixed
 * width is applied to every row.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

import java.util.ArrayList;
import java.util.List;

public class NormalTotalInfoAdapter extends RecyclerView.Adapter<NormalTotalInfoAdapter.TotalViewHolder> {
    /**
     * The empty starting list is replaced by the constructor argument, and getItemCount reads its
     * size, so that argument must not be null.
     */
    public List<TotalInfoBean> items = new ArrayList<>();
    public Context context;
    /**
     * Row width in pixels applied to ll_total_info; 0 keeps the width from the inflated layout.
     */
    int                        itemWidth = 0;

    public NormalTotalInfoAdapter(Context context, List<TotalInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does nothing here. EditableTotalInfoAdapter overrides it to store the listener, so callers
     * can make this call on either adapter.
     */
    public void setTotalInfoListener(OnTotalInfoListener listener){}

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public TotalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTotalViewHolder(parent, viewType);
    }

    public TotalViewHolder createTotalViewHolder(ViewGroup parent, int viewType) {
        return new TotalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_info_normal, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TotalViewHolder holder, int position) {
        bindTotalViewHolder(holder, position);
    }

    public void bindTotalViewHolder(@NonNull TotalViewHolder holder, int position) {
        final TotalInfoBean info = items.get(position);
        holder.tv_total_label.setText(info.getLabel());
        holder.tv_total_content.setText(info.getContent());;

        // The unit is cleared when it is empty, so a recycled holder does not keep another row's
        // unit.
        if (!TextUtils.isEmpty(info.getUnit())) {
            holder.tv_total_unit.setText(info.getUnit());
        } else {
            holder.tv_total_unit.setText(null);
        }

        if (info.isAmountSymbol()) {
            holder.tv_total_amount_symbol.setText(CurrencySymbols.getCurrencySymbol(context));
        } else {
            holder.tv_total_amount_symbol.setText(null);
        }

        // This runs after the content text is set, since it re-reads and reformats that text.
        if ("font_format_bebas".equals(info.getFontFormat())) {
            RichTextUtil.setRichText(holder.tv_total_content, true, holder.tv_total_content.getText().toString());
        } else {
            RichTextUtil.setRichText(holder.tv_total_content, false, holder.tv_total_content.getText().toString());
        }

        // Example: after setItemWidth(240), each bound row's ll_total_info gets a width of 240. If
        // itemWidth later goes back to 0, this branch is skipped, so a holder widened earlier
        // keeps the 240.
        if (itemWidth != 0) {
            ViewGroup.LayoutParams layoutParams = holder.ll_total_info.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.ll_total_info.setLayoutParams(layoutParams);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * NormalTotalInfoAdapter$TotalViewHolder_ViewBinding, which throws if item_total_info_normal
     * lacks any of these ids.
     */
    public class TotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_total_info)
        protected LinearLayout ll_total_info;
        @BindView(R.id.tv_total_label)
        protected TextView     tv_total_label;
        @BindView(R.id.iv_total_icon)
        protected ImageView    iv_total_icon;
        @BindView(R.id.tv_total_content)
        protected TextView     tv_total_content;
        @BindView(R.id.tv_total_unit)
        protected TextView tv_total_unit;
        @BindView(R.id.tv_total_amount_symbol)
        protected TextView tv_total_amount_symbol;

        public TotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

   /**
    * EditableTotalInfoAdapter passes the clicked bean's type and its visible flag after the
    * toggle.
    */
   public interface OnTotalInfoListener {
        void onInfoClick(String type, boolean isShowType);
    }

}
