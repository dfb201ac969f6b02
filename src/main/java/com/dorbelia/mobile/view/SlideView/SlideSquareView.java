/*
 * Square selector that lays out a title, the items built by the base class and a divider, and
 * preselects its default positions whenever the items are built. Resetting through
 * isExactlyOneChecked rebuilds the items from fresh states, so the defaults come back.
 */
package com.dorbelia.mobile.view.SlideView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;

public class SlideSquareView extends BaseSlideSelectView implements BaseSlideSelectView.RefreshListener {

    public SlideSquareView(Context context) {
        super(context);
    }

    public SlideSquareView(Context context, boolean isCrossLine) {
        super(context);
        tagFirst = isCrossLine;
    }

    public SlideSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Title, items and divider are added in that order; the items go into a fold layout created
     * just before them.
     */
    @Override
    public void setData(String title,String[] data,SelectionListener listener) {
        super.setData(title, data, listener);
        addTitle(container,title);
        createFoldLayout();
        addItemViews(foldLayout);
        addDivider(container);
    }

    /**
     * Fresh states first, then a rebuild that reapplies the defaults.
     */
    @Override
    public void isExactlyOneChecked() {
        initStates(items);
        foldLayout.removeAllViews();
        addItemViews(foldLayout);
    }

    public void setRefreshViewType(int selectType) {
        setSelectMode(selectType);
    }

    @Override
    protected void addItemViews(LinearLayout foldLayout) {
        super.addItemViews(foldLayout);
        // Each default position is marked true in stateMap, then every item is restyled; for
        // example defaults {0, 2} highlight the first and third items.
        if(defaultPositions != null && defaultPositions.length > 0) {
            for(int pos: defaultPositions) {
                stateMap.put(pos, true);
            }
            applySelection(stateMap);
        }
    }

    private void applySelection(HashMap<Integer, Boolean> stateMap) {
        for(int item = 0; item < itemViews.size(); item++) {
            applyItemStyle(itemViews.get(item), stateMap.get(item));
        }
    }

}
