/*
 * Renders total rows that a user can hide or reveal in linked pairs: cost with profit, and
 * inventory with balance. bindTotalViewHolder picks a case from each item's type and calls
 * bindTotalInfo, which draws either the figure or a masked placeholder, and then reformats the
 * content text for the item's font format. A click on an editable cost or inventory row flips that
 * row's visible flag and copies the new flag to every profit or balance row in the shared items
 * list. It then reports the type and the flag to the listener stored through setTotalInfoListener.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

import java.util.List;

public class EditableTotalInfoAdapter extends NormalTotalInfoAdapter {

    /**
     * Stays null until setTotalInfoListener is called, and while it is null a row click changes
     * nothing, not even the visible flags.
     */
    OnTotalInfoListener listener;

    public EditableTotalInfoAdapter(Context context, List<TotalInfoBean> items) {
        super(context, items);
    }

    @Override
    public void setTotalInfoListener(OnTotalInfoListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull TotalViewHolder holder, int position) {
        bindTotalViewHolder(holder, position);
    }

    @Override
    public void bindTotalViewHolder(@NonNull TotalViewHolder holder, int position) {
        final TotalInfoBean info = items.get(position);

        // A row whose type is empty or matches no case skips bindTotalInfo, so a recycled holder
        // keeps the label, content and icon from the row it was last bound to.
        if (!TextUtils.isEmpty(info.getType())) {
            // The boolean tells bindTotalInfo whether a hidden row still shows its icon: true for
            // cost and inventory, false for profit and balance.
            switch (info.getType()) {
                case "order_cost_type":
                    bindTotalInfo(holder, info, true);
                    break;
                case "order_profit_type":
                    bindTotalInfo(holder, info, false);
                    break;
                case "order_inventory_type":
                    bindTotalInfo(holder, info, true);
                    break;
                case "order_balance_type":
                    bindTotalInfo(holder, info, false);
                    break;
            }
        }

        // This must run after bindTotalInfo because it rewrites whatever text the content view
        // holds at this point.
        if ("font_format_bebas".equals(info.getFontFormat())) {
            RichTextUtil.setRichText(holder.tv_total_content, true, holder.tv_total_content.getText().toString());
        } else {
            RichTextUtil.setRichText(holder.tv_total_content, false, holder.tv_total_content.getText().toString());
        }

        holder.ll_total_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An editable row whose type is neither cost nor inventory flips nothing, but it
                // still reaches the listener call with its unchanged flag.
                if (listener != null && info.isEditEnable()) {
                    if ("order_cost_type".equals(info.getType())) {
                        //点击成本项目隐藏显示毛利，点击库存项目隐藏显示结余
                        info.setVisible(!info.isVisible());

                        // Example: a visible cost row is tapped, so it becomes hidden, each profit
                        // row is set hidden, and the listener gets ("order_cost_type", false). No
                        // notify call is made here, so the rows show the new state only when they
                        // are bound again.
                        if (items != null && items.size() > 0) {
                            for (TotalInfoBean bean : items) {
                                if ("order_profit_type".equals(bean.getType())) {
                                    bean.setVisible(info.isVisible());
                                }
                            }
                        }

                    } else if ("order_inventory_type".equals(info.getType())) {
                        info.setVisible(!info.isVisible());

                        if (items != null && items.size() > 0) {
                            for (TotalInfoBean bean : items) {
                                if ("order_balance_type".equals(bean.getType())) {
                                    bean.setVisible(info.isVisible());
                                }
                            }
                        }
                    }
                    listener.onInfoClick(info.getType(), info.isVisible());
                }
            }
        });


    }

    /**
     * isOtherTypeShow is read only in the hidden branch. A visible row shows its icon only when it
     * is editable, and a currency symbol only when isAmountSymbol is set. A hidden row gets the
     * hide_cost drawable, the str_empty text as its content, and no label or symbol.
     */
    public void bindTotalInfo(TotalViewHolder holder, TotalInfoBean info, boolean isOtherTypeShow) {
        if (info.isVisible()) {

            if (info.isEditEnable()) {
                holder.iv_total_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_total_icon.setVisibility(View.GONE);
            }

            holder.iv_total_icon.setImageResource(info.getIcon());
            holder.tv_total_label.setText(info.getLabel());
            holder.tv_total_content.setText(info.getContent());

            if (info.isAmountSymbol()) {
                holder.tv_total_amount_symbol.setText(CurrencySymbols.getCurrencySymbol(context));
            } else {
                holder.tv_total_amount_symbol.setText(null);
            }
        } else {

            if (!isOtherTypeShow) {
                holder.iv_total_icon.setVisibility(View.GONE);
            } else {
                holder.iv_total_icon.setVisibility(View.VISIBLE);
            }
            holder.iv_total_icon.setImageResource(R.drawable.hide_cost);
            holder.tv_total_content.setText(context.getString(R.string.str_empty));
            holder.tv_total_label.setText(null);
            holder.tv_total_amount_symbol.setText(null);
        }
    }

}
