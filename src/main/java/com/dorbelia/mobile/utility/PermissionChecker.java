/*
 * Decides whether the user may use a permission code. checkPermission grants broad roles straight
 * from the role string. Otherwise it loads the permission map from AppDataCache, or from the JSON
 * stored under "all_permissions" when that is empty, and passes it to one of four checks. The
 * check is chosen by whether a toast is wanted and whether the record's creator matters.
 * Creator-aware checks fall back from the plain code to the code plus ":own" only when the creator
 * equals the stored login name.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;

import java.util.Map;

public class PermissionChecker {

    /**
     *
     * @param permissions     用户角色，具体查看RoleNames
     * @param permission      权限码
     * @param defaultUsername 单据创建人
     * @param hasOwnCondition 是否需要判断登录用户
     * @param hasToast        是否需要Toast提示
     * @return 是否有权限
     */
    public static boolean checkPermission(Activity activity, String permissions, Gson gson, String permission,
                                          String defaultUsername, boolean hasOwnCondition, boolean hasToast,
                                          boolean userCustomPermissiontLabel, String permissionLabel1, String permissionLabel2) {
        boolean hasPermission = false;
        // 判断权限
        if (!TextUtils.isEmpty(permissions) && permissions.contains(RoleNames.administratorRole(activity))) { // admin
            hasPermission = true;
        } else if (!TextUtils.isEmpty(permission) && permission.endsWith(":money") &&
                !TextUtils.isEmpty(permissions) && permissions.contains(RoleNames.financialStaffRole(activity))) {
            hasPermission = true;
        } else if (!TextUtils.isEmpty(permissions) && permissions.contains(RoleNames.investmentStaffRole(activity))
                && !TextUtils.isEmpty(permission) && permission.contains("view")) {
            hasPermission = true;
        } else {
            // 普通账号
            if (hasOwnCondition) { // 是否 需要 进行 登录账号 与 联系人 筛选 ---hasOwnCondition = true,需要筛选
                // With an empty creator the stored login name is used, so isCurrentUser then
                // matches and the ":own" code is tried whenever a login name is stored.
                if (TextUtils.isEmpty(defaultUsername)) {
                    defaultUsername = SpUtil.getString(activity, "env_username");
                }
            }
            if (gson == null) {
                gson = new Gson();
            }
            Map<String, Boolean> permissionMap = AppDataCache.getInstance().getPermissions();
            // A non-empty cached map is used as is. The stored JSON is read only when an Activity
            // is given; otherwise the empty map makes every remaining check deny.
            if (permissionMap.isEmpty() && activity != null) {
                String permissionStr = SpUtil.getString(activity, "all_permissions");
                if (!TextUtils.isEmpty(permissionStr)) {
                    permissionMap = gson.fromJson(permissionStr, new TypeToken<Map<String, Boolean>>() {
                    }.getType());
                }
            }
            // hasToast picks a variant that shows why access was denied; hasOwnCondition picks one
            // that also accepts the ":own" code on the creator's own records.
            if (hasToast) {
                if (hasOwnCondition) {
                    hasPermission = checkOwnPermissionWithToast(activity, permissions, permissionMap, permission, defaultUsername, userCustomPermissiontLabel, permissionLabel1, permissionLabel2);
                } else {
                    hasPermission = checkPermissionWithToast(activity, permissions, permissionMap, permission, userCustomPermissiontLabel, permissionLabel1, permissionLabel2);
                }
            } else {
                if (hasOwnCondition) {
                    hasPermission = hasPermissionOrOwn(activity, permissions, permissionMap, permission, defaultUsername);
                } else {
                    hasPermission = hasPermission(activity, permissionMap, permissions, permission);
                }
            }
        }

        return hasPermission;
    }

    /**
     * The admin role wins first. Otherwise the map's stored value for the code is returned, and a
     * null map, an empty map or a missing code all count as denied.
     */
    public static boolean hasPermission(Activity activity, Map<String, Boolean> permission, String permissions, String permCode) {

        if (!TextUtils.isEmpty(permissions) && permissions.contains(RoleNames.administratorRole(activity))) {
            return true;
        }

        if (permission != null && !permission.isEmpty()) {
            Boolean hasPermission = permission.get(permCode);
            if (hasPermission != null) {
                return hasPermission;
            }
        }
        return false;
    }

    private static boolean hasPermissionOrOwn(Activity activity, String roles, Map<String, Boolean> permission, String permCode, String defaultUserName) {
        // If code P is denied and the creator is the current user, the result is the lookup of
        // "P:own"; for someone else's record it is false.
        if (hasPermission(activity, permission, roles, permCode)) {
            return true;
        } else {
            if (isCurrentUser(activity, defaultUserName)) {
                return hasPermission(activity, permission, roles, permCode + ":own");
            } else {
                return false;
            }
        }
    }

    private static boolean checkPermissionWithToast(Activity activity, String roles, Map<String, Boolean> permission, String permCode,
                                                    boolean userCustomPermissiontLabel, String permissionLabel1, String permissionLabel2) {
        // Denials build the message with activity.getString before showDebugToast runs, so the
        // Activity must be non-null here even though the toast itself can fall back to another
        // activity. The label is either the two caller-supplied parts or the name looked up for
        // the code.
        if (hasPermission(activity, permission, roles, permCode)) {
            return true;
        } else {
            if (userCustomPermissiontLabel) {
                ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + permissionLabel1 + permissionLabel2 + activity.getString(R.string.str_permission));
            } else {
                ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + PermissionLabels.getPermissionName(activity, permCode, 2) + activity.getString(R.string.str_permission));
            }
            return false;
        }
    }

    private static boolean checkOwnPermissionWithToast(Activity activity, String roles, Map<String, Boolean> permission, String permCode,
                                                       String defaultUserName,
                                                       boolean userCustomPermissiontLabel, String permissionLabel1, String permissionLabel2) {
        if (hasPermission(activity, permission, roles, permCode)) {
            return true;
        } else {
            // There are three outcomes: full permission, own permission on the user's own record,
            // or a toast. For the user's own record the toast names the ":own" permission, and
            // with custom labels it inserts the self-added text between the two parts. For other
            // users' records the toast names the plain permission.
            if (isCurrentUser(activity, defaultUserName)) {
                if (hasPermission(activity, permission, roles, permCode + ":own")) {
                    return true;
                } else {
                    if (userCustomPermissiontLabel) {
                        ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + permissionLabel1 + activity.getString(R.string.str_self_add) + permissionLabel2 + activity.getString(R.string.str_permission));
                    } else {
                        ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + PermissionLabels.getPermissionName(activity, permCode + ":own", 2) + activity.getString(R.string.str_permission));
                    }
                    return false;
                }
            } else {
                if (userCustomPermissiontLabel) {
                    ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + permissionLabel1 + permissionLabel2 + activity.getString(R.string.str_permission));
                } else {
                    ToastUtil.showDebugToast(activity, activity.getString(R.string.str_no_has) + PermissionLabels.getPermissionName(activity, permCode, 2) + activity.getString(R.string.str_permission));
                }
                return false;
            }
        }
    }

    private static boolean isCurrentUser(Activity activity,String defaultUserName) {

        // An empty creator or a missing Activity never counts as the current user, so the ":own"
        // code is not consulted.
        if (TextUtils.isEmpty(defaultUserName) || activity == null) { // 当 非订单模块 权限判断时，由上层实现时，不进行拦截
            return false;
        }
        // 判断是否为当前登录账号
        String env_username = SpUtil.getString(activity, "env_username");
        // The comparison ignores case, so "ABC" and "abc" match.
        String loginName = env_username.toLowerCase();
        String createName = defaultUserName.toLowerCase();

        if (createName.equals(loginName)) {
            return true;
        } else {
            return false;
        }
    }
}
