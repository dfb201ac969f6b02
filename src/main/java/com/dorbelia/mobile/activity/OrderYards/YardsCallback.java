/*
 * Callbacks a yards screen exposes to refresh or clear its yards.
 */
package com.dorbelia.mobile.activity.OrderYards;

public interface YardsCallback {
    void refreshYards();
    void clearYards();
}
