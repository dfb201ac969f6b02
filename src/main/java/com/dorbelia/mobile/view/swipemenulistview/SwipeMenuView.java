/*
 * Builds the buttons of one SwipeMenu, in menu order, as fixed-width children of a horizontal row,
 * and routes their clicks to the list. Each button's view id is its item index, which onClick
 * passes to SwipeMenuListView.onMenuItemClick together with the row layout set through setLayout.
 * Clicks count only after setLayout has been called, and only while that row is open.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of menu buttons behind a list row. Each button is a vertical LinearLayout holding an
 * optional icon and then the title, so a binder finds the title as the button's last child.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenu menu;
    private SwipeMenuLayout layout;
    private SwipeMenuListView listView;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.menu = menu;
        this.listView = listView;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    /**
     * The index becomes the view id and is the only link from a clicked view back to its item. For
     * an item with no title, the last child is its icon, or there is no child at all.
     */
    private void addItem(SwipeMenuItem item, int index) {
        Context context = getContext();
        LinearLayout parent = new LinearLayout(context);
        parent.setId(index);
        parent.setOrientation(VERTICAL);
        parent.setGravity(Gravity.CENTER);
        parent.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        parent.setBackground(item.getBackground());
        parent.setOnClickListener(this);
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            parent.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            title.setTextColor(item.getTitleColor());
            parent.addView(title);
        }
        addView(parent);
    }

    void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    /**
     * Sum of the item widths, which equals the laid-out width because each button gets exactly its
     * item's width; items of 180 and 200 give 380.
     */
    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    @Override
    public void onClick(View v) {
        // A click on a closed or half-shown row, or one made before the layout is set, does
        // nothing.
        if (layout != null && layout.isOpen()) {
            listView.onMenuItemClick(layout, menu, v.getId());
        }
    }
}
