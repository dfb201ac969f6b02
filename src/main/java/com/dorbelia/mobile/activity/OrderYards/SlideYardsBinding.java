/*
 * Adds slide-panel and list-refresh helpers to the order select yards binding by forwarding calls
 * to its inherited slide_view and salesAdapter.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.view.SlideView.SlideSelectView;

public class SlideYardsBinding<T extends YardsView>
        extends BaseOrderSelectYardsViewBinding<T> {

    public void hideSlide() {
        slide_view.hide();
    }

    /**
     * Passes every argument to slide_view.show unchanged, and the binding adds no checks of its
     * own.
     */
    public void showSlideSelect(String titleteName, String[] selectName,
                                int isHaveRestart, SlideSelectView.SelectionListener listener,
                                int[] selectIndex, boolean buttonSelect) {
        slide_view.show(titleteName,
                selectName, isHaveRestart, listener, selectIndex, buttonSelect);
    }

    public void notifyListChanged() {
        // The adapter may not be set yet, so a refresh asked for before it exists is skipped
        // rather than throwing.
        if (salesAdapter != null)
            salesAdapter.notifyDataSetChanged();
    }
}
