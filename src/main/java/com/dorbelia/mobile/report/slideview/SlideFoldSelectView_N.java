/*
 * Adds a collapsible layout to the base panel: with more than six items, bind adds a title row
 * with an arrow, and while the expanded flag is true only the first six items are built.
 * fillFoldItems repeats the base row layout for the items it builds and then restyles each plain
 * option from its model's checked flag, so rebuilt views show the state the models hold. The arrow
 * toggles the flag and rebuilds contentLayout; the RefreshListener callback rebuilds it too,
 * resetting every selection first when asked.
 */
package com.dorbelia.mobile.report.slideview;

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
import com.dorbelia.mobile.bean.data2.NumSubSelectItemModel;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.view.SlideView.BaseSlideSelectView;

import java.util.List;

public class SlideFoldSelectView_N extends BaseSlideSelectView_N implements BaseSlideSelectView
        .RefreshListener {

    /**
     * Starts true, so a long list first shows six items; the arrow shows downarrow while true and
     * uparrow while false.
     */
    private boolean expanded = true;
    /**
     * When set, each refresh callback resets every item before rebuilding.
     */
    private boolean cleanDefaultState;

    public SlideFoldSelectView_N(Context context) {
        super(context);
    }

    public SlideFoldSelectView_N(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bind(String title, SelectItemModel selectItem, OnItemSelectListener listener) {
        super.bind(title, selectItem, listener);
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> subSelectItemModelList = selectItem.getValues();
        if (subSelectItemModelList == null) {
            return;
        }
        // Six items or fewer get a plain title and no arrow, and none of them is ever skipped.
        if (subSelectItemModelList.size() > 6) {
            addFoldTitle(container, title);
        } else {
            addTitle(container, title);
        }
        addContentLayout();
        fillFoldItems(contentLayout, expanded);
        addDivider(container);
    }

    public void setCleanDefaultState(boolean cleanDefaultState) {
        this.cleanDefaultState = cleanDefaultState;
    }

    /**
     * isfold receives the expanded flag, and true skips indices 6 and up. Example with nine plain
     * items: true builds indices 0 to 5 in two rows of three, false builds all nine in three rows.
     * Skipped items get no itemViews entry, so itemViews can be shorter than the values list.
     */
    private void fillFoldItems(LinearLayout container, boolean isfold) {
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> itemModels = selectItem.getValues();
        if(itemModels == null){
            return;
        }
        numberInputs.clear();
        itemViews.clear();
        LinearLayout line = new LinearLayout(context);
        for(int i = 0; i < itemModels.size(); i++) {
            if(isfold && i >= 6) {
                continue;
            }
            SubSelectItemModel itemModel = itemModels.get(i);
            boolean prevIsNumberItem = getItemAt(itemModels, i - 1) instanceof NumSubSelectItemModel;
            boolean isCurNumberItem = itemModel instanceof NumSubSelectItemModel;
            if(line.getChildCount() % 3 == 0 || prevIsNumberItem || isCurNumberItem){
                line = newRow();
                container.addView(line);
            }
            if(isCurNumberItem) {
                addNumberItem(line, (NumSubSelectItemModel) itemModel, i);
                itemViews.add(new TextView(context));
            } else {
                TextView tv = addItemView(line, itemModel, i);
                itemViews.add(tv);
            }
        }
        // Unlike the base fillItems, new views then take their style from the models.
        updateItemStates();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addFoldTitle(LinearLayout container, String title) {
        RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(baseParams);

        addTitleText(relativeLayout, title);
        addFoldArrow(relativeLayout);
        container.addView(relativeLayout);
    }

    private void addTitleText(RelativeLayout relativeLayout, String title) {
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DensityUtil.dp2px(context, 8), 0, 0, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(11);
        titleTv.setLayoutParams(titleParams);
        titleTv.setTextColor(getResources().getColor(R.color.batch_list_commonword));
        relativeLayout.addView(titleTv);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addFoldArrow(RelativeLayout relativeLayout) {
        // arrow
        RelativeLayout.LayoutParams arrowContainerParams = new RelativeLayout.LayoutParams(
                DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20));
        arrowContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout arrowContainer = new RelativeLayout(context);
        arrowContainer.setGravity(Gravity.CENTER);
        arrowContainer.setLayoutParams(arrowContainerParams);
        RelativeLayout.LayoutParams arrowLParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLParams.setMargins(0, 0, DensityUtil.dp2px(context, 8), 0);
        final ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.downarrow);
        arrow.setLayoutParams(arrowLParams);

        arrowContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                int arrowS = expanded ? R.mipmap.downarrow : R.mipmap.uparrow;
                arrow.setImageResource(arrowS);
                // Old rows go first because fillFoldItems only appends.
                contentLayout.removeAllViews();
                fillFoldItems(contentLayout, expanded);
                updateItemStates();
            }
        });
        arrowContainer.addView(arrow);
        relativeLayout.addView(arrowContainer);
    }

    /**
     * Only views tagged with a model are restyled; range-item placeholders carry no tag and are
     * skipped.
     */
    private void updateItemStates() {
        View v;
        Object tag;
        for(int i = 0; i < itemViews.size(); i++) {
            v = itemViews.get(i);
            tag = v.getTag();
            if(tag instanceof SubSelectItemModel) {
                setItemChecked((TextView) v,((SubSelectItemModel) tag).isChecked());
            }
        }
    }

    /**
     * RefreshListener callback: rebuilds the content from the current models, resetting them first
     * when cleanDefaultState is set. contentLayout must exist, so bind must have run with a
     * non-null values list.
     */
    @Override
    public void isExactlyOneChecked() {
        if (cleanDefaultState) {
            resetSelection();
        }
        contentLayout.removeAllViews();
        fillFoldItems(contentLayout, expanded);
    }

    /**
     * Public entry to the protected refresh type; the values are those listed on the base field.
     */
    public void setRefreshViewType(int type) {
        setRefreshType(type);
    }
}
