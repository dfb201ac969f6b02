/*
 * Shows every item of a model as one row of fixed-size quick-pick buttons with at most one
 * highlighted. bindQuick stores the model and its own listener and builds title, row and divider,
 * without the base bind or its listener. A click makes that item the only checked one in the
 * model, reports its index to OnQuickSelectListener and restyles the row, using joined-edge
 * backgrounds for rows of two or three. The RefreshListener callback clears and refills the row.
 */
package com.dorbelia.mobile.report.slideview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.view.SlideView.BaseSlideSelectView;

import java.util.List;

/**
 * 横向单行展示带有选中态的快捷选择菜单.
 */

public class SlideQuickSelectView_N extends BaseSlideSelectView_N implements BaseSlideSelectView
        .RefreshListener {

    /**
     * These shadow the base class's private sizes with 94dp by 36dp. Having no initializer, they
     * keep the values init sets during the superclass constructor; an initializer would overwrite
     * them once super returns.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Separate from the base listener, which bindQuick leaves unset; it must be non-null before
     * any click.
     */
    private OnQuickSelectListener listener2;

    public SlideQuickSelectView_N(Context context) {
        super(context);
    }


    public SlideQuickSelectView_N(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        itemWidth = DensityUtil.dp2px(context, 94);
        itemHeight = DensityUtil.dp2px(context, 36);
    }


    /**
     * A null model returns before anything is stored or built; each call appends another title,
     * row and divider.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindQuick(String title, SelectItemModel selectItem, OnQuickSelectListener
            listener) {
        if (selectItem == null) {
            return;
        }
        this.selectItem = selectItem;
        this.listener2 = listener;
        addTitle(container, title);
        addContentLayout();
        fillItems(contentLayout);
        addDivider(container);
    }

    /**
     * i % size is 0 only at i = 0, so all items share one row: five items give one row of five. An
     * empty list adds no row, and numberInputs is left as it was.
     */
    @Override
    protected void fillItems(LinearLayout container) {
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> itemModels = selectItem.getValues();
        if(itemModels == null){
            return;
        }
        itemViews.clear();
        LinearLayout line = new LinearLayout(context);
        for (int i = 0; i < itemModels.size(); i++) {
            if (i % itemModels.size() == 0) {
                line = newRow();
                container.addView(line);
            }
            TextView tv = addQuickItem(line, itemModels.get(i), i);
            itemViews.add(tv);
        }
    }

    /**
     * Buttons start in the normal style whatever their checked flag; only a click applies the
     * highlight.
     */
    @SuppressLint("ResourceAsColor")
    private TextView addQuickItem(LinearLayout line, final SubSelectItemModel item, final
    int position) {
        final LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(itemWidth,
                itemHeight);
        TextView tv = new TextView(context);
        tv.setText(item.getName());
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.color_00a6f5));
        tv.setBackground(normalBackground(position));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(tvParams);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SubSelectItemModel> itemModels = selectItem.getValues();
                if (itemModels != null) {
                    for (SubSelectItemModel ss : itemModels) {
                        // Identity comparison makes the selection exclusive: the clicked item is
                        // checked and all others unchecked, even if it was already checked.
                        ss.setState(ss == item);
                    }
                }
                listener2.onSelect(position);
                highlight(position);
            }
        });
        line.addView(tv);
        return tv;
    }

    /**
     * The clicked view gets the selected style and every other view is reset, leaving one
     * highlight; the index must be within itemViews.
     */
    private void highlight(int clickItemPosition) {
        TextView tv = itemViews.get(clickItemPosition);
        tv.setBackground(selectedBackground(clickItemPosition));
        tv.setTextColor(getResources().getColor(R.color.white));
        for (int i = 0; i < itemViews.size(); i++) {
            if (i != clickItemPosition) {
                tv = itemViews.get(i);
                tv.setTextColor(getResources().getColor(R.color.color_00a6f5));
                tv.setBackground(normalBackground(i));
            }
        }
    }

    /**
     * Returns shaped backgrounds only for rows of two or three, else null, which leaves the button
     * without one. Since position is below the size, the modulo equals position: with three items
     * 0, 1 and 2 map to corner1, corner2 and corner3; with two, 0 and 1 map to corner1 and
     * corner3.
     */
    private Drawable normalBackground(int position) {
        Drawable background = null;
        if (selectItem == null) {
            return background;
        }
        List<SubSelectItemModel> itemModels = selectItem.getValues();
        if (itemModels == null) {
            return background;
        }
        if (itemModels.size() == 2) {
            switch (position % 2) {
                case 0:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;
            }
        } else if (itemModels.size() == 3) {
            switch (position % 3) {
                case 0:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_normal);
                    break;
                case 2:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;

            }
        }
        return background;
    }

    /**
     * Mirrors normalBackground with the confirm drawables, so a button keeps its shape when
     * selected.
     */
    private Drawable selectedBackground(int position) {
        Drawable background = null;
        if (selectItem == null) {
            return background;
        }
        List<SubSelectItemModel> itemModels = selectItem.getValues();
        if (itemModels == null) {
            return background;
        }
        if (itemModels.size() == 2) {
            switch (position % 2) {
                case 0:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;
            }
        } else if (itemModels.size() == 3) {
            switch (position % 3) {
                case 0:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_confirm);
                    break;
                case 2:
                    background = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;

            }
        }
        return background;
    }

    /**
     * RefreshListener callback: rebuilds the row from the models, and the new buttons start in the
     * normal style, so no highlight shows until the next click.
     */
    @Override
    public void isExactlyOneChecked() {
        // 清除所有item
        itemViews.clear();
        contentLayout.removeAllViews();
        fillItems(contentLayout);
    }

    /**
     * 快捷筛选条件的点击监听类
     */
    public interface OnQuickSelectListener {
        /**
         * Receives the clicked item's index in the values list, after that item has become the
         * only checked one.
         */
        void onSelect(int position);
    }
}
