/*
 * A static method cannot be overridden, so which version runs depends on the class named at the
 * call site. PermissionUtil.checkPermission fills in the role first;
 * PermissionChecker.checkPermission does not.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelia.mobile.http.RoleNames;

/**
 * The permission check under the name the permission package uses (its own class there is also
 * called PermissionChecker): the same static checkPermission as utility.PermissionChecker.
 * The permission package passes no roles ("" or null), so the logged-in user's stored role is used.
 */
public class PermissionUtil extends PermissionChecker {

    public static boolean checkPermission(Activity activity, String permissions, Gson gson, String permission,
                                          String defaultUsername, boolean hasOwnCondition, boolean hasToast,
                                          boolean userCustomPermissiontLabel, String permissionLabel1, String permissionLabel2) {
        // Only empty roles are replaced, and only when there is an activity to read the stored
        // role from; a null activity passes the empty value through unchanged.
        if (TextUtils.isEmpty(permissions) && activity != null) {
            permissions = RoleNames.getRoleName(activity);
        }
        return PermissionChecker.checkPermission(activity, permissions, gson, permission, defaultUsername, hasOwnCondition,
                hasToast, userCustomPermissiontLabel, permissionLabel1, permissionLabel2);
    }
}
