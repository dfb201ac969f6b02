/*
 * Product permissions, all keyed under the fixed code "biz:prod" whatever module is passed, so the
 * inherited checks use "biz:prod:view", "biz:prod:create" and so on. canAccessWithRole adds a role
 * gate: the financial staff role is refused outright, and other roles pass with module access or
 * either product price view key. The sub-product and purchase-discount checks call PermissionUtil
 * with fixed keys instead of module codes.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.PermissionUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.AppPreferences;

public class ProductPermission extends PermissionChecker {
    private static ProductPermission instance;
    public static ProductPermission getInstance(){
        if(null == instance){
            synchronized (ProductPermission.class){
                if(null == instance){
                    instance = new ProductPermission();
                }
            }
        }
        return instance;
    }

    public boolean canAccessWithRole(Context context, String roleName, String module, boolean OwnerOwnPermission, String roleId) {
        boolean isFinancialStaffRole;
        boolean view;
        if (TextUtils.isEmpty(roleId)) {
            // An empty roleId falls back to the role name stored under "roleName" via SpUtil.
            roleId = SpUtil.getString(context, "roleName");
        }
        isFinancialStaffRole = !TextUtils.isEmpty(roleId) && roleId.equals(RoleNames.financialStaffRole(context));
        // For the financial staff role the && short-circuits, so no permission check runs and the
        // result is false. The checks receive roleName, not roleId.
        view = !isFinancialStaffRole && (canAccessModule(context, roleName, module, OwnerOwnPermission)
                || PermissionUtil.checkPermission((Activity) context, "", new Gson()
                , "biz:prod:view:purchasePrice", roleName, false, OwnerOwnPermission, false,"","") || (
                PermissionUtil.checkPermission((Activity) context, "", new Gson()
                        , "biz:prod:view:salesPrice", roleName, false, OwnerOwnPermission, false,"","")));
        return view;
    }

    /**
     * 修改子产品权限
     */
    public boolean canUpdateSonProduct(Activity context, String roleName, String baseClass){
        Gson gson  = new Gson();
        return PermissionUtil.checkPermission(context, roleName, gson, "son:product:update"
                , baseClass, false, false, false,"","");
    }

    /**
     * 查看子产品权限
     */
    public boolean canViewSonProduct(Activity context, String roleName, String baseClass){
        Gson gson  = new Gson();
        return PermissionUtil.checkPermission(context, roleName, gson, "son:product:view"
                , baseClass, false, false, false,"","");
    }


    @Override
    public boolean canAccessModule(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // Delegates unchanged; the inherited check tests "biz:prod:view" (or the update and delete
        // keys) and "biz:prod:create".
        return super.canAccessModule(context, roleName, module, OwnerOwnPermission);
    }

    @Override
    protected String getModuleCode(String module) {
        return "biz:prod";
    }

    /**
     * 是否可以查看或修改采购折扣
     * @param context
     */
    public boolean canManagePurchaseDiscount(Context context) {
        // The role name here is read through AppPreferences rather than SpUtil, and is passed in
        // the second argument position with an empty role argument.
        String roleName = AppPreferences.getString(context, "roleName");
        boolean canViewPurchaseDiscount = PermissionUtil.checkPermission((Activity) context, roleName, new Gson()
                , "view:product:purchase:discount", "", false, false, false,"","");
        boolean canUpdatePurchaseDiscount = PermissionUtil.checkPermission((Activity) context, roleName, new Gson()
                , "update:product:purchase:discount", "", false, false, false,"","");
        return canViewPurchaseDiscount || canUpdatePurchaseDiscount;
    }
}
