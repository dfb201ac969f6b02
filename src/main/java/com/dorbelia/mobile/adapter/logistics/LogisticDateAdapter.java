/*
 * Supplies a RecyclerView with date rows for placing a logistics order, each showing an info label
 * and a date. One row can be highlighted: selectedPosition, set from outside, decides which row
 * gets the selected background and text colour. Taps are passed to DateClickListener as the
 * holder's current adapter position. The adapter never changes the selection itself, so the caller
 * calls setSelectedPosition and then notifies the adapter to redraw.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 物流下单，显示日期列表
 */

public class LogisticDateAdapter extends RecyclerView.Adapter {
    /**
     * The empty list is replaced by the constructor's list.
     */
    List<LogisticDateBean> dates = new ArrayList<>();
    Context context;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    int selectedPosition = -1;
    DateClickListener listener;

    public LogisticDateAdapter(Context context,List<LogisticDateBean> dates,DateClickListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are rebound after a
     * notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    @NonNull
    public DateViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_logistic_date, parent, false);
        DateViewHolder holder = new DateViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Every holder comes from createItemHolder, so the cast to DateViewHolder holds.
        bindItem((DateViewHolder) holder, position);
    }

    /**
     * Uses the position argument, which is the position being bound.
     */
    public void bindItem(@NonNull final DateViewHolder holder, int position) {

        LogisticDateBean data = dates.get(position);
        holder.nameView.setText(data.getInfo());
        holder.dateView.setText(data.getDate());
        // Both branches set the background and both text colours, because a recycled holder may
        // carry the other state.
        if (position == selectedPosition) {
            holder.background.setBackgroundResource(R.drawable.bg_item_logistic_date_selected);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FFBC51));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_FFBC51));
        } else {
            holder.background.setBackgroundResource(R.drawable.bg_item_logistic_date_unselected);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // A new listener replaces the previous one on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The holder's current position is read at click time instead of the bound
                    // position, so it follows later inserts and removals; it is
                    // RecyclerView.NO_POSITION (-1) if the item was removed before the click is
                    // handled.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Caches the background layout and the two text views, which are looked up once per inflated
     * row.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, dateView;
        LinearLayout background;

        public DateViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            background = (LinearLayout) view.findViewById(R.id.ll_logistic_bg);
            nameView = (TextView) view.findViewById(R.id.tv_item_logistic_name);
            dateView = (TextView) view.findViewById(R.id.tv_item_logistic_date);
        }
    }

    /**
     * Receives the adapter position of a tapped date row.
     */
    public interface DateClickListener{
        void onItemClick(int pos);
    }
}
