/*
 * Callback that passes a chosen type label on as a string.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

public interface TypeSelectListener {
    void onFavoriteToggle(String tag);
}
