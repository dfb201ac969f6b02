/*
 * Store permissions built from the template "base:company:LOCAL:store", where each check replaces
 * LOCAL with its action, e.g. "base:company:update:store". canAccessModule is replaced so it
 * passes with any of the view, update, delete or create keys. The ":own" variants append a suffix
 * for records the user created. The module argument never changes the code, so every module yields
 * the same keys.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * 权限控制
 */
public class StorePermission extends PermissionChecker {
    private static StorePermission instance;

    public static StorePermission getInstance() {
        if (null == instance) {
            synchronized (StorePermission.class) {
                if (null == instance) {
                    instance = new StorePermission();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canAccessModule(Context context, String roleName, String module, boolean OwnerOwnPermission) {

        // replaceAll treats "LOCAL" as a regular expression, which here matches only that literal
        // text.
        String view = this.getModuleCode(module).replaceAll("LOCAL", "view");
        boolean checkView = PermissionUtil.checkPermission((Activity) context, "", new Gson(), view
                , roleName, true, OwnerOwnPermission, false,"","");

        // The nested edit and delete checks pass false for the owner flag, and canCreate receives
        // no role name.
        boolean canEdit = canEdit(context, roleName, module, false);
        boolean del = canDelete(context, roleName, module, false);
        boolean create = canCreate(context, module, false);
        return checkView || canEdit || del || create;
    }

    @Override
    public boolean canCreate(Context context, String module, boolean OwnerOwnPermission) {
        String create = this.getModuleCode(module).replaceAll("LOCAL", "create");
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), create, "", false, OwnerOwnPermission,false,"","");
    }

    @Override
    public boolean canEdit(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        String create = this.getModuleCode(module).replaceAll("LOCAL", "update");
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), create
                , roleName, true, OwnerOwnPermission, false,"","");
    }


    /**
     * 编辑自己创建的
     * @param context
     * @param roleName
     * @param module
     * @param OwnerOwnPermission
     */
    public boolean canEditOwn(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // Example: yields "base:company:update:store:own", a separate key from canEdit's.
        String create = this.getModuleCode(module).replaceAll("LOCAL", "update") + ":own";
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), create
                , roleName, true, OwnerOwnPermission, false,"", "");
    }


    @Override
    public boolean canDelete(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        String del = this.getModuleCode(module).replaceAll("LOCAL", "delete");
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), del
                , roleName, true, OwnerOwnPermission, false,"","");
    }


    /**
     * 删除自己创建的
     * @param context
     * @param roleName
     * @param module
     * @param OwnerOwnPermission
     */
    public boolean canDeleteOwn(Context context, String roleName, String module, boolean OwnerOwnPermission) {
        // Example: yields "base:company:delete:store:own".
        String del = this.getModuleCode(module).replaceAll("LOCAL", "delete") + ":own";
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), del
                , roleName, true, OwnerOwnPermission, false,"","");
    }


    @Override
    protected String getModuleCode(String module) {
        // LOCAL must stay in this template, since every check builds its key by replacing that
        // word.
        return "base:company:LOCAL:store";
    }
}
