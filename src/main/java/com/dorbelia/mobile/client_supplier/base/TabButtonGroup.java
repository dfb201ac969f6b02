/*
 * Keeps an ordered set of tab TextViews and highlights one of them. A selected tab shows white
 * text on a background chosen by its position. Every other tab gets the status bar color and no
 * background. The selected tab's integer tag is stored in selectedTag.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabButtonGroup {
    private TextView[] tabArray;
    private List<TextView> tabs = new ArrayList<>();
    /**
     * Starts at 11, the same fallback getTabTag returns.
     */
    private int selectedTag = 11;

    public TabButtonGroup(TextView ... tabArray) {
        this.tabArray = tabArray;
        initTabList();
    }

    private void initTabList() {
        tabs.addAll(Arrays.asList(tabArray));
    }

    public List<TextView> getTabs() {
        return tabs;
    }

    public int getTabTag(TextView tabButton) {
        Object tag = tabButton.getTag();
        if (tag instanceof Integer) {
            return (Integer)tag;
        }
        // A tab with no Integer tag counts as 11.
        return 11;
    }

    public int indexOfTab(TextView tabButton) {
        return tabs.indexOf(tabButton);
    }

    public void selectTab(int index) {
        // An index outside the list clears every tab and selects none. The first tab gets the left
        // shape, the last the right shape, and others the middle shape. With a single tab, index 0
        // gets the left shape.
        clearSelection();
        for (int i = 0; i < tabs.size(); i++) {
            if (index == i) {
                int bgDrawable = R.drawable.right_button_click_shape;
                if (i == 0) {
                    bgDrawable = R.drawable.left_button_click_shape;
                } else if (i != tabs.size() - 1) {
                    bgDrawable = R.drawable.client_mid_select;
                }
                TextView tabButton = tabs.get(i);
                tabButton.setTextColor(tabButton.getContext().getResources().getColor(R.color.white));
                tabButton.setBackgroundResource(bgDrawable);
                selectedTag = this.getTabTag(tabButton);
            }
        }
    }

    /**
     * Resets every tab, including the one being selected next.
     */
    public void clearSelection() {
        for (TextView tabButton : tabs) {
            tabButton.setTextColor(tabButton.getContext().getResources().getColor(R.color.statusBar_bg));
            tabButton.setBackground(null);
        }
    }
}
