/*
 * Supplies a list widget with one row per WarehouseListVO, showing the item's name styled by two
 * independent selection markers. updateItems replaces the list and the numeric selected id and
 * triggers a redraw. setSelectedId only stores a text id, which takes effect at the next getView
 * because it does not notify. getView reuses recycled rows through their tagged ViewHolder. It
 * dims the row whose id equals the numeric selection and colours the name of the row whose id
 * matches the text.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;

import java.util.List;

public class WarehouseListSketchyAdapter extends BaseAdapter {
    private Context context;
    private List<WarehouseListVO> items;
    /**
     * Zero means no numeric selection, and getView then styles every row as unselected.
     */
    private long selectedId;
    private int mode;
    /**
     * Compared as text with each item's id; null, empty or "0" highlights no row.
     */
    private String selectedIdText;

    public WarehouseListSketchyAdapter(Context context, List<WarehouseListVO> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    public void updateItems(List<WarehouseListVO> items, long selectedId) {
        this.selectedId = selectedId;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedText) {
        this.selectedIdText = selectedText;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when updateItems
        // reorders the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_cancel_ocr_item, null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder as the tag lets a recycled convertView reuse its bound views
            // instead of binding them again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example: with selectedId 7, the row whose item id is 7 gets alpha 0.5, the default_back
        // background and clickable true. Every other row gets full alpha, white and not clickable.
        // Every branch sets all three properties because a recycled row keeps whatever the
        // previous position left on it.
        if (selectedId != 0) {
            if (selectedId == items.get(position).getId()) {
                viewHolder.rl_item.setAlpha(0.5f);
                viewHolder.rl_item.setBackgroundResource(R.color.default_back);
                viewHolder.rl_item.setClickable(true);
            } else {
                viewHolder.rl_item.setAlpha(1);
                viewHolder.rl_item.setBackgroundResource(R.color.white);
                viewHolder.rl_item.setClickable(false);
            }
        } else {
            viewHolder.rl_item.setAlpha(1);
            viewHolder.rl_item.setBackgroundResource(R.color.white);
            viewHolder.rl_item.setClickable(false);
        }
        // The selected icon is hidden on every row regardless of either selection.
        viewHolder.iv_selected.setVisibility(View.GONE);
        viewHolder.tv_reason.setText(items.get(position).getName());
        // Compares strings: selectedIdText "12" gives color_00a6f5 to the row whose getId() prints
        // as "12", and every other row gets the email colour.
        if (!TextUtils.isEmpty(selectedIdText) && !"0".equals(selectedIdText) && ((selectedIdText).equals(String.valueOf(items.get(position).getId())))) {
            viewHolder.tv_reason.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        } else {
            viewHolder.tv_reason.setTextColor(context.getResources().getColor(R.color.email));
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
