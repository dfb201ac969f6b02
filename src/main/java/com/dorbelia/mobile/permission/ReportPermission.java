/*
 * Decides report visibility: canViewReports asks about a fixed list of report names and returns
 * true as soon as one passes. Each name is checked through canViewFmsReportKey, which prefixes it
 * with "fms:report:" unless told to use it as a full key, as the machining report entry does.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.utility.PermissionUtil;

/**
 * 报表权限
 */
public class ReportPermission extends PermissionChecker {
    private static ReportPermission instance;

    public static ReportPermission getInstance() {
        if (null == instance) {
            synchronized (ReportPermission.class) {
                if (null == instance) {
                    instance = new ReportPermission();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否拥有报表权限
     *
     * @param context
     */
    public boolean canViewReports(Context context) {
        //FMS
        return canViewFmsReport(context, "inOutYear") || canViewFmsReport(context, "cashIncome")
                || canViewFmsReport(context, "CashExpend") || canViewFmsReport(context, "capitalflow")
                //客户往来
                || canViewFmsReport(context, "CustSaleSum") || canViewFmsReport(context, "PurchasePaySum")
                || canViewFmsReport(context, "SalesFlow") || canViewFmsReport(context, "PurchaseFlow")
                // 销售业绩
                || canViewFmsReport(context, "SalesPerformance")
                //销货
                || canViewFmsReport(context, "delivery") || canViewFmsReport(context, "receiving")
                || canViewFmsReport(context, "productSalesSum") || canViewFmsReport(context, "deliveryDetail")
                || canViewFmsReport(context, "receivingDetail") || canViewFmsReport(context, "clientBill")
                || canViewFmsReport(context, "supplierBill")
                //退货
                || canViewFmsReport(context, "salesreturn") || canViewFmsReport(context, "purchasereturn")
                || canViewFmsReport(context, "ClientSalesDetail") || canViewFmsReport(context, "VendorPurchaseDetailsList")
                //加工
                || getInstance().canViewFmsReportKey(context, "stream:machining:report", true) || canViewFmsReport(context, "PsiReport");
    }

    /**
     * 判断是否报表权限
     *
     * @param context
     * @param callFrom
     */
    public boolean canViewFmsReport(Context context, String callFrom) {
        // Always builds a prefixed key, e.g. "delivery" becomes "fms:report:delivery".
        return canViewFmsReportKey(context, callFrom, false);
    }

    public boolean canViewFmsReportKey(Context context, String callFrom, boolean no_need) {
        // With no_need true the callFrom string is the whole key, e.g. "stream:machining:report"
        // is checked as given.
        String key = "fms:report:" + callFrom;
        if (no_need) {
            key = callFrom;
        }
        // The role argument here is null rather than the empty string most other checks pass.
        return PermissionUtil.checkPermission((Activity) context, "", new Gson(), key, null, false, false, false,"","");
    }
}
