/*
 * A filter row that lays out its options as fixed items and can rebuild them from the model on
 * reset. bind appends the title, the content layout, the items and a divider to the base
 * container. Each time the items are filled, every item whose tag is a SubSelectItemModel is
 * redrawn with that model's checked flag, so the row always reflects model state.
 * isExactlyOneChecked clears the selection and refills the items the same way.
 */
package com.dorbelia.mobile.report.slideview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.view.SlideView.BaseSlideSelectView;

/**
 * 不超过6个选项时使用
 */
public class SlideSquareView_N extends BaseSlideSelectView_N implements BaseSlideSelectView.RefreshListener{

    private boolean needCleanDefaultState;

    public SlideSquareView_N(Context context) {
        super(context);
    }

    public SlideSquareView_N(Context context, boolean needTagPosition) {
        super(context);
        // useTagPosition is inherited from the base row and set after the base constructor has
        // run.
        useTagPosition = needTagPosition;
    }

    public SlideSquareView_N(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedCleanDefaultState(boolean needCleanDefaultState) {
        this.needCleanDefaultState = needCleanDefaultState;
    }

    @Override
    public void bind(String title, SelectItemModel model, OnItemSelectListener listener) {
        // The base bind runs first; the parts below are then appended to the container in order:
        // title, content layout, items, divider.
        super.bind(title, model, listener);
        addTitle(container, title);
        addContentLayout();
        fillItems(contentLayout);
        addDivider(container);
    }

    @Override
    public void isExactlyOneChecked() {
        // The selection is reset before the old item views are removed and refilled, so the new
        // items are built from the cleared state.
        resetSelection();
        contentLayout.removeAllViews();
        fillItems(contentLayout);
    }

    public void setRefreshViewType(int viewType) {
        setRefreshType(viewType);
    }

    @Override
    protected void fillItems(LinearLayout contentLayout) {
        super.fillItems(contentLayout);
        // Runs after the base fill so the checked look comes from each item's model; items tagged
        // with anything else keep the base look.
        updateSubItemStates();
    }

    private void updateSubItemStates(){
        for (int i = 0; i < itemViews.size(); i++) {
            TextView tv = itemViews.get(i);
            Object tag = tv.getTag();
            if (tag instanceof SubSelectItemModel){
                setItemChecked(tv, ((SubSelectItemModel)tag).isChecked());
            }
        }
    }
}
