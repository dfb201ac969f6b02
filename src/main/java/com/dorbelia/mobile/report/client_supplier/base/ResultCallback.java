/*
 * Declares one callback, onFavoriteToggle, that receives an activity name string.
 */
package com.dorbelia.mobile.report.client_supplier.base;

public interface ResultCallback {
    void onFavoriteToggle(String activityName);
}
