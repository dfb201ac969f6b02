/*
 * Renders each batch detail row with a title made of a string resource plus the item's inventory
 * status, the batch number, and the detail quantity. Four tappable areas do no work here. Each one
 * stores its row position as a view tag and forwards it to the BatchListener given to
 * setActionListener, so the owning screen decides what add, delete, batch and inventory taps mean.
 * Rows are recycled through a view holder kept as the inflated view's tag.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 批次明细的Adapter
 */
public class BatchDetailAdapter extends GenericListAdapter<ProdInventoryBatchDetailVOSubmit> {

    /**
     * Prints quantities without trailing zeros and with at most six decimals. For example, 12.50
     * shows as 12.5 and 3.0 shows as 3. No rounding mode is set, so DecimalFormat's default
     * HALF_EVEN applies.
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("0.######");

    /**
     * Caches the child views of one inflated row, so findViewById runs only once per row and not
     * on every bind.
     */
    class BatchViewHolder {
        TextView batchView;
        TextView inventoryView;
        ImageView addIcon;
        ImageView deleteIcon;
        TextView titleView;
        RelativeLayout batchLayout;
        RelativeLayout inventoryLayout;
    }

    /**
     * Stays null until setActionListener is called; each click handler checks for null, so taps
     * made before then are dropped.
     */
    private BatchListener actionListener;

    public BatchDetailAdapter(Context context, List<ProdInventoryBatchDetailVOSubmit> items, int resLayout) {
        super(context, items, resLayout);
    }

    public void setActionListener(BatchListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BatchViewHolder holder;
        // A view is inflated only when the list has none to recycle; a recycled view brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_fine_code, null);
            holder = new BatchViewHolder();
            holder.batchView = (TextView) convertView.findViewById(R.id.tv_batch);
            holder.inventoryView = (TextView) convertView.findViewById(R.id.tv_inventory);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.batchLayout = (RelativeLayout) convertView.findViewById(R.id.rl_batch);
            holder.inventoryLayout = (RelativeLayout) convertView.findViewById(R.id.rl_inventory);
            convertView.setTag(holder);
        } else {
            holder = (BatchViewHolder) convertView.getTag();
        }

        // A null list or a null entry skips all binding. A recycled view in that case still shows
        // the texts and listeners from the row it bound last.
        if (items != null && items.get(position) != null) {
            holder.titleView.setText(context.getString(R.string.text_piece_qty) + items.get(position).getInvStatus());
            // An empty or null number sets an empty string, so a recycled row does not keep
            // another item's batch number.
            if (!TextUtils.isEmpty(items.get(position).getNumber())) {
                holder.batchView.setText(items.get(position).getNumber());
            } else {
                holder.batchView.setText("");
            }
            holder.inventoryView.setText(qtyFormat.format(items.get(position).getDetailQty()));
            // The handler reads the position back from the tag. The tag is rewritten on every
            // bind, so a recycled view always reports the row it currently shows.
            holder.addIcon.setTag(position);
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onAddClick((int) view.getTag());
                    }
                }
            });

            holder.deleteIcon.setTag(position);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onDeleteClick((int) view.getTag());
                    }
                }
            });

            holder.inventoryLayout.setTag(position);
            holder.inventoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onInventoryClick((int) view.getTag());
                    }
                }
            });

            holder.batchLayout.setTag(position);
            holder.batchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onBatchClick((int) view.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Each callback receives the adapter position of the tapped row; the implementer looks the
     * item up in its own list.
     */
    public interface BatchListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

        void onBatchClick(int position);

        void onInventoryClick(int position);
    }
}
