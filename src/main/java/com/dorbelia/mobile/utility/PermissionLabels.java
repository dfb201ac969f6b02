/*
 * Turns colon-separated module and permission keys into display labels by matching each key
 * against fixed string literals and reading the matching string resource from the supplied
 * Context. getModuleName maps a short module key to its label with a string switch.
 * getPermissionName checks a full permission key against a long run of independent tests, and its
 * purchaseType argument, when it equals 1, picks combined sales-and-purchase labels for some keys.
 * Neither method keeps state between calls, and the Context is read only when a key matches, so
 * labels follow whatever resources and locale that Context resolves.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;

/**
 * Holds only static lookups and no fields, so every call depends solely on its arguments and the
 * resources behind the Context passed in.
 */
public class PermissionLabels {

    /**
     * Returns null for a null or empty key, the localized label for a recognised key, and the
     * empty string it starts with for any other key, so callers can get two different "no label"
     * results. Matching is exact and case-sensitive: "biz:sales" matches, but "biz:sales:create"
     * or "Biz:Sales" does not.
     */
    public static String getModuleName(final Context mContext, String moduleName) {
        // TextUtils.isEmpty is true for both null and "", and returning here also keeps a null key
        // out of the string switch below, which would throw NullPointerException on null.
        if (TextUtils.isEmpty(moduleName))
            return null;
        // Stays empty when no case matches, and the Context is not read in that case.
        String str = "";
        // The keys have the same colon form as the leading part of the permission keys in
        // getPermissionName, for example "biz:prod" and "biz:prod:create"; eleven keys are
        // recognised and they map to ten labels.
        switch (moduleName) {
            case "crm:customer":
                // Each label is read from resources at call time, so it follows the Context's
                // current configuration, such as its locale, rather than being fixed once.
                str = mContext.getString(R.string.str_client);
                break;
            case "biz:sales":
                str = mContext.getString(R.string.menu_xiaoshoudan);
                break;
            case "biz:salesreturn":
                str = mContext.getString(R.string.company_setting_salesRefund);
                break;
            case "biz:inventory":
                str = mContext.getString(R.string.stock);
                break;
            case "vendor:supplier":
                str = mContext.getString(R.string.menu_gongyshang);
                break;
            // Sales delivery and purchase delivery fall through to one shared label, so the
            // returned text alone cannot tell these two modules apart.
            case "biz:salesdelivery":
            case "biz:purchasedelivery":
                str = mContext.getString(R.string.delivery_order_receive_order);
                break;
            case "biz:prod":
                str = mContext.getString(R.string.product);
                break;
            case "fms:report":
                str = mContext.getString(R.string.word_report);
                break;
            case "biz:purchasereturn":
                str = mContext.getString(R.string.company_setting_purchaseRefund);
                break;
            case "biz:purchase":
                str = mContext.getString(R.string.menu_caigoudan);
                break;
        }
        // Reached both after a matched case and when none matched; only the early return above
        // produces null.
        return str;
    }

