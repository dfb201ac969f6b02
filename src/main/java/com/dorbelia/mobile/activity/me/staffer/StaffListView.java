/*
 * Callbacks for showing and hiding a loading state on a staff list.
 */
package com.dorbelia.mobile.activity.me.staffer;

public interface StaffListView {
    void showLoading();
    void hideLoading2();
}
