/*
 * Binds other-amount types to a recycler view. Each row shows a check icon, the type name, either
 * an amount or a hint, and swipe-out update and delete buttons. Clicks go to the
 * ItemOperationListener given at construction: check icon and amount taps go to onItemClick,
 * delete goes to onItemSelect and update goes to onItemAction. The delete and update clicks also
 * close the swipe layout. menuState chooses which menu buttons show and how they are colored, but
 * when there is no listener both buttons are hidden. Positions are read from the holder at click
 * time rather than captured at bind.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.OwnerOtherAmtVO;
import com.dorbelia.mobile.utility.swipedrag.ItemOperationListener;
import com.dorbelia.mobile.utility.swipedrag.TypeItemHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 其他金额列表适配器
 *
 */
public class OtherAmtSwipeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OwnerOtherAmtVO> items;

    public boolean swipeEnabled = true;

    private ItemOperationListener listener;

    /**
     * The value 2 matches no case in applyMenuState, so by default the menu buttons keep whatever
     * visibility the layout or a previous bind gave them.
     */
    public int menuState = 2;

    /**
     * Read only by applyMenuState; while false, the update button in state 1 gets the grey color.
     */
    private boolean menuSelected = false;

    /**
     * Formats with exactly two decimals, at least one integer digit and no grouping: 5 becomes
     * 5.00, 0.5 becomes 0.50 and 1234.567 becomes 1234.57.
     */
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");

    public OtherAmtSwipeAdapter(Context context, List<OwnerOtherAmtVO> items, ItemOperationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_right_menu, parent, false);

        return new TypeItemHolder(v, context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TypeItemHolder itemHolder = ((TypeItemHolder) holder);

        // Menu styling follows menuState at bind time; without a listener both buttons are hidden
        // whatever the state.
        if(listener != null) {
            applyMenuState(context, menuState, itemHolder);
        } else {
            itemHolder.deleteText.setVisibility(View.GONE);
            itemHolder.updateText.setVisibility(View.GONE);
        }

        //设置item是否选中
        if (items.get(holder.getAdapterPosition()).getLocalSelectFlag() != null && items.get(holder.getAdapterPosition()).getLocalSelectFlag()) {
            // A null select flag counts as unselected, so only Boolean true shows the selected
            // icon.
            itemHolder.checkIcon.setImageResource(R.mipmap.batch_selected);
        } else {
            itemHolder.checkIcon.setImageResource(R.mipmap.batch_noselected);
        }

        itemHolder.typeName.setText(items.get(holder.getAdapterPosition()).getTypeValue());
        // A null amount shows the other_amt_hint string instead of a formatted number, and the
        // lines below color it as a hint.
        itemHolder.typeAmount.setText(items.get(holder.getAdapterPosition()).getAmt()!=null?amountFormat.format(items.get(holder.getAdapterPosition()).getAmt()):context.getResources().getString(R.string.other_amt_hint));
        if(items.get(holder.getAdapterPosition()).getAmt()==null) {
            itemHolder.typeAmount.setTextColor(context.getResources().getColor(R.color.hint));
        } else {
            itemHolder.typeAmount.setTextColor(context.getResources().getColor(R.color.product_list_name));
        }

        itemHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the index stays right even after
                // rows above are inserted or removed without this row being rebound.
                listener.onItemClick(holder.getAdapterPosition(), view);
            }
        });

        itemHolder.typeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getAdapterPosition(), view);
            }
        });

        if (null != itemHolder.deleteText) {
            itemHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelect(holder.getAdapterPosition());
                    // The swipe menu closes after the listener has been told, so the row slides
                    // back once the delete is reported.
                    itemHolder.swipeLayout.close();
                }
            });
        }

        if (null != itemHolder.updateText) {

            itemHolder.updateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemAction(holder.getAdapterPosition());
                    itemHolder.swipeLayout.close();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only stores the state. Rows already bound keep their old menu until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setMenuState(int state) {
        menuState = state;
    }

    /**
     * State 0 shows only the delete button, in grey. State 1 shows both buttons: update is
     * colorPrimary when menuSelected is true and grey otherwise, and delete is color_f93f25. Any
     * other value changes nothing.
     */
    public void applyMenuState(Context context, int state, TypeItemHolder holder) {
        switch (state) {
            case 0:
                holder.updateText.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.deleteText.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                break;
            case 1:
                holder.updateText.setVisibility(View.VISIBLE);
                holder.deleteText.setVisibility(View.VISIBLE);
                if(menuSelected) {
                    holder.updateText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.updateText.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                }
                holder.deleteText.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
                break;
            default:
                break;
        }
    }
}
