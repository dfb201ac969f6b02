package com.dorbelia.mobile.http;

import android.content.Context;

/**
 * The context parameters are unused. Each method returns a fixed role code.
 */
public class RoleNames {
    /**
     * 经销版 管理员
     */
    public static String administratorRole(Context context) {
        return "administrator";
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
