/*
 * Eagerly created singleton that forwards to ProductPermission.canAccessModule with an empty role
 * name, so the answer never depends on a role.
 */
package com.dorbelia.mobile.permission;

import android.content.Context;

/**
 * Whether a module may be opened; "prod" is checked through ProductPermission.
 */
public class ModuleAccess {

    private static final ModuleAccess instance = new ModuleAccess();

    public static ModuleAccess getInstance() {
        return instance;
    }

    public boolean hasAccess(Context context, String module, boolean OwnerOwnPermission) {
        return ProductPermission.getInstance().canAccessModule(context, "", module, OwnerOwnPermission);
    }
}
