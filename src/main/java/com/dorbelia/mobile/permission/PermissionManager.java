/*
 * Lazily created singleton over PermissionChecker. Its getModuleCode ignores its argument, so
 * every module name passed to the aliases below is checked against the same code.
 */
package com.dorbelia.mobile.permission;

import android.content.Context;

/**
 * Fee (expense payment) permissions: every module maps to "fms:expensepay", checked as
 * "fms:expensepay:view/create/update/delete" like the other PermissionChecker subclasses.
 */
public class PermissionManager extends PermissionChecker {

    private static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (null == instance) {
            synchronized (PermissionManager.class) {
                if (null == instance) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public boolean hasPermission(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        return canView(context, roleName, module, OwnerOwnPermission);
    }

    /**
     * This overload has no role name, so canView is asked with an empty role.
     */
    public boolean hasPermission(Context context, String module, boolean OwnerOwnPermission) {
        return canView(context, "", module, OwnerOwnPermission);
    }

    /**
     * Goes through canAccessModule rather than canView, also with an empty role.
     */
    public boolean canAccess(Context context, String module, boolean OwnerOwnPermission) {
        return canAccessModule(context, "", module, OwnerOwnPermission);
    }

    public boolean hasCreatePermission(Context context, String module, boolean OwnerOwnPermission) {
        return canCreate(context, module, OwnerOwnPermission);
    }

    /**
     * Update and delete keep the caller's role name.
     */
    public boolean hasUpdatePermission(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        return canEdit(context, roleName, module, OwnerOwnPermission);
    }

    public boolean hasDeletePermission(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        return canDelete(context, roleName, module, OwnerOwnPermission);
    }

    @Override
    protected String getModuleCode(String module) {
        // Example: modules "fee" and "sales" both become this code, so one right decides both.
        return "fms:expensepay";
    }
}
