/*
 * Applies order-document permissions on top of PermissionChecker, mapping each document module
 * name to its backend code and adding blanket all-order keys. For every module except
 * "requisition", access, edit and delete also pass when the matching "all:order:view",
 * "all:order:update" or "all:order:delete" key is held. The inherited canView calls this class's
 * canEdit and canDelete, so the blanket update and delete keys also make such a module viewable.
 * The overloads without a role name pass an empty string and otherwise behave like
 * canAccessModule.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * 单据权限
 */
public class OrderPermission extends PermissionChecker {

    private static OrderPermission instance;

    public static OrderPermission getInstance() {
        if (null == instance) {
            synchronized (OrderPermission.class) {
                if (null == instance) {
                    instance = new OrderPermission();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canAccessModule(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // 是否有模块的权限
        boolean canAccess = super.canAccessModule(context, roleName, module, OwnerOwnPermission);

        // Requisition (transfer) documents get no blanket fallback, so only their own
        // "allocation:single" keys count. For "salespay" and "purchasepay" only the view check is
        // combined with the blanket key, so a create key alone does not grant access there, unlike
        // the remaining modules.
        if ("requisition".equals(module)) {
            // 调拨单 是否有模块的权限
            return canAccess;
        }
        // 是否有模块的权限 或 查看所有单据权限 满足任一都能有访问权
        else if ("salespay".equals(module) || "purchasepay".equals(module)) {
            // 收款和付款单，view权限
            return super.canView(context, roleName, module, OwnerOwnPermission) || PermissionUtil.checkPermission((Activity) context, "", new Gson()
                    , "all:order:view", roleName, false, false, false,"","");
        } else {
            // 是否有模块的权限 或 查看所有单据权限 满足任一都能有访问权
            return super.canAccessModule(context, roleName, module, OwnerOwnPermission) || PermissionUtil.checkPermission((Activity) context, "", new Gson()
                    , "all:order:view", roleName, false, false, false,"","");
        }
    }

    // The names the business grid calls it by (BusinessFragment): same as canAccessModule.
    public boolean canAccess(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        return canAccessModule(context, roleName, module, OwnerOwnPermission);
    }

    public boolean canAccessModule(Context context, String module, boolean OwnerOwnPermission) {
        return canAccessModule(context, "", module, OwnerOwnPermission);
    }

    public boolean canAccess(Context context, String module, boolean OwnerOwnPermission) {
        return canAccessModule(context, "", module, OwnerOwnPermission);
    }

    @Override
    public boolean canEdit(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        if ("requisition".equals(module)) {
            return super.canEdit(context, roleName, module, OwnerOwnPermission);
        }
        // Example: module "sales" passes with "biz:sales:update", or failing that with
        // "all:order:update"; because the base canView calls this method, the blanket key also
        // grants viewing.
        return super.canEdit(context, roleName, module, OwnerOwnPermission) || PermissionUtil.checkPermission((Activity) context, "", new Gson()
                , "all:order:update", roleName, false, false, false,"","");
    }

    @Override
    public boolean canDelete(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        if ("requisition".equals(module)) {
            return super.canDelete(context, roleName, module, OwnerOwnPermission);
        }
        // Example: "receive" checks "biz:purchasedelivery:delete" first, then "all:order:delete".
        return super.canDelete(context, roleName, module, OwnerOwnPermission) || PermissionUtil.checkPermission((Activity) context, "", new Gson()
                , "all:order:delete", roleName, false, false, false,"","");
    }

    public boolean hasEditPermission(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        return canEdit(context, roleName, module, OwnerOwnPermission);
    }

    /**
     * The stored role name, passed on to PermissionUtil checks by the product list.
     */
    public String getPermissionData(Context context) {
        return getRoleName(context);
    }

    public boolean canReject(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // Example: "salesRefund" gives the key "biz:salesreturn:reject"; an unmapped module gives
        // ":reject".
        String module1 = this.getModuleCode(module);

        String reject = module1 + ":reject";

        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), reject
                , roleName, true, OwnerOwnPermission, false,"","");
    }

    @Override
    protected String getModuleCode(String module) {
        // Module names not listed keep the empty code, so derived keys start with a colon, such as
        // ":view". The mapped names differ from their codes, e.g. "salesRefund" becomes
        // "biz:salesreturn" and "receive" becomes "biz:purchasedelivery".
        String moduleCode = "";

        if ("sales".equals(module)) {
            moduleCode = "biz:sales";
        } else if ("purchase".equals(module)) {
            moduleCode = "biz:purchase";
        } else if ("salesRefund".equals(module)) {
            moduleCode = "biz:salesreturn";
        } else if ("purchaseRefund".equals(module)) {
            moduleCode = "biz:purchasereturn";
        } else if ("delivery".equals(module)) {
            moduleCode = "biz:salesdelivery";
        } else if ("receive".equals(module)) {
            moduleCode = "biz:purchasedelivery";
        } else if ("requisition".equals(module)) {
            moduleCode = "allocation:single";
        } else if ("logistic".equals(module)) {
            moduleCode = "biz:logistic";
        } else if ("process".equals(module)) {
            moduleCode = "single:machining";
        } else if ("salespay".equals(module)) {
            moduleCode = "biz:salespay";
        } else if ("purchasepay".equals(module)) {
            moduleCode = "biz:purchasepay";
        }
        return moduleCode;
    }

}
