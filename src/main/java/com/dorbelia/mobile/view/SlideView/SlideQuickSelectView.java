/*
 * Builds a single row of fixed-size buttons; tapping one reports its index to a
 * QuickSelectListener, highlights it and resets every other button. It does not use the base
 * stateMap or selection modes: the selection exists only in button styling. setQuickData stores
 * items and listener, then adds title, item holder and divider. Corner backgrounds are chosen by
 * position and are set only when there are two or three items.
 */
package com.dorbelia.mobile.view.SlideView;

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
import com.dorbelia.mobile.utility.DensityUtil;

public class SlideQuickSelectView extends BaseSlideSelectView implements BaseSlideSelectView.RefreshListener{

    /**
     * Each button is 94 x 36 dp with no margins between them, so buttons in the row touch.
     */
    private int spaceWidth;
    private int spaceHeight;

    /**
     * 单选监听回调
     */
    private QuickSelectListener quickListener;

    public SlideQuickSelectView(Context context) {
        super(context);
    }

    public SlideQuickSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The sizes are set here because init is called from the base constructors, before
        // createQuickItem needs them.
        super.init(context);

        spaceWidth = DensityUtil.dpToPx(context, 94);
        spaceHeight = DensityUtil.dpToPx(context, 36);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setQuickData(String title, final String[] items, QuickSelectListener quickListener){
        // A null items array leaves the view unchanged. initStates is never called here, so
        // stateMap stays empty for this view.
        if(items == null) return;

        this.items = items;
        this.quickListener = quickListener;

        // addTitle skips a null title, leaving just the buttons and divider.
        addTitle(container, title);

        createFoldLayout();
        addItemViews(foldLayout);

        addDivider(container);
    }

    @Override
    protected void addItemViews(LinearLayout parent) {
        LinearLayout gridLayout = new LinearLayout(context);
        itemViews.clear();

        for (int index = 0; index < items.length; index++) {
            // index % items.length is 0 only at index 0, so one row holds every item, e.g. 3 items
            // give one row [0,1,2].
            if (index % items.length == 0) {
                gridLayout = createRow();
                parent.addView(gridLayout);
            }

            TextView itemView = createQuickItem(gridLayout, items, index);
            itemViews.add(itemView);
        }
    }

    @SuppressLint("ResourceAsColor")
    private TextView createQuickItem(LinearLayout row, String[] items, final int position) {
        LayoutParams itemParams = new LayoutParams(spaceWidth, spaceHeight);

        TextView label = new TextView(context);
        label.setText(items[position]);
        label.setTextSize(12f);
        label.setTextColor(getResources().getColor(R.color.color_00a6f5));
        label.setBackground(getNormalBackground(position));
        label.setGravity(Gravity.CENTER);
        label.setLayoutParams(itemParams);

        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before restyling, and tapping the already highlighted button
                // reports it again.
                quickListener.onQuickSelected(position);
                updateSelection(position);
            }
        });

        row.addView(label);
        return label;
    }

    /**
     * Highlights one button in white text on the confirm background and sets all the others back
     * to blue text on their normal background.
     */
    private void updateSelection(int selectedIndex) {
        // 更新被选中项样式
        TextView selectedView = itemViews.get(selectedIndex);
        selectedView.setBackground(getSelectedBackground(selectedIndex));
        selectedView.setTextColor(getResources().getColor(R.color.white));

        // 重置其他项样式
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == selectedIndex) continue;

            TextView itemView = itemViews.get(i);
            itemView.setTextColor(getResources().getColor(R.color.color_00a6f5));
            itemView.setBackground(getNormalBackground(i));
        }
    }

    /**
     * For 2 items the left button gets corner1 and the right corner3; for 3 items the middle one
     * gets corner2. Any other count returns null, leaving the button without a background.
     */
    private Drawable getNormalBackground(int position) {
        Drawable drawable = null;
        if(items.length == 2) {
            switch (position % 2) {
                case 0:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;
            }
        }else if(items.length == 3){
            switch (position % 3) {
                case 0:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_normal);
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;
            }
        }

        return drawable;
    }
    /**
     * Mirrors getNormalBackground with the confirm pieces, so a highlighted button keeps the
     * corner shape of its place.
     */
    private Drawable getSelectedBackground(int position) {
        Drawable drawable = null;
        if(items.length == 2) {
            switch (position % 2) {
                case 0:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;
            }
        }else if(items.length == 3){
            switch (position % 3) {
                case 0:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_confirm);
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;
            }
        }
        return  drawable;
    }

    public interface QuickSelectListener {
        void onQuickSelected(int position);
    }

    @Override
    public void isExactlyOneChecked() {
        // Rebuilding recreates every button in normal style, so this clears the highlight without
        // telling the listener.
        itemViews.clear();
        foldLayout.removeAllViews();
        addItemViews(foldLayout);
    }
}
