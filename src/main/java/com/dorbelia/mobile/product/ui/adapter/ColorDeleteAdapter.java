/*
 * ColorAdapter variant whose delete styling also sets the delete icon's image itself. It changes a
 * tile only when the list is non-empty and the entry at that position is non-null. Selection,
 * click handling and the placeholder tile are inherited unchanged.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;

import java.util.List;

public class ColorDeleteAdapter extends ColorAdapter {

    public ColorDeleteAdapter(Activity activity, List<ProdColorVOSubmit> prodColors) {
        super(activity, prodColors);
    }

    @Override
    protected void updateDeleteState(ColorViewHolder holder, boolean deleteMode, int position) {
        if (colors != null && !colors.isEmpty()) {
            ProdColorVOSubmit colorSubmit = colors.get(position);
            if (colorSubmit != null) {
                if (deleteMode) {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    holder.deleteIcon.setBackground(activity.getResources().getDrawable(R.mipmap.product_delete));
                    holder.name.setBackground(activity.getResources().getDrawable(R.drawable.product_color_corner));
                } else {
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.name.setBackground(null);
                }
            }
        }
    }
}
