/*
 * Extends the base item grid with a collapsible section: lists longer than six items get a header
 * whose arrow switches between the first six items and all items. setData stores the items, adds
 * the header or a plain title, then fillItems builds rows into foldLayout and reapplies any
 * default positions. setDefaultPositions therefore has to be called before setData to affect the
 * first build. Every rebuild, from an arrow click or isExactlyOneChecked, clears foldLayout and
 * recreates the views from the same stateMap, so selections survive folding while defaults are
 * forced back to selected.
 */
package com.dorbelia.mobile.view.SlideView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.DensityUtil;

import java.util.HashMap;

public class SlideFoldSelectView extends BaseSlideSelectView implements BaseSlideSelectView.RefreshListener{

    /**
     * While true, fillItems builds only the first six items and the arrow shows downarrow; starts
     * true, so long lists open limited to six.
     */
    private boolean expanded = true;
    /**
     * Items used by fillItems and by the reset in isExactlyOneChecked.
     */
    private String[] strArray;
    /**
     * When true, isExactlyOneChecked drops the default positions, so the reset leaves every item
     * unselected.
     */
    private boolean isReset;

    public SlideFoldSelectView(Context context) {
        super(context);
    }

    public SlideFoldSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setData(String title, final String[] items, SelectionListener selectListener){
        super.setData(title, items, selectListener);
        strArray = items;

        // More than six items get a header with the toggle arrow; six or fewer get a plain title,
        // since the six-item limit would hide nothing.
        if(items.length > 6) {
            addFoldHeader(container, title);
        } else {
            addTitle(container, title);
        }

        createFoldLayout();
        fillItems(foldLayout, expanded);
        addDivider(container);
    }

    public void setCleanDefaultState(boolean reset) {
        isReset = reset;
    }

    private void fillItems(LinearLayout parent, boolean isFolded) {
        LinearLayout row = new LinearLayout(context);
        itemViews.clear();

        for (int i = 0; i < strArray.length; i++) {
            // With 8 items and the limit on, rows [0,1,2] and [3,4,5] are built; items 6 and 7
            // keep their stateMap entries but have no views.
            if (isFolded && i >= 6) break;

            if (i % 3 == 0) {
                row = createRow();
                parent.addView(row);
            }

            TextView item = createItemView(row, strArray, i, stateMap);
            itemViews.add(item);
        }

        // Defaults are written into stateMap on every rebuild, so a default item the user
        // deselected is selected again after a fold toggle or a reset.
        if(defaultPositions != null && defaultPositions.length > 0){
            for(Integer defaultPosition : defaultPositions ){
                stateMap.put(defaultPosition, true);
            }
            // Needed because createItemView styles every item as unselected.
            applyStates(stateMap);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addFoldHeader(LinearLayout container, String title) {
        RelativeLayout.LayoutParams foldTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        RelativeLayout header = new RelativeLayout(context);
        header.setLayoutParams(foldTitleParams);

        addHeaderTitle(header, title);
        addExpandArrow(header);

        container.addView(header);
    }

    private void addHeaderTitle(RelativeLayout container, String title) {
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DensityUtil.dpToPx(context, 8f), 0, 0, 0);

        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(11f);
        label.setLayoutParams(titleParams);
        label.setTextColor(getResources().getColor(R.color.batch_list_commonword));

        container.addView(label);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addExpandArrow(RelativeLayout container) {
        // 创建箭头容器布局参数
        RelativeLayout.LayoutParams arrowContainerParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 20f),
                DensityUtil.dpToPx(context, 20f)
        );
        // Pins the 20 dp tap area to the header's right edge, opposite the title.
        arrowContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout arrowContainer = new RelativeLayout(context);
        arrowContainer.setGravity(Gravity.CENTER);
        arrowContainer.setLayoutParams(arrowContainerParams);

        // 箭头图标布局参数
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.setMargins(0, 0, DensityUtil.dpToPx(context, 8f), 0);

        final ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.downarrow);
        arrow.setLayoutParams(arrowParams);

        // 点击事件处理
        arrowContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // applyStates runs after the rebuild even without defaults, because fillItems
                // restyles from the map only when defaults exist.
                expanded = !expanded;
                int resId = expanded ? R.mipmap.downarrow : R.mipmap.uparrow;
                arrow.setImageResource(resId);

                foldLayout.removeAllViews();
                fillItems(foldLayout, expanded);
                applyStates(stateMap);
            }
        });

        // 层级组装
        arrowContainer.addView(arrow);
        container.addView(arrowContainer);
    }


    /**
     * Every index below itemViews.size() must have a key, or unboxing get throws; initStates
     * provides keys for all items from setData.
     */
    private void applyStates(HashMap<Integer, Boolean> states) {
        for (int i = 0; i < itemViews.size(); i++) {
            boolean selected = states.get(i);
            applyItemStyle(itemViews.get(i), selected);
        }
    }

    @Override
    public void isExactlyOneChecked() {
        // Sets all states to false, then the rebuild puts defaults back as selected unless isReset
        // cleared them here.
        if(isReset){
            defaultPositions = null;
        }
        initStates(strArray);
        foldLayout.removeAllViews();
        fillItems(foldLayout, expanded);
    }

    /**
     * Passes the mode to the base class, where it decides deselection rules and which items are
     * restyled on click.
     */
    public void setRefreshViewType(int selectMode) {
        setSelectMode(selectMode);
    }
}
