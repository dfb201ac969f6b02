/*
 * Eagerly created singleton that answers one question, whether a module may be created, through
 * OrderPermission.getInstance().canCreate with the arguments unchanged.
 */
package com.dorbelia.mobile.permission;

import android.content.Context;

/**
 * Create rights of a bill module (e.g. "logistic"), checked through OrderPermission.
 */
public class PermissionChecker2 {

    private static final PermissionChecker2 instance = new PermissionChecker2();

    public static PermissionChecker2 getInstance() {
        return instance;
    }

    public boolean hasCreatePermission(Context context, String module, boolean OwnerOwnPermission) {
        return OrderPermission.getInstance().canCreate(context, module, OwnerOwnPermission);
    }
}
