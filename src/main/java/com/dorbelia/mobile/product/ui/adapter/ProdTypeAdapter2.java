/*
 * Lists the product types of one level of a type tree. Each row can show a letter header above the
 * first row of its pinyin initial, an arrow when the type can be opened further, and a check box
 * that toggles the type's selected flag. setLevelData swaps in another level's list. mode picks
 * the highlight style for the row at selectedIndex: 2 colors its text, 3 colors text and
 * background, and any other value adds no highlight.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.GenericListAdapter;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;

import java.util.List;

public class ProdTypeAdapter2 extends GenericListAdapter<ProdTypeVO> {

    /**
     * Defaults to 0, which disables both highlight styles until setMode is called.
     */
    private int mode;

    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;
    private int level = 1;
    /**
     * Arrows are hidden once level reaches this depth, so a tree cannot be opened past it.
     */
    private int maxLevel = 5;

    public ProdTypeAdapter2(Context context, List<ProdTypeVO> items, int layoutId) {
        super(context, items, layoutId);

    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setLevelData(int level, List<ProdTypeVO> items) {
        this.level = level;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new TypeViewHolder();
            holder.nameText =  convertView.findViewById(R.id.tv_prod_type_name);
            holder.arrowView =  convertView.findViewById(R.id.iv_arrow_right);
            holder.checkImage =convertView.findViewById(R.id.iv_prod_type_check);
            holder.indexText =convertView.findViewById(R.id.tv_prod_type_index);
            convertView.setTag(holder);
        } else {
            holder =  (TypeViewHolder) convertView.getTag();
        }

        if (items == null || items.get(position) == null) {
            return convertView;
        }

        final ProdTypeVO data = items.get(position);
        if (!TextUtils.isEmpty(data.getName())) {
            holder.nameText.setText(data.getName());
        } else {
            holder.nameText.setText("");
        }

        // Only some layouts have the index view. The header shows only when this row is the first
        // with its initial, e.g. initials A, A, B get headers on rows 0 and 2. Each bind scans the
        // whole list.
        if (holder.indexText != null) {
            int firstPosition = findPositionByPinyin(data.getFirstPinyin());
            if (firstPosition == position) {
                holder.indexText.setText(data.getFirstPinyin());
                holder.indexText.setVisibility(View.VISIBLE);
            } else {
                holder.indexText.setVisibility(View.GONE);
            }
        }

        //当前级别列表中的选择项
        int color;
        if (mode == 3 || mode == 2) {
            if (position == selectedIndex) {
                color = R.color.colortab;
            } else {
                color = R.color.product_list_name;
            }
            holder.nameText.setTextColor(context.getResources().getColor(color));
        }

        if (mode == 3) {
            if (position == selectedIndex) {
                color = R.color.color_ffffff;
            } else {
                color = R.color.color_ebeaf2;
            }
            convertView.setBackgroundColor(context.getResources().getColor(color));
        }

        //箭头图标
        if (holder.arrowView != null) {
            // The arrow is hidden for leaf types and for any row at or beyond maxLevel.
            holder.arrowView.setVisibility(data.isLeaf() || level >= maxLevel ? View.GONE : View.VISIBLE);
        }

        //复选框图标
        if (holder.checkImage != null) {
            holder.checkImage.setBackgroundResource(data.isSelected() ? R.drawable.select : R.drawable.unselected);
            // Toggles the bound type's flag directly and redraws the list so the icon updates.
            holder.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelected(data);
                }
            });
        }

        return convertView;
    }

    public void toggleSelected(ProdTypeVO item) {
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first type with this pinyin initial, or -1 when none matches.
     */
    public int findPositionByPinyin(String firstPinyin) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            ProdTypeVO type = getItem(i);
            if (type.getFirstPinyin().equals(firstPinyin)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    class TypeViewHolder {
        TextView nameText, indexText;
        ImageView checkImage;
        View arrowView;
    }
}
