/*
 * Builds a vertical popup menu from an array of strings. setItems styles this layout itself, then
 * for each string adds a centered text row followed by a one-pixel divider, so n entries yield 2n
 * child views. Tapping a row sends that row's array index to the ItemClickListener passed with the
 * items. The listener field is read at tap time, so taps do nothing while it is null.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.DensityUtil;

//弹窗布局

public class PopWinView extends LinearLayout {

    /**
     * 此次点击的item
     */
    public interface ItemClickListener {
        /**
         * position is the index into the array last passed to setItems, e.g. 0 for the first row.
         */
        public void onItemClick(int position);
    }


    private Context context;
    private ItemClickListener itemClickListener;
    private String[] items;
    private LinearLayout container;

    public PopWinView(Context context) {
        super(context);
        this.context = context;
    }

    public PopWinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * 设置items和点击回调
     *
     * @param items
     */
    public void setItems(String[] items, ItemClickListener listener) {

        if (items != null) {

            this.items = items;
            this.itemClickListener = listener;

            // The container is this view itself, and addItem reads both items and container, so
            // they must be set before the loop below.
            container = this;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setBackgroundResource(R.drawable.trm_popup_middle_pressed);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(params2);
            container.setGravity(Gravity.TOP);

            // Each call appends rows after any already present; earlier children are not removed
            // here.
            for (int i = 0; i < items.length; i++) {
                addItem(i);
            }

        }


    }

    private void addItem(final int index) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView temp = new TextView(context);
        temp.setLayoutParams(params);
        temp.setText(items[index]);
        temp.setTextSize(14);
        // Only vertical padding is set, 5 dp on each side converted to pixels, so the row width
        // follows the text.
        temp.setPadding(0, DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5));
        temp.setTextColor(getResources().getColor(R.color.black));
        temp.setGravity(Gravity.CENTER_HORIZONTAL);

        // index is captured per row, so each listener reports its own position rather than a
        // shared loop counter.
        temp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(index);
            }
        });

        container.addView(temp);


        // The divider is full width and 1 px high, and it is added after every row, including the
        // last.
        LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);

        View line = new View(context);
        line.setLayoutParams(line_params);
        line.setBackgroundColor(getResources().getColor(R.color.linear_video));

        container.addView(line);
    }


}
