/*
 * Builds a vertical list of selectable text items laid out three per row, keeps each item's
 * selected state in stateMap keyed by item index, and reports every accepted toggle to a
 * SelectionListener. setData stores the items and resets every index to unselected, so it must run
 * before any builder reads items. Subclasses then assemble the view with createFoldLayout, a row
 * builder, addTitle and addDivider. Each click passes the selectMode rules, flips the map entry,
 * restyles the affected views through updateItemState and applyItemStyle, then hands the listener
 * the same shared map instance.
 */
package com.dorbelia.mobile.view.SlideView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseSlideSelectView extends LinearLayout{

    protected Context context;
    /**
     * Fixed item size, set in init to 88 x 36 dp and used for every item created by
     * createItemView.
     */
    private int itemWidth, itemHeight;

    protected LinearLayout container;
    protected LinearLayout foldLayout;

    protected SelectionListener selectListener;

    protected boolean tagFirst;
    protected String[] items;
    protected int[] defaultPositions;
    /**
     * Shared by the click handlers and the listener; initStates fills keys 0 to items.length-1
     * with false, so get on a valid index is non-null.
     */
    protected HashMap<Integer, Boolean> stateMap = new HashMap<>();
    /**
     * The default 12 lets items toggle independently; 11 and 14 clear other items when one is
     * clicked, 13 and 14 limit deselection in the click handler.
     */
    private int selectMode = 12;
    /**
     * Kept in item-index order, so itemViews.get(position) must match stateMap key position;
     * rebuilt by each row builder.
     */
    protected List<TextView> itemViews = new ArrayList<>();

    public BaseSlideSelectView(Context context) {
        super(context);
        init(context);
    }

    public BaseSlideSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    /**
     * The title is not used here. A null items array returns early and leaves previous items,
     * listener and states untouched.
     */
    public void setData(String title, final String[] items, SelectionListener selectListener){
        if(items == null) return;

        this.selectListener = selectListener;
        this.items = items;
        // Clears the map first, so keys left over from a longer earlier list are dropped too.
        initStates(items);
    }

    /**
     * Called from both constructors; the view itself is the container, so rows stack vertically
     * under a 12 dp top padding.
     */
    protected void init(Context context){
        this.context = context;
        container = this;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(VERTICAL);
        container.setLayoutParams(params);
        container.setPadding(0, DensityUtil.dpToPx(context,12f),0,0);
        itemWidth = DensityUtil.dpToPx(context,88f);
        itemHeight = DensityUtil.dpToPx(context,36f);
    }

    protected void initStates(String[] items){
        stateMap.clear();
        for(int i = 0; i<items.length; i++){
            stateMap.put(i, false);
        }
    }

    /**
     * Adds a full-width vertical holder to container, so item rows can be removed and rebuilt
     * without touching the title or divider around them.
     */
    protected void createFoldLayout(){
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        foldLayout = new LinearLayout(context);
        foldLayout.setLayoutParams(params);
        foldLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(foldLayout);
    }

    /**
     * A new row starts at every multiple of three, e.g. 7 items give rows [0,1,2], [3,4,5], [6].
     */
    protected void addItemViews(LinearLayout parent) {
        // Placeholder only, replaced at index 0 before any item is added and never attached.
        LinearLayout row = new LinearLayout(context);
        itemViews.clear();

        for (int i = 0; i < items.length; i++) {
            if (i % 3 == 0) {
                row = createRow();
                parent.addView(row);
            }

            TextView item = createItemView(row, items, i, stateMap);
            itemViews.add(item);
        }
    }

    protected void addDivider(LinearLayout container) {
        if (container == null) return;

        // Height 1 is in pixels, giving a hairline divider with a 15 dp top margin.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.setMargins(0, DensityUtil.dpToPx(context, 15f), 0, 0);

        View divider = new View(context);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.bg_list));
        container.addView(divider);
    }

    protected void addTitle(LinearLayout container, String title) {
        if (title == null || container == null) return;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dpToPx(context, 8f), 0, DensityUtil.dpToPx(context, 8f), 0);

        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(11f);
        label.setLayoutParams(params);
        label.setTextColor(getResources().getColor(R.color.batch_list_commonword));

        container.addView(label);
    }

    protected LinearLayout createRow() {
        //创建LayoutParams实例
        LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLayoutParams.setMargins(DensityUtil.dpToPx(context,8f),DensityUtil.dpToPx(context,7f),DensityUtil.dpToPx(context,8f),0);
        //创建行布局实例
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(rowLayoutParams);
        return row;
    }

    @SuppressLint("ResourceAsColor")
    protected TextView createItemView(LinearLayout row, String[] items, final int position, final HashMap<Integer, Boolean> stateMap){
        // On missing input, returns a detached TextView with no listener that is not in any row;
        // callers still add it to itemViews.
        if(row == null || items == null || stateMap == null) return new TextView(this.context);

        LinearLayout.LayoutParams itemLayoutParams = new LayoutParams(itemWidth, itemHeight);
        // Only the first two columns get a 10 dp right gap, e.g. positions 0 and 1 do, position 2
        // ends the row flush.
        if (position % 3 != 2) {
            itemLayoutParams.setMargins(0,0,DensityUtil.dpToPx(this.context,10f),0);
        }

        TextView item = new TextView(this.context);
        item.setText(items[position]);
        item.setMaxLines(2);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setTextSize(12f);
        item.setGravity(Gravity.CENTER);
        item.setPadding(DensityUtil.dpToPx(this.context, 5f),0,DensityUtil.dpToPx(this.context, 5f),0);
        item.setLayoutParams(itemLayoutParams);
        // Every item starts unselected; callers that need saved states restyle from stateMap
        // afterwards.
        applyItemStyle(item,false);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is read at click time, so the handler sees changes made after the view
                // was built.
                Boolean isSelected = stateMap.get(position);

                // 空指针防护
                if (isSelected == null) {
                    // A position with no key means the map no longer matches the views; the map is
                    // logged and the click is dropped without notifying.
                    Log.e("jo.doe", "StateMap : " + stateMap.toString());
                    return;
                }

                // 根据模式判断是否允许反向选中
                switch (selectMode) {
                    // With 3 items in states {true,true,false}, clicking item 0 returns here; with
                    // {true,true,true} it falls through and deselects. Unselected items always
                    // pass.
                    case 13://已选中项仅在全部选中时可取消
                        if (isSelected) {
                            boolean allChecked = true;
                            for (Integer key : stateMap.keySet()) {
                                if (!stateMap.get(key)) {
                                    allChecked = false;
                                    break;
                                }
                            }
                            if (!allChecked) {
                                return;
                            }
                        }
                        break;
                    case 14://单选，已选中项不可取消
                        if (isSelected) {
                            return; // 当前已选中，禁止反向
                        }
                        break;
                }

                // 状态反转并更新
                boolean newState = !isSelected;
                // Modes other than 13 and 14 always reach here. The map is written first because
                // updateItemState reads the new value from it.
                stateMap.put(position, newState);
                updateItemState(stateMap, position);

                // When tagFirst is set, the listener gets the Integer stored on this whole view
                // under R.id.tag_first instead of the item index.
                if(tagFirst){
                    selectListener.onSelectionChanged((Integer)getTag(R.id.tag_first), stateMap);
                }else{
                    selectListener.onSelectionChanged(position, stateMap);
                }
            }
        });

        row.addView(item);
        return item;
    }

    protected void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    protected void setDefaultPositions(int[] defaultPositions) {
        this.defaultPositions = defaultPositions;
    }

    /**
     * Modes 11 and 14 restyle all items, 12 and 13 only the clicked one; any other mode restyles
     * nothing even though the map has already changed.
     */
    private void updateItemState(HashMap<Integer, Boolean> states, int position) {
        if (itemViews == null || itemViews.isEmpty() || states == null) return;

        switch (selectMode) {
            case 11:
            case 14:
                updateExclusiveItems(states, position);
                break;
            case 12:
            case 13:
                updateSingleItem(states, position);
                break;
        }
    }

    private void updateSingleItem(HashMap<Integer, Boolean> states, int position) {
        // Needs position below itemViews.size(), or get throws.
        TextView view = itemViews.get(position);
        boolean selected = states.get(position);
        applyItemStyle(view, selected);
    }

    private void updateExclusiveItems(HashMap<Integer, Boolean> states, int position) {
        // 更新当前项样式
        TextView current = itemViews.get(position);
        boolean currentSelected = states.get(position);
        applyItemStyle(current, currentSelected);

        // 互斥逻辑处理，设置其他项为false
        for (int i = 0; i < states.size(); i++) {
            if (i == position) continue;

            // Looping to states.size() also clears keys that have no view: with 9 items but 6
            // views, clicking 2 clears keys 0 to 8 except 2, yet restyles only 0, 1, 3, 4 and 5.
            // At most one key stays true.
            states.put(i, false);
            if (i >= itemViews.size()) continue;
            TextView other = itemViews.get(i);
            boolean otherSelected = states.get(i);
            applyItemStyle(other, otherSelected);
        }
    }

    /**
     * Changes only background and text color, so size, text and listener are left as created.
     */
    protected void applyItemStyle(TextView view, boolean selected) {
        if (view == null) return;

        if (selected) {
            view.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_confirm));
            view.setTextColor(getResources().getColor(R.color.color_ffbc4d));
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_normal));
            view.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Receives the live map, not a copy, so edits by the listener change the view's state.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position, HashMap<Integer, Boolean> stateMap);
    }

    /**
     * Implemented by subclasses to reset state and rebuild their rows.
     */
    public interface RefreshListener{
        void isExactlyOneChecked();
    }
}
