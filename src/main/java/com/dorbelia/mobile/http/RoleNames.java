package com.dorbelia.mobile.http;

import android.content.Context;

import com.dorbelia.mobile.utility.SpUtil;

/**
 * The context parameters are unused. Each method returns a fixed role code.
 */
public class RoleNames {

    /**
     * The role code of the logged-in user, as stored at login ("roleName").
     */
    public static String getRoleName(Context context) {
        return SpUtil.getString(context, "roleName");
    }
    /**
     * 经销版 管理员
     */
    public static String administratorRole(Context context) {
        return "administrator";
    }

    /**
     * Names the push receiver matches the stored role against: the admin and purchase ones are
     * the codes above; owner, sales and sales assistant follow the same naming.
     */
    public static String getAdminRoleName(Context context) {
        return administratorRole(context);
    }

    public static String getOwnerRoleName(Context context) {
        return "owner";
    }

    public static String getPurchaseRoleName(Context context) {
        return purchaseStaffRole(context);
    }

    public static String getSalesRoleName(Context context) {
        return "salesStaff";
    }

    public static String getSalesAssistantRoleName(Context context) {
        return "salesAssistant";
    }

    /**
     * 经销版 采购员
     */
    public static String purchaseStaffRole(Context context) {
        return "purchaseStaff";
    }

    /**
     * 经销版 采购部管理员
     */
    public static String superPurchaseStaffRole(Context context) {
        return "superPurchaseStaff";

    }

    /**
     * 经销版 仓库员
     */
    public static String storekeeperRole(Context context) {
        return "storekeeper";
    }

    /**
     * 经销版 采购主管
     */
    public static String procurementStaffRole(Context context) {
        return "procurementStaff";
    }

    /**
     * 经销版 投资商（查看权限专有角色）
     */
    public static String investmentStaffRole(Context context) {
        return "investmentStaff";
    }

    /**
     * 经销版 财务员
     */
    public static String financialStaffRole(Context context) {
        return "financialStaff";
    }
}
