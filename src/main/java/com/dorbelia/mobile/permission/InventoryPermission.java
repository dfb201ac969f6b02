/*
 * Answers inventory permission questions through one shared instance, building every key under the
 * fixed code "biz:inventory" whatever module string is passed. canEdit here means holding either
 * the stock-cost or the weighted-average-price update key. The inherited canView folds canEdit in,
 * so either of those keys also makes the module viewable. canAccessModule first tries the blanket
 * "inventory:all:view" key and falls back to the inherited view-or-create check only when that
 * fails.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * 库存权限
 */

public class InventoryPermission extends PermissionChecker {

    private static InventoryPermission instance;

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards; the
     * null check is repeated inside the class lock so a thread that waited on the lock does not
     * replace an instance another thread just made.
     */
    public static InventoryPermission getInstance(){
        if(null == instance){
            synchronized (InventoryPermission.class){
                if(null == instance){
                    instance = new InventoryPermission();
                }
            }
        }
        return instance;
    }

    /** 模块中是否可以修改 存货成本*/
    public boolean canUpdateAmount(Context context, boolean OwnerOwnPermission){
        Gson gson  = new Gson();
        // The Context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException; the same holds for every Context-taking check in these classes.
        return PermissionUtil.checkPermission((Activity) context, "", gson, "biz:inventory:update:amt"
                , "", false, OwnerOwnPermission, false,"","");
    }

    /** 模块中是否可以修改 加权移动平均单价 */
    public boolean canUpdateAvePrice(Context context, boolean OwnerOwnPermission){
        Gson gson  = new Gson();
        return PermissionUtil.checkPermission((Activity) context, "", gson, "biz:inventory:update:avePrice"
                , "", false, OwnerOwnPermission, false,"","");
    }

    /**  是否可以删除 默认仓库 */
    public boolean canDeleteDefaultWarehouse(Context context, boolean OwnerOwnPermission){
        Gson gson  = new Gson();
        return PermissionUtil.checkPermission((Activity) context, "", gson, "delete:default:warehouse"
                , "", false, OwnerOwnPermission, false,"","");
    }


    /** 是否有模块的权限 或 查看所有库存权限 满足任一都能有访问权*/
    @Override
    public boolean canAccessModule(Context context, String roleName, String module, boolean OwnerOwnPermission) {

        // Short-circuits: the inherited check, which itself tests "biz:inventory:view", ":update",
        // ":delete" and ":create" keys, runs only when the blanket key fails.
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), "inventory:all:view"
                , roleName, true, OwnerOwnPermission, false,"","") || super.canAccessModule(context, roleName, module, OwnerOwnPermission);
    }

    /** 金额和价格 任一有权限则表示可以编辑*/
    @Override
    public boolean canEdit(Context context, String roleName, String module, boolean OwnerOwnPermission) {

        // Both checks always run; roleName and module are not used, so the answer is the same for
        // every module.
        boolean amt = this.canUpdateAmount(context, OwnerOwnPermission);
        boolean price = this.canUpdateAvePrice(context, OwnerOwnPermission);

        return amt || price ;
    }

    @Override
    protected String getModuleCode(String module) {
        return "biz:inventory";
    }

}
