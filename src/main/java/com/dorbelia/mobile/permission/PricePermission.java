/*
 * Decides price, discount and order-with-price permissions; it does not extend PermissionChecker
 * and reaches order rights through the OrderPermission singleton. Module names split into a sales
 * side and a purchase side: sales-side modules check sales-price keys and the rest purchase-price
 * keys, while viewing also accepts per-document amount keys. Viewing a price passes when either
 * the view-by-type check or the update check passes, so update rights imply view rights. The
 * combined order checks join an OrderPermission access or edit result with either the
 * discount-view key or a price check.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

public class PricePermission {

    private static PricePermission instance;
    public static PricePermission getInstance(){
        if(null == instance){
            synchronized (PricePermission.class){
                if(null == instance){
                    instance = new PricePermission();
                }
            }
        }
        return instance;
    }

    public boolean canUpdatePrice(Activity context, String module){
        Gson gson = new Gson();
        boolean module1;
        // Both price keys are checked on every call before the module picks one.
        boolean purc = PermissionUtil.checkPermission(context, null, gson, "biz:prod:update:purchasePrice"
                , "", false, false, false,"","");
        boolean sale = PermissionUtil.checkPermission(context, null, gson, "biz:prod:update:salesPrice"
                , "", false, false, false,"","");

        // Example: "delivery" and "salesRefund" use the sales-price key like "sales"; "purchase",
        // "receive", "process" and any other value, including null, fall to the purchase-price
        // key.
        if ("sales".equals(module)) {
            module1 = sale;
        } else if ("purchase".equals(module) || "process".equals(module)) {
            module1 = purc;
        } else if ("delivery".equals(module)) {
            module1 = sale;
        } else if ("receive".equals(module)) {
            module1 = purc;
        } else if ("salesRefund".equals(module)) {
            module1 = sale;
        } else {
            module1 = purc;
        }
        return module1;
    }

    public boolean canViewPrice(Activity context, String module){
        // Short-circuits: canUpdatePrice runs only when the view check fails.
        return canViewPriceByType(context, module, true) || canUpdatePrice(context, module);
    }

    /** 模块中是否可以修改 加权移动平均单价 */
    public boolean canUpdateAvePrice(Activity context, boolean OwnerOwnPermission){
        Gson gson = new Gson();
        // The owner flag argument is not forwarded; false is passed in its place.
        return PermissionUtil.checkPermission(context, null, gson, "biz:inventory:update:avePrice"
                , "", false, false, false,"","");
    }

    /** 模块中是否可以查看 加权移动平均单价 */
    public boolean canViewAvePrice(Activity context){
        Gson gson = new Gson();
        boolean canView = PermissionUtil.checkPermission(context, null, gson, "biz:inventory:view:avePrice"
                , "", false, false, false,"","");
        // Update rights on the average price also count as view rights.
        return canView || canUpdateAvePrice(context, false);
    }

    private boolean canViewPriceByType(Activity context, String module, boolean OwnerOwnPermission){

        Gson gson = new Gson();
        // Starts false, so a module that matches no branch below gets no view right.
        boolean module1 = false;
        boolean purc = PermissionUtil.checkPermission(context, null, gson, "biz:prod:view:purchasePrice"
                , "", false, false, false,"","");
        boolean sale = PermissionUtil.checkPermission(context, null, gson, "biz:prod:view:salesPrice"
                , "", false, false, false,"","");

        // 销售发货
        boolean sDelivery = PermissionUtil.checkPermission(context, null, gson, "biz:salesdelivery:money"
                , "", false, false, false,"","");
        // 采购收货
        boolean pDelivery = PermissionUtil.checkPermission(context, null, gson, "biz:purchasedelivery:money"
                , "", false, false, false,"","");
        // 销售退货
        boolean sReturn = PermissionUtil.checkPermission(context, null, gson, "biz:salesreturn:view:amt"
                , "", false, false, false,"","");
        // 采购退货
        boolean pReturn = PermissionUtil.checkPermission(context, null, gson, "biz:purchasereturn:view:amt"
                , "", false, false, false,"","");

        // All six keys above are checked before a branch is chosen; for example "delivery" passes
        // with "biz:prod:view:salesPrice" or with "biz:salesdelivery:money".
        if ("sales".equals(module)) {
            module1 = sale;  // 查看销售价

        } else if ("purchase".equals(module)) {
            module1 = purc; // 查看采购价

        } else if ("delivery".equals(module)) {
            module1 = sale || sDelivery;   // 查看销售价 或 销售发货金额

        } else if ("receive".equals(module)) {
            module1 = purc || pDelivery;  // 查看采购价 或 采购收货金额

        } else if ("salesRefund".equals(module)) {
            module1 = sale || sReturn;   // 查看销售价 或 销售退货金额

        } else if ("process".equals(module)) {
            // Only this branch makes a further call, checking "viewAmt:single:machining".
            module1 = purc || canViewMachiningAmt(context, module); // 查看采购价 或 加工单金额

        } else if ("PurchaseRefund".equals(module)) {
            module1 = purc || pReturn;  // 查看采购价 或 采购退货金额
        }
        return module1;
    }

    /** 是否可以查看加工单金额 */
    public boolean canViewMachiningAmt(Activity context, String module){
        Gson gson = new Gson();
        // The module argument does not affect the key.
        boolean canView = PermissionUtil.checkPermission(context, null, gson, "viewAmt:single:machining"
                , "", false, false, false,"","");
        return canView ;
    }

    // ----------------------------------订单---------------------------------------------

    // 1.新建、修改订单
    // 权限模块：sales / purchase / salesRefund / purchaseRefund / delivery / receive / requisition / logistic

    public boolean canCreateOrder(Activity activity, String module, String roleName, String baseClass){
        // Creating needs module access, which for most order modules can come from view, create or
        // blanket all-order keys, together with the discount-view key checked against baseClass.
        return OrderPermission.getInstance().canAccessModule(activity, roleName, module, false)
                && this.canViewDiscount(activity, roleName, baseClass);
    }

    public boolean canUpdateOrder(Activity activity, String module, String roleName, String baseClass){
        // Editing needs OrderPermission.canEdit rather than mere access, again together with the
        // discount-view key.
        return OrderPermission.getInstance().canEdit(activity, roleName, module, false)
                && this.canViewDiscount(activity, roleName, baseClass);
    }

    public boolean canViewDiscount(Activity activity, String roleName, String baseClass){
        return PermissionUtil.checkPermission(activity, baseClass, new Gson(),
                "biz:single:view:discount", roleName, false, false, false,"","");
    }

    public boolean canCreateWithPrice(Activity activity, String module, String roleName){
        // Unlike canCreateOrder, the second condition is the module's price-view check, not the
        // discount key.
        boolean canOrder = OrderPermission.getInstance().canAccessModule(activity, roleName, module, false);
        boolean canPrice = canViewPrice(activity, module);
        return canOrder && canPrice;
    }

    public boolean canUpdateWithPrice(Activity activity, String module, String roleName){
        boolean canOrder = OrderPermission.getInstance().canEdit(activity, roleName, module, false);
        // Editing with prices requires price update rights; view rights are not enough.
        boolean canPrice = canUpdatePrice(activity, module);
        return canOrder && canPrice;
    }

    /** 判断是否拥有折扣管理权限 */
    public boolean canManageDiscount(Activity activity, String roleName){
        Gson gson = new Gson();
        boolean canSalesDiscount = PermissionUtil.checkPermission(activity, roleName, gson, "biz:prod:view:discount"
                , "", false, false, false,"","");
        boolean canPurcDiscount = PermissionUtil.checkPermission(activity, roleName, gson, "biz:prod:update:discount"
                , "", false, false, false,"","");
        // Either "biz:prod:view:discount" or "biz:prod:update:discount" is enough; both are
        // checked first.
        return canSalesDiscount || canPurcDiscount ;
    }

    /**
     * 是否可以反转退货
     */
    public boolean canReverseReturn(Activity activity, String module, String roleName, String baseClass){
        String code = "";
        // Only "salesRefund" uses the sales return key; every other value, including null, checks
        // "biz:purchasereturn:reverse".
        if ("salesRefund".equals(module)) {
            code = "biz:salesreturn:reverse";
        } else {
            code = "biz:purchasereturn:reverse";
        }
        return PermissionUtil.checkPermission(activity, baseClass, new Gson(), code, roleName, false, false, false,"","");
    }

    /**
     * 是否可以查看预收款或累计欠款
     */
    public boolean canViewReceivableBalance(Activity activity, String module, String roleName, String baseClass){
        String code = "";
        // Only "advance" checks the advance-receivable key; any other value checks the
        // cumulative-arrears key.
        if ("advance".equals(module)) {
            code = "advance:account:receivable";
        } else {
            code = "cumulative:amount:arrears";
        }
        return PermissionUtil.checkPermission(activity, baseClass, new Gson(), code, roleName, false, false, false,"","");
    }

}
