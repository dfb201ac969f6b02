/*
 * Yards screen contract: prepare yards, handle cuts, refresh the list and reset the slide panel.
 */
package com.dorbelia.mobile.activity.OrderYards;

import android.view.View;

/**
 * Des: 单据码数
 */

public interface YardsView extends YardsCallback {

    void prepareYards();
    void view_onYardsEveryCut(View view);
    void notifyListChanged();
    void resetSlide();
}
