/*
 * List adapter for product colour tiles. Each entry of the colour list becomes a tile with a
 * photo, a name and a delete icon, and a null entry becomes a placeholder upload tile. The tile
 * whose name matches selectedName is drawn in red, and scrollToSelected moves a list to it. The
 * caller sets deleteMode, which turns on delete styling through updateDeleteState, and subclasses
 * may override that method. Taps on a tile's name go to the ItemClickListener by position. getView
 * reads these flags only when it binds a row, so the caller must refresh the adapter before
 * visible tiles change.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.utility.photo.ImageLoader;

import java.util.List;

public class ColorAdapter extends BaseAdapter {

    protected Activity activity;
    protected List<ProdColorVOSubmit> colors;

    /**
     * Name of the selected colour, matched by exact equals against each item's name. getView
     * treats null as no selection.
     */
    private String selectedName = "";

    public ColorAdapter(Activity activity, List<ProdColorVOSubmit> colors) {
        super();
        this.activity = activity;
        this.colors = colors;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectName) {
        this.selectedName = selectName;
    }

    /**
     * Walks every item and, for each one whose name equals selectedName, posts setSelection to the
     * list's queue so that it runs after pending layout. Null entries are skipped. If several
     * items match, each position is posted in order, and the last one ends up selected.
     */
    public void scrollToSelected(final AbsListView listView) {
        final int count = this.getCount();
        for (int i = 0; i < count; i++) {
            Object objItem = this.getItem(i);
            if (objItem != null) {
                ProdColorVOSubmit item = ((ProdColorVOSubmit) objItem);
                if (item.getName().equals(selectedName)) {
                    final int position = i;
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(position);
                        }
                    });
                }
            }
        }
    }


    @Override
    public int getCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public Object getItem(int position) {
        // Null when there is no list; otherwise the stored entry, which may itself be null and
        // then stands for the placeholder tile.
        return colors == null ? null : colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        // View-holder recycling: the three child views are looked up once and cached in the tag. A
        // recycled view keeps the previous row's state, so each branch below resets every property
        // it sets.
        if (convertView == null) {
            holder = new ColorViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.addproduct_gridview, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.product_gridimg);
            holder.name = (TextView) convertView.findViewById(R.id.product_gridtext);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ig_delete);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }

        // Placeholder branch: shows the upload image with the generic colour label, and clears the
        // delete icon, background and click handling that a recycled colour tile might still
        // carry.
        if (getItem(position) == null) {
            holder.photo.setPadding(2, 2, 2, 2);
            ImageLoader.loadImagePlaceholder(holder.photo, null, R.mipmap.uploadpic);
            holder.name.setText(activity.getString(R.string.color));
            holder.name.setTextSize(14);
            holder.name.setTextColor(ContextCompat.getColor(activity, R.color.content_font_bg));
            holder.deleteIcon.setVisibility(View.GONE);
            holder.name.setBackground(null);
            holder.name.setOnClickListener(null);
            holder.name.setClickable(false);
        } else {
            final ProdColorVOSubmit prodColorVOSubmit = colors.get(position);
            String name = prodColorVOSubmit.getName();
            holder.name.setText(name);
            // Only the name text is clickable. The position captured here is the adapter position
            // handed to onItemClick.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // Long names get a smaller font: a 15-character name is shown at 12sp, and a
            // 12-character name stays at 14sp.
            if (!TextUtils.isEmpty(name) && name.length() > 12) {
                holder.name.setTextSize(12);
            }
            else {
                holder.name.setTextSize(14);
            }
            if (colors != null && !colors.isEmpty()) {
                // The photo value goes through String.valueOf, so a null photo reaches the loader
                // as the text "null" rather than as a null argument.
                ImageLoader.loadImageByHost(holder.photo, String.valueOf(prodColorVOSubmit.getPhoto()), true);
            }
            // Applies delete styling from the adapter-wide deleteMode flag. ColorDeleteAdapter
            // overrides this step.
            updateDeleteState(holder, deleteMode, position);

            // Red marks the tile whose name equals selectedName. Every other tile gets the default
            // content colour, which is set explicitly so that recycled views are reset.
            if (!(selectedName != null && prodColorVOSubmit.getName().equals(selectedName))) {
                holder.name.setTextColor(ContextCompat.getColor(activity, R.color.content_font_bg));
            } else {
                holder.name.setTextColor(ContextCompat.getColor(activity, R.color.red));
            }
        }

        return convertView;
    }

    /**
     * Adapter-wide flag that getView reads for each colour tile. The placeholder tile ignores it
     * and always hides its delete icon.
     */
    protected boolean deleteMode;

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * Delete mode shows the delete icon and puts the rounded-corner background behind the name;
     * otherwise both are removed. The position parameter lets subclasses look up the row's entry.
     */
    protected void updateDeleteState(ColorViewHolder holder, boolean deleteMode, int position) {
        if (deleteMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.name.setBackground(activity.getResources().getDrawable(R.drawable.product_color_corner));
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.name.setBackground(null);
        }
    }


    class ColorViewHolder {
        ImageView photo;
        TextView name;
        ImageView deleteIcon;
    }

    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
