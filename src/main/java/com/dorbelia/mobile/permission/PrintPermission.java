/*
 * Maps document and partner modules to company print-setting codes, so checks test keys such as
 * "base:company:salesprint:view". canView is overridden to test the view key alone, without the
 * edit and delete fallback the base class adds. canAccessModule is inherited, so access passes
 * with this view key or with the ":create" key built from the same code.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * 打印设置权限
 */
public class PrintPermission extends PermissionChecker {
    private static PrintPermission instance;

    public static PrintPermission getInstance() {
        if (null == instance) {
            synchronized (PrintPermission.class) {
                if (null == instance) {
                    instance = new PrintPermission();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canView(Context context, String roleName, String module, boolean OwnerOwnPermission ) {
        Gson gson  = new Gson();
        String view = this.getModuleCode(module) + ":view";
        // Example: "purchaseRefund" gives "base:company:purchasereturnprint:view".
        return PermissionUtil.checkPermission((Activity) context, "", gson, view
                , roleName, true, OwnerOwnPermission, false,"","");
    }

    @Override
    public boolean canEdit(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        Gson gson  = new Gson();
        String create = this.getModuleCode(module) + ":update";
        // There is no ":edit" special case here, so "logistic", which has no print code, yields
        // the key ":update".
        return PermissionUtil.checkPermission((Activity) context, "", gson, create
                , roleName, true, OwnerOwnPermission, false,"","");
    }

    @Override
    protected String getModuleCode(String module) {
        // "requisition" and "transfer" share the allocation print code, and each statement module
        // shares its partner's code; unmapped modules keep the empty code.
        String moduleCode = "";

        if ("sales".equals(module)) {
            moduleCode = "base:company:salesprint";
        } else if ("purchase".equals(module)) {
            moduleCode = "base:company:purchaseprint";
        } else if ("salesRefund".equals(module)) {
            moduleCode = "base:company:salesreturnprint";
        } else if ("purchaseRefund".equals(module)) {
            moduleCode = "base:company:purchasereturnprint";
        } else if ("delivery".equals(module)) {
            moduleCode = "base:company:deliveryprint";
        } else if ("receive".equals(module)) {
            moduleCode = "base:company:receiveprint";
        } else if ("requisition".equals(module)) {
            moduleCode = "base:company:allocationprint";
        } else if ("transfer".equals(module)) {
            moduleCode = "base:company:allocationprint";
        } else if ("process".equals(module)) {
            moduleCode = "base:company:processprint";
        } else if ("customer".equals(module) || "clientStatement".equals(module)) {
            moduleCode = "base:company:customerprint";
        } else if ("vendor".equals(module) || "vendorStatement".equals(module)) {
            moduleCode = "base:company:vendorprint";
        }
        return moduleCode;
    }
}
