/*
 * Eagerly created singleton that answers company-settings rights by passing a fixed code per
 * screen to PermissionUtil.checkPermission. The print-settings check instead asks PrintPermission
 * once per bill module, and the assistant tab combines five row checks.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * Rights on the company settings screens. Codes follow the company-settings scheme
 * "base:company:<function>:view|update" (as "base:company:preferenceset:view"); the warehouse
 * uses the store code "base:company:view:store", the print settings the print codes of
 * PrintPermission.
 */
public class FunctionPermission {

    private static final FunctionPermission instance = new FunctionPermission();

    /**
     * canViewPrintSettings walks this array in order and stops at the first module that may be
     * viewed.
     */
    private static final String[] PRINT_MODULES = {"sales", "purchase", "salesRefund", "purchaseRefund",
            "delivery", "receive", "requisition", "process", "customer", "vendor"};

    public static FunctionPermission getInstance() {
        return instance;
    }

    /**
     * context must be an Activity because it is cast before the call; any other Context type
     * throws ClassCastException.
     */
    private boolean check(Context context, String code, boolean OwnerOwnPermission) {
        return PermissionUtil.checkPermission((Activity) context, null, new Gson(), code, "", true, OwnerOwnPermission, false, "", "");
    }

    public boolean canViewBasicInfo(Context context, boolean OwnerOwnPermission) {
        return check(context, "base:company:basicinfo:view", OwnerOwnPermission);
    }

    public boolean canUpdateBasicInfo(Context context, boolean OwnerOwnPermission) {
        return check(context, "base:company:basicinfo:update", OwnerOwnPermission);
    }

    public boolean canViewIndustry(Context context, boolean OwnerOwnPermission) {
        return check(context, "base:company:industry:view", OwnerOwnPermission);
    }

    public boolean canUpdateIndustry(Context context, boolean OwnerOwnPermission) {
        return check(context, "base:company:industry:update", OwnerOwnPermission);
    }

    /**
     * True when any bill's print settings may be viewed.
     */
    public boolean canViewPrintSettings(Context context, OwnerVO owner) {
        // Example: if only "delivery" is viewable, sales, purchase, salesRefund and purchaseRefund
        // are refused and the fifth call returns true; with none viewable, all ten are asked and
        // false is returned. Each call passes false for OwnerOwnPermission.
        for (String module : PRINT_MODULES) {
            if (PrintPermission.getInstance().canView(context, "", module, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The company assistant tab shows when any of its rows may be viewed.
     */
    public boolean canViewPrintAssistant(Context context) {
        // || short-circuits, so the checks stop at the first row that may be viewed.
        return canViewWarehouse(context) || canViewPayAccount(context) || canViewProductClassify(context)
                || canViewIntelligentRecord(context) || canViewMultiPrice(context);
    }

    public boolean canViewWarehouse(Context context) {
        // The row checks always pass false for OwnerOwnPermission.
        return check(context, "base:company:view:store", false);
    }

    public boolean canViewPayAccount(Context context) {
        return check(context, "base:company:payaccount:view", false);
    }

    public boolean canViewProductClassify(Context context) {
        return check(context, "base:company:productclassify:view", false);
    }

    public boolean canViewIntelligentRecord(Context context) {
        return check(context, "base:company:intelligentrecord:view", false);
    }

    public boolean canViewMultiPrice(Context context) {
        return check(context, "base:company:multiprice:view", false);
    }
}
