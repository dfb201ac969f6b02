/*
 * Declares the list-click, back and submit callbacks that each permission screen helper
 * implements.
 */
package com.dorbelia.mobile.activity.me.permission;

public interface PermissionAction {
    void onItemClick(int position);
    void onBack();
    void onSubmit();
}
