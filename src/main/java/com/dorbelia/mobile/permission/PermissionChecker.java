/*
 * Base permission logic: each check turns a module name into a code via getModuleCode and appends
 * an action suffix to form the key given to PermissionUtil.checkPermission. canAccessModule
 * accepts view or create, and canView in turn accepts view, edit or delete, calling whatever
 * canEdit and canDelete a subclass overrides. Subclasses mostly override getModuleCode; here only
 * "prod" maps to a code and any other module yields an empty one.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;
import com.dorbelia.mobile.utility.SpUtil;

public class PermissionChecker {

    /**
     * 是否可以访问模块：有查看或新建权限即可
     *
     * @param context
     * @param module - OrderPermission的入参是：sales / purchase / salesRefund / purchaseRefund / delivery / receive / requisition
     */
    public boolean canAccessModule(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // canCreate is always asked with the owner flag false; only canView receives the caller's
        // flag.
        boolean canCreate = this.canCreate(context, module, false);
        return this.canView(context, roleName, module, OwnerOwnPermission) || canCreate;
    }

    /**
     * 是否可以查看模块
     *
     * @param context  ui context
     */
    public boolean canView(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        Gson gson  = new Gson();
        String view = this.getModuleCode(module) + ":view";
        // Example: module "prod" checks "prod:view", then "prod:update" and "prod:delete"; the
        // nested edit and delete checks always pass false for the owner flag.
        boolean checkView = PermissionUtil.checkPermission((Activity) context, "", gson, view
                , roleName, true, OwnerOwnPermission, false,"","");
        // 有修改或删除权限也视为可查看
        boolean canEdit = this.canEdit(context, roleName, module, false);
        boolean canDel = this.canDelete(context, roleName, module, false);

        return checkView || canEdit || canDel;
    }


    public boolean canEdit(Context context, String roleName, String module, boolean OwnerOwnPermission) {

        String moduleCode = this.getModuleCode(module);
        // Only "logistic" uses the ":edit" suffix; every other module gets ":update".
        String edit = "logistic".equals(module)? (moduleCode + ":edit") : (moduleCode + ":update") ;

        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), edit
                , roleName, true, OwnerOwnPermission, false,"","");
    }


    public boolean canCreate(Context context, String module, boolean OwnerOwnPermission) {
        String module1 = this.getModuleCode(module);
        String create = module1 + ":create";
        // Unlike view, edit and delete, this check passes an empty role name.
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), create
                , "", false, OwnerOwnPermission,false,"","");
    }

    public boolean canDelete(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        String delete = getModuleCode(module) + ":delete";
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), delete
                , roleName, true, OwnerOwnPermission, false,"","");
    }

    public String getRoleName(Context context) {
        return SpUtil.getString(context, "roleName");
    }


    protected String getModuleCode(String module){

        String moduleCode = "";

        if ("prod".equals(module)) {
            moduleCode = "prod";
        }
        return moduleCode;
    }

}
