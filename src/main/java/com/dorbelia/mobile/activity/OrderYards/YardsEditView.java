/*
 * Yards screen contract that adds submitting the yards to YardsView.
 */
package com.dorbelia.mobile.activity.OrderYards;

/**
 * Des: 码数界面
 */

public interface YardsEditView extends YardsView {

    void submitYards();
}
