/*
 * Lazily created singleton over PermissionChecker whose only customization is getModuleCode; its
 * view and create helpers are aliases that forward to the inherited canView and canCreate.
 */
package com.dorbelia.mobile.permission;

import android.content.Context;

/**
 * Customer and supplier permissions: "customer" maps to "crm:customer", "vendor" to
 * "vendor:supplier", checked as "<code>:view/create/update/delete" like the other
 * PermissionChecker subclasses.
 */
public class ClientPermissionManager extends PermissionChecker {

    private static ClientPermissionManager instance;

    public static ClientPermissionManager getInstance() {
        if (null == instance) {
            synchronized (ClientPermissionManager.class) {
                if (null == instance) {
                    instance = new ClientPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * hasPermission, loadPermissions and canAccess all give the same answer, each calling canView
     * with the role name unchanged.
     */
    public boolean hasPermission(Context context, String roleName, String clientType, boolean OwnerOwnPermission) {
        return canView(context, roleName, clientType, OwnerOwnPermission);
    }

    public boolean loadPermissions(Context context, String roleName, String clientType, boolean OwnerOwnPermission) {
        return canView(context, roleName, clientType, OwnerOwnPermission);
    }

    public boolean canAccess(Context context, String roleName, String clientType, boolean OwnerOwnPermission) {
        return canView(context, roleName, clientType, OwnerOwnPermission);
    }

    /**
     * Both create aliases call canCreate, which takes no role name.
     */
    public boolean hasCreatePermission(Context context, String clientType, boolean OwnerOwnPermission) {
        return canCreate(context, clientType, OwnerOwnPermission);
    }

    public boolean hasAddPermission(Context context, String clientType, boolean OwnerOwnPermission) {
        return canCreate(context, clientType, OwnerOwnPermission);
    }

    @Override
    protected String getModuleCode(String module) {
        // Calling equals on the literal is null-safe; any other module, including null, falls
        // through to the customer code.
        if ("vendor".equals(module)) {
            return "vendor:supplier";
        }
        return "crm:customer";
    }
}