    /**
     * Every if below runs on every call, with no early return, so the key is compared against all
     * the literals and the last block whose test passes sets the result. A null or unknown key
     * passes no test, because "literal".equals(null) is false, and gets back the initial empty
     * string without the Context being read. purchaseType is only ever compared with 1; any other
     * value, including 0 or a negative, yields the plain label.
     */
    public static String getPermissionName(Context mContext, String permissionName, int purchaseType) {
        // Result holder; each matching block overwrites it rather than appending, so a key matched
        // by two blocks keeps only the later label.
        String str = "";
        // Comparison is the whole string and case-sensitive, so "crm:customer:view:own" matches
        // only its own block and not the test for the shorter "crm:customer:view".
        if ("crm:customer:create".equals(permissionName)) {
            str = mContext.getString(R.string.str_add_client);
        }
        // The ":own" form and the plain form are separate keys with separate labels; this lookup
        // never treats one as implying the other.
        if ("crm:customer:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_view_own);
        }
        if ("crm:customer:view".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_view);
        }
        if ("crm:customer:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_export_batch);
        }
        if ("crm:customer:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_update_own);
        }
        if ("crm:customer:update".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_update);
        }
        if ("crm:customer:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_delete_own);
        }
        if ("crm:customer:delete".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_delete);
        }

        //客户总数 客户总欠额
        if ("view:customer:info:count".equals(permissionName)) {
            str = mContext.getString(R.string.view_customer_info_count);
        }

        //销售订单
        if ("biz:sales:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_create);
        }
        if ("biz:sales:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_view_own);
        }
        if ("biz:sales:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_view);
        }
        //修改
        if ("biz:sales:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_update_own);
        }
        // The pricing key "biz:sales:update:salesPrice" just below is a third, distinct key, not a
        // sub-case of this update key, and gets its own label.
        if ("biz:sales:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_update);
        }
        //修改单价
        if ("biz:sales:update:salesPrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_update_salesPrice);
        }
        //批量导出
        if ("biz:sales:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_export_batch);
        }
        //作废
        if ("biz:sales:reject:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_reject_own);
        }
        if ("biz:sales:reject".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_reject);
        }
        //删除
        if ("biz:sales:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_delete_own);
        }
        if ("biz:sales:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_sales_delete);
        }

        //销售发货单
        if ("biz:salesdelivery:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_view_own);
        }
        if ("biz:salesdelivery:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_view);
        }
        // Only the ":own" update key for sales deliveries has a block here; the plain
        // "biz:salesdelivery:update" is handled further down, where purchaseType picks between two
        // labels.
        if ("biz:salesdelivery:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_update_own);
        }

        //供应商
        if ("vendor:supplier:create".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_create);
        }
        if ("vendor:supplier:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_view_own);
        }
        if ("vendor:supplier:view".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_view);
        }
        if ("vendor:supplier:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_export_batch);
        }
        if ("vendor:supplier:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_update_own);
        }
        if ("vendor:supplier:update".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_update);
        }
        if ("vendor:supplier:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_delete_own);
        }
        if ("vendor:supplier:delete".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_delete);
        }
        //供应商总数 总金额
        if ("view:vendor:info:count".equals(permissionName)) {
            str = mContext.getString(R.string.view_vendor_info_count);
        }

        //采购订单
        if ("biz:purchase:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_create);
        }
        if ("biz:purchase:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_view_own);
        }
        if ("biz:purchase:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_view);
        }
        if ("biz:purchase:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_update_own);
        }
        if ("biz:purchase:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_update);
        }
        //采购价格
        if ("biz:purchase:update:purchasePrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_update_purchasePrice);
        }
        if ("biz:purchase:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_delete_own);
        }
        if ("biz:purchase:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_delete);
        }
        if ("biz:purchase:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchase_export_batch);
        }

        //采购发货单
        if ("biz:purchasedelivery:view:own".equals(permissionName)) {
            // The purchase delivery keys in this group get fixed labels; unlike several sales
            // delivery keys further down, none of them depends on purchaseType.
            str = mContext.getString(R.string.biz_purchasedelivery_view_own);
        }
        if ("biz:purchasedelivery:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasedelivery_view);
        }
        if ("biz:purchasedelivery:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasedelivery_export_batch);
        }
        if ("biz:purchasedelivery:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasedelivery_update);
        }
        if ("biz:purchasedelivery:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasedelivery_delete);
        }
        // Order among blocks only matters for a key tested more than once; this report key is
        // tested only here, so moving it into the report group below would not change the result.
        if ("fms:report:delivery".equals(permissionName)) {
            str = mContext.getString(R.string.report_delivery_remind);
        }

        //报表
        if ("fms:report:receiving".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_receiving);
        }
        if ("fms:report:deliveryDetail".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_deliveryDetail);
        }
        if ("fms:report:receivingDetail".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_receivingDetail);
        }
        // Report keys mix capitalisation ("SalesFlow", "cashIncome", "CashExpend"), and since
        // equals is case-sensitive a caller must send each key with exactly the casing written
        // here.
        if ("fms:report:SalesFlow".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_SalesFlow);
        }
        if ("fms:report:PurchaseFlow".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_PurchaseFlow);
        }
        if ("fms:report:productSalesSum".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_productSalesSum);
        }
        if ("fms:report:CustSaleSum".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_CustSaleSum);
        }
        if ("fms:report:PurchasePaySum".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_PurchasePaySum);
        }
        if ("fms:report:SalesPerformance".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_SalesPerformance);
        }
        if ("fms:report:inOutYear".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_inOutYear);
        }
        if ("fms:report:ClientSalesDetail".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_ClientSalesDetail);
        }
        if ("fms:report:VendorPurchaseDetailsList".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_VendorPurchaseDetailsList);
        }
        if ("fms:report:capitalflow".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_capitalflow);
        }
        if ("fms:report:cashIncome".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_cashIncome);
        }
        if ("fms:report:CashExpend".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_CashExpend);
        }
        if ("fms:report:clientBill".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_clientBill);
        }
        if ("fms:report:supplierBill".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_supplierBill);
        }
        if ("fms:report:salesreturn".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_salesreturn);
        }
        if ("fms:report:purchasereturn".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_purchasereturn);
        }
        // Only the resource name differs in form from its neighbours here; the key is matched in
        // the same exact way as the other report keys.
        if ("fms:report:PsiReport".equals(permissionName)) {
            str = mContext.getString(R.string.report_purchaseAndSaleReport);
        }

        //商品
        if ("biz:prod:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_create);
        }
        if ("biz:prod:merge".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_merge);
        }
        if ("biz:prod:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_view_own);
        }
        if ("biz:prod:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_view);
        }
        if ("biz:prod:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update_own);
        }
        if ("biz:prod:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update);
        }
        if ("biz:prod:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_delete_own);
        }
        if ("biz:prod:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_delete);
        }
        // "biz:prod:view", "biz:prod:view:purchasePrice" and "biz:prod:view:salesPrice" are three
        // distinct literals under exact matching, so each price key maps to its own label and this
        // method does not relate view and update keys to one another.
        if ("biz:prod:view:purchasePrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_view_purchasePrice);
        }
        if ("biz:prod:update:purchasePrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update_purchasePrice);
        }
        if ("biz:prod:update:salesPrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update_salesPrice);
        }
        if ("biz:prod:update:initInventory".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update_initInventory);
        }
        if ("biz:prod:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_export_batch);
        }

        //商品中查看零售价
        if ("biz:prod:view:salesPrice".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_view_salesPrice);
        }

        //商品中查看采购折扣
        if ("view:product:purchase:discount".equals(permissionName)) {
            str = mContext.getString(R.string.view_product_purchase_discount);
        }
        //商品中修改采购折扣
        if ("update:product:purchase:discount".equals(permissionName)) {
            str = mContext.getString(R.string.update_product_purchase_discount);
        }

        //库存
        if ("biz:inventory:view:totalAmt".equals(permissionName)) { //库存总金额
            str = mContext.getString(R.string.biz_inventory_view_totalAmt);
        }
        if ("biz:inventory:view:totalPrice".equals(permissionName)) { //库存总零售额
            str = mContext.getString(R.string.biz_inventory_view_totalPrice);
        }
        if ("biz:inventory:export:batch".equals(permissionName)) { //批量导出
            str = mContext.getString(R.string.biz_inventory_export_batch);
        }
        if ("biz:inventory:update:amt".equals(permissionName)) { //修改金额
            str = mContext.getString(R.string.biz_inventory_update_amt);
        }
        if ("biz:inventory:view:avePrice".equals(permissionName)) { //查看平均单价
            str = mContext.getString(R.string.biz_inventory_view_avePrice);
        }
        if ("biz:inventory:update:avePrice".equals(permissionName)) { //修改平均单价
            str = mContext.getString(R.string.biz_inventory_update_avePrice);
        }
        // This key is tested again in the branch store group further down with the same resource;
        // the later block runs after this one and finally sets the result, so a change made only
        // here would be overwritten there.
        if ("delete:default:warehouse".equals(permissionName)) { //删除默认仓库
            str = mContext.getString(R.string.delete_default_warehouse);
        }
        if ("cumulative:amount:arrears".equals(permissionName)) { //累计挂账金额/累计退款
            str = mContext.getString(R.string.cumulative_amount_arrears);
        }
        if ("advance:account:receivable".equals(permissionName)) {
            str = mContext.getString(R.string.advancep_account_receivable);
        }

        //销售发货单作废
        if ("biz:salesdelivery:reject:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_reject_own);
        }
        // With purchaseType 1 the combined label covering sales and purchase delivery rejection is
        // used; otherwise the else branch gives the sales-only label. Example:
        // ("biz:salesdelivery:reject", 1) takes the first branch, ("biz:salesdelivery:reject", 0)
        // takes the second, and any other key skips both.
        if ("biz:salesdelivery:reject".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesdelivery_reject_biz_purchasedelivery_reject);
        } else if ("biz:salesdelivery:reject".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_reject);
        }
        //销售发货单删除
        if ("biz:salesdelivery:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_delete_own);
        }
        // Same purchaseType split as the rejection pair above, applied to deletion; the export and
        // update pairs just below follow the same pattern.
        if ("biz:salesdelivery:delete".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesdelivery_delete_biz_purchasedelivery_delete);
        } else if ("biz:salesdelivery:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_delete);
        }
        //批量导出
        if ("biz:salesdelivery:export:batch".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesdelivery_export_batch_biz_purchasedelivery_export_batch);
        } else if ("biz:salesdelivery:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_export_batch);
        }
        //修改
        if ("biz:salesdelivery:update".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesdelivery_update_biz_purchasedelivery_update);
        } else if ("biz:salesdelivery:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_update);
        }

        // This money key returns the combined sales-and-purchase label whatever purchaseType is,
        // unlike the split keys just above.
        if ("biz:salesdelivery:money".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesdelivery_money_biz_purchasedelivery_money);
        }
        // 采购退货单
        if ("biz:purchasereturn:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_create);
        }
        if ("biz:purchasereturn:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_view_own);
        }
        if ("biz:purchasereturn:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_view);
        }
        if ("biz:purchasereturn:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_update_own);
        }
        // Purchase return update has a single label regardless of purchaseType; the combined
        // sales-and-purchase return label is reached only through the sales return update key
        // below with purchaseType 1.
        if ("biz:purchasereturn:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_update);
        }
        //冲销
        if ("biz:purchasereturn:reverse".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_reverse);
        }
        //修改单价
        if ("biz:purchasereturn:update:price".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_update_price);
        }
        if ("biz:purchasereturn:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_export_batch);
        }

        if ("biz:purchasereturn:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_delete_own);
        }
        if ("biz:purchasereturn:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasereturn_delete);
        }

        //销售退货单
        if ("biz:salesreturn:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_create);
        }
        if ("biz:salesreturn:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_view_own);
        }
        if ("biz:salesreturn:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_view);
        }
        if ("biz:salesreturn:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_update_own);
        }
        // With purchaseType 1 the sales return update key gets the combined label that also covers
        // purchase returns; among the sales return keys only update and delete are split this way.
        if ("biz:salesreturn:update".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesreturn_update_biz_purchasereturn_update);
        } else if ("biz:salesreturn:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_update);
        }
        //冲销
        if ("biz:salesreturn:reverse".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_reverse);
        }
        //修改单价
        if ("biz:salesreturn:update:price".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_update_price);
        }
        if ("biz:salesreturn:export:batch".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_export_batch);
        }
        if ("biz:salesreturn:reject:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_reject_own);
        }
        if ("biz:salesreturn:reject".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_reject);
        }

        if ("biz:salesreturn:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_delete_own);
        }
        if ("biz:salesreturn:delete".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salesreturn_delete_biz_purchasereturn_delete);
        } else if ("biz:salesreturn:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_delete);
        }
        // The view:amt key returns the combined sales-and-purchase return label for every
        // purchaseType and has no sales-only variant.
        if ("biz:salesreturn:view:amt".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salesreturn_view_amt_biz_purchasereturn_view_amt);
        }

        //分店管理
        if ("base:company:view:store".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_view_store);
        }
        // The ":own" store keys carry the extra segment at the end, so
        // "base:company:view:store:own" stays distinct from "base:company:view:store" under exact
        // matching.
        if ("base:company:view:store:own".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_view_store_own);
        }
        if ("base:company:create:store".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_create_store);
        }
        if ("base:company:update:store".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_update_store);
        }
        if ("base:company:delete:store".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_delete_store);
        }
        if ("base:company:update:store:own".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_update_store_own);
        }
        if ("base:company:delete:store:own".equals(permissionName)) {
            str = mContext.getString(R.string.base_company_delete_store_own);
        }
        // Because this block comes after the earlier test of the same key in the inventory group,
        // this is the assignment that decides the label for "delete:default:warehouse".
        if ("delete:default:warehouse".equals(permissionName)) {
            str = mContext.getString(R.string.delete_default_warehouse);
        }
        //内部调拨
        if ("allocation:single:view".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_view);
        }
        if ("allocation:single:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_view_own);
        }
        if ("allocation:single:create".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_create);
        }
        if ("allocation:single:update".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_update);
        }
        if ("allocation:single:delete".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_delete);
        }
        if ("allocation:single:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_delete_own);
        }
        if ("allocation:single:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.allocation_single_update_own);
        }

        // Each of these discount keys is tested only once in the method, so their place outside
        // the product group does not change their result.
        if ("biz:single:view:discount".equals(permissionName)) {
            str = mContext.getString(R.string.biz_single_view_discount);
        }
        if ("biz:prod:update:discount".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_update_discount);
        }
        if ("biz:prod:view:discount".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_view_discount);
        }

        //费用
        if ("fms:expensepay:create".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_create);
        }
        if ("fms:expensepay:view".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_view);
        }
        if ("fms:expensepay:update".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_update);
        }
        if ("fms:expensepay:delete".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_delete);
        }
        // Expense keys list the ":own" forms after the plain ones; the order among distinct keys
        // has no effect, as each literal can match only its own key.
        if ("fms:expensepay:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_view_own);
        }
        if ("fms:expensepay:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_update_own);
        }
        if ("fms:expensepay:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_delete_own);
        }

        //加工单
        if ("single:machining:create".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_create);
        }
        if ("single:machining:update".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_update);
        }
        if ("single:machining:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_update_own);
        }
        if ("single:machining:view".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_view);
        }
        if ("single:machining:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_view_own);
        }
        if ("single:machining:delete".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_delete);
        }
        if ("single:machining:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_delete_own);
        }
        if ("single:machining:exportprint".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_exportprint);
        }
        // This key puts the action first ("viewAmt:single:machining") while its resource name puts
        // it last; matching uses the key exactly as written.
        if ("viewAmt:single:machining".equals(permissionName)) {
            str = mContext.getString(R.string.single_machining_viewAmt);
        }
        if ("son:product:view".equals(permissionName)) {
            str = mContext.getString(R.string.son_product_view);
        }
        if ("son:product:update".equals(permissionName)) {
            str = mContext.getString(R.string.son_product_update);
        }

        //物流单
        if ("biz:logistic:view".equals(permissionName)) {
            // Logistics keys use "edit" where other groups use "update", so a caller passing
            // "biz:logistic:update" gets the empty string back.
            str = mContext.getString(R.string.biz_logistic_view);
        }
        if ("biz:logistic:edit".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_edit);
        }
        if ("biz:logistic:edit:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_edit_own);
        }
        if ("biz:logistic:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_view_own);
        }
        if ("biz:logistic:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_create);
        }
        if ("biz:logistic:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_delete);
        }
        if ("biz:logistic:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_logistic_delete_own);
        }
        //付款单
        if ("biz:purchasepay:create".equals(permissionName)) {
            // These purchasepay keys have fixed labels; the salespay keys at the end can also
            // produce purchase payment wording when purchaseType is 1, so two different keys can
            // lead to similar text.
            str = mContext.getString(R.string.biz_purchasepay_create);
        }
        if ("biz:purchasepay:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_update);
        }
        if ("biz:purchasepay:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_view);
        }
        if ("biz:purchasepay:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_update_own);
        }
        if ("biz:purchasepay:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_view_own);
        }
        if ("biz:purchasepay:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_delete);
        }
        if ("biz:purchasepay:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_delete_own);
        }

        // Group-level ":permission" keys, one per area, each read their own resource, except that
        // "biz:order:permission" and "order:permission" further down read the same one.
        if ("biz:inventory:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_inventory_permission);
        }
        if ("crm:customer:permission".equals(permissionName)) {
            str = mContext.getString(R.string.crm_customer_permission);
        }
        if ("vendor:supplier:permission".equals(permissionName)) {
            str = mContext.getString(R.string.vendor_supplier_permission);
        }
        if ("biz:prod:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_prod_permission);
        }
        if ("biz:order:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_order_permission);
        }
        if ("fms:report:permission".equals(permissionName)) {
            str = mContext.getString(R.string.fms_report_permission);
        }
        // This compound key is a separate literal from "biz:salespay:permission" and
        // "biz:purchasepay:permission", so it matches neither of them and they do not match it.
        if ("biz:salespay:purchasepay:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_purchasepay_permission);
        }
        if ("biz:salespay:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_permission);
        }
        if ("biz:purchasepay:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_purchasepay_permission);
        }
        if ("fms:expensepay:permission".equals(permissionName)) {
            str = mContext.getString(R.string.fms_expensepay_permission);
        }

        // The "all:order" keys are not tied to one order type; each maps to a single label
        // regardless of purchaseType.
        if ("all:order:view".equals(permissionName)) {
            str = mContext.getString(R.string.str_view_order);
        }
        if ("all:order:update".equals(permissionName)) {
            str = mContext.getString(R.string.str_update_order);
        }
        if ("all:order:delete".equals(permissionName)) {
            str = mContext.getString(R.string.str_delete_order);
        }

        if ("all:order:printeimport".equals(permissionName)) {
            str = mContext.getString(R.string.str_printeimport_order);
        }
        // Gives the same label as "biz:order:permission" above, so callers cannot tell the two
        // keys apart from the returned text.
        if ("order:permission".equals(permissionName)) {
            str = mContext.getString(R.string.biz_order_permission);
        }

        //销售付款单 or 采购付款单
        //新建
        if ("biz:salespay:create".equals(permissionName) && 1 == purchaseType) {
            // Example: ("biz:salespay:create", 1) lands here and returns the combined
            // sales-and-purchase payment label; ("biz:salespay:create", 2) fails the test above
            // and falls to the else branch for the sales-only label.
            str = mContext.getString(R.string.biz_salespay_create_biz_purchasepay_create);
        } else if ("biz:salespay:create".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_create);
        }
        //修改
        if ("biz:salespay:update".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_update_biz_purchasepay_update);
        } else if ("biz:salespay:update".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_update);
        }
        //查看
        if ("biz:salespay:view".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_view_biz_purchasepay_view);
        } else if ("biz:salespay:view".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_view);
        }
        // Exact matching keeps the ":own" variants apart from the plain keys above:
        // "biz:salespay:update:own" fails the "biz:salespay:update" test and is handled only by
        // this pair.
        if ("biz:salespay:update:own".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_update_own_biz_purchasepay_update_own);
        } else if ("biz:salespay:update:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_update_own);
        }
        if ("biz:salespay:view:own".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_view_own_biz_purchasepay_view_own);
        } else if ("biz:salespay:view:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_view_own);
        }
        if ("biz:salespay:delete".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_delete_biz_purchasepay_delete);
        } else if ("biz:salespay:delete".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_delete);
        }
        // This is the last block in the method, so for this key nothing later can overwrite the
        // label chosen here.
        if ("biz:salespay:delete:own".equals(permissionName) && 1 == purchaseType) {
            str = mContext.getString(R.string.biz_salespay_delete_own_biz_purchasepay_delete_own);
        } else if ("biz:salespay:delete:own".equals(permissionName)) {
            str = mContext.getString(R.string.biz_salespay_delete_own);
        }
        // Returns the label of the last matching block, or the initial empty string when nothing
        // matched; unlike getModuleName, this method has no separate null result for empty input.
        return str;
    }

}
