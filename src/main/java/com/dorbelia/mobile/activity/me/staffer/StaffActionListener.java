/*
 * Row and toolbar actions on the staff list; row actions carry the list position.
 */
package com.dorbelia.mobile.activity.me.staffer;

public interface StaffActionListener {
    void onUnlockItem(int position);
    void onAddItem();
    void onEditItem(int position);
    void onLockItem(int position);
}
