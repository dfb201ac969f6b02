/*
 * Holds two lookup tables of FilterBean entries built from string resources and maps on-screen
 * labels back to them. getSortModels turns chosen sort labels into SortModel objects, and
 * findOrderFilter returns the order filter whose label matches. Both tables are filled lazily on
 * the first lookup, from the Activity passed in, so the labels follow that context's resources.
 * findClientClassify and findEmployee instead parse JSON lists stored through SpUtil on every call
 * and pick the entry with a matching name.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.sales.FilterBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FilterProvider {

    /**
     * Order filter entries, filled once by initOrderFilters and searched by label in
     * findOrderFilter; nothing ever removes an entry.
     */
    private List<FilterBean> orderFilters = new ArrayList<>();
    /**
     * Sort entries for several order kinds share one list. The same key appears under different
     * labels and one label text can appear under two keys, so list order decides which entry a
     * label resolves to.
     */
    private List<FilterBean> sortFilters = new ArrayList<>();

    /**
     * Only appends, so calling it on a filled list would duplicate every entry; findOrderFilter
     * calls it only when the list is empty.
     */
    private void initOrderFilters(Activity context) {
        orderFilters.add(new FilterBean("wait", context.getString(R.string.str_order_wait), "orderStatus", false));
        orderFilters.add(new FilterBean("unfinishedQuery", context.getString(R.string.str_unfinishedQuery),
                "unfinishedQuery", false));
        orderFilters.add(new FilterBean("noSalesPaid", context.getString(R.string.str_noSalesPaid), "orderPaidStatus",
                false));
        orderFilters.add(new FilterBean("someSalesPaid", context.getString(R.string.str_someSalesPaid),
                "orderPaidStatus", false));
        orderFilters.add(new FilterBean("allSalesPaid", context.getString(R.string.str_allSalesPaid), "orderPaidStatus",
                false));
        orderFilters.add(new FilterBean("overchargeSalesPaid", context.getString(R.string.str_overchargeSalesPaid),
                "orderPaidStatus", false));
        orderFilters
                .add(new FilterBean("unDelivered", context.getString(R.string.str_unDelivered), "orderStatus", false));
        orderFilters.add(new FilterBean("partialDelivered", context.getString(R.string.str_partialDelivered),
                "orderStatus", false));
        orderFilters.add(new FilterBean("allDelivered", context.getString(R.string.str_allDelivered), "orderStatus",
                false));
        orderFilters.add(new FilterBean("stop", context.getString(R.string.str_stop), "orderStatus", false));
        orderFilters.add(new FilterBean("noPurchasePaid", context.getString(R.string.str_noPurchasePaid),
                "orderPaidStatus", false));
        orderFilters.add(new FilterBean("somePurchasePaid", context.getString(R.string.str_somePurchasePaid),
                "orderPaidStatus", false));
        orderFilters.add(new FilterBean("allPurchasePaid", context.getString(R.string.str_allPurchasePaid),
                "orderPaidStatus", false));
        orderFilters.add(new FilterBean("overchargePurchasePaid", context.getString(R.string.str_overchargePurchasePaid),
                "orderPaidStatus", false));
        orderFilters
                .add(new FilterBean("unReceived", context.getString(R.string.str_unReceived), "orderStatus", false));
        orderFilters.add(new FilterBean("partialReceived", context.getString(R.string.str_partialReceived),
                "orderStatus", false));
        orderFilters.add(new FilterBean("allReceived", context.getString(R.string.str_allReceived), "orderStatus",
                false));
        orderFilters.add(new FilterBean("refund", context.getString(R.string.str_refund), "refundStatus", false));
        orderFilters.add(new FilterBean("notRefund", context.getString(R.string.str_notRefund), "refundStatus", false));
        orderFilters.add(new FilterBean("writeoff", context.getString(R.string.str_writeoff), "refundStatus", false));
        orderFilters.add(new FilterBean("advanceReceive", context.getString(R.string.to_payreceive), "refundStatus",
                false));
        orderFilters
                .add(new FilterBean("prepaid", context.getString(R.string.to_payment), "refundStatus", false));
        orderFilters.add(
                new FilterBean("cloudShop", context.getString(R.string.cloud_shop_order), "sourceOrderStatus", false));
        orderFilters.add(new FilterBean("cloudShopWaitOrder",
                context.getString(R.string.str_cloud_shop_wait), "sourceOrderStatus", false));
    }

    /**
     * Public, but like the order table it appends without clearing, and getSortModels relies on
     * its size check to fill the list only once. Every entry here is built with desc.
     */
    public void initSortFilters(Activity context) {
        // 销售单
        sortFilters.add(new FilterBean("orderNumber", context.getString(R.string.sale_order_number), "desc"));
        sortFilters.add(new FilterBean("clientName", context.getString(R.string.clientname), "desc"));
        sortFilters.add(new FilterBean("orderDate", context.getString(R.string.sale_date), "desc"));
        sortFilters.add(new FilterBean("contractAmt", context.getString(R.string.contract_amt), "desc"));
        sortFilters.add(new FilterBean("deldAmt", context.getString(R.string.deliveried), "desc"));
        sortFilters.add(new FilterBean("unpaidAmt", context.getString(R.string.unreceivables), "desc"));
        sortFilters.add(new FilterBean("paidAmt", context.getString(R.string.receivablesed), "desc"));
        sortFilters.add(new FilterBean("orderPaidStatus", context.getString(R.string.receive_amt_status), "desc"));
        sortFilters.add(new FilterBean("orderStatus", context.getString(R.string.delivery_stutas), "desc"));
        sortFilters.add(new FilterBean("createByName", context.getString(R.string.createBy_tip), "desc"));

        // 出库单
        sortFilters.add(new FilterBean("orderNumber", context.getString(R.string.delivery_order_number), "desc"));
        sortFilters.add(new FilterBean("delyDate", context.getString(R.string.delivery_date), "desc"));
        sortFilters.add(new FilterBean("deldAmt", context.getString(R.string.str_delivery_amt), "desc"));
        sortFilters.add(new FilterBean("address", context.getString(R.string.delivery_address), "desc"));
        sortFilters.add(new FilterBean("relevanceNumber", context.getString(R.string.about_sale), "desc"));

        // 采购单
        sortFilters.add(new FilterBean("orderNumber", context.getString(R.string.purchase_number), "desc"));
        sortFilters.add(new FilterBean("clientName", context.getString(R.string.suppliername), "desc"));
        sortFilters.add(new FilterBean("orderDate", context.getString(R.string.str_purchase_date), "desc"));
        sortFilters.add(new FilterBean("deldAmt", context.getString(R.string.received), "desc"));
        sortFilters.add(new FilterBean("unpaidAmt", context.getString(R.string.unpayAmt), "desc"));
        sortFilters.add(new FilterBean("paidAmt", context.getString(R.string.paidAmt), "desc"));
        sortFilters.add(new FilterBean("orderPaidStatus", context.getString(R.string.paid_status), "desc"));
        // receive_amt_status is also the label of the sales orderPaidStatus entry above, and
        // lookups stop at the first match, so that label text resolves to orderPaidStatus.
        sortFilters.add(new FilterBean("orderStatus", context.getString(R.string.receive_amt_status), "desc"));

        // 入库单
        sortFilters.add(new FilterBean("orderNumber", context.getString(R.string.receive_order_number), "desc"));
        sortFilters.add(new FilterBean("delyDate", context.getString(R.string.receiving_date), "desc"));
        sortFilters.add(new FilterBean("deldAmt", context.getString(R.string.receivedAmt), "desc"));
        sortFilters.add(new FilterBean("address", context.getString(R.string.receive_address), "desc"));
        sortFilters.add(new FilterBean("relevanceNumber", context.getString(R.string.about_purchase), "desc"));

        // 退货单
        sortFilters.add(new FilterBean("orderNumber", context.getString(R.string.order_number_sort), "desc"));
        sortFilters.add(new FilterBean("orderDate", context.getString(R.string.refund_date), "desc"));
        sortFilters.add(new FilterBean("contractAmt", context.getString(R.string.actual_retirement), "desc"));
        sortFilters.add(new FilterBean("refundAmt", context.getString(R.string.return_amt), "desc"));
        sortFilters.add(new FilterBean("refundStatus", context.getString(R.string.return_status), "desc"));

        // 生产出 入单
        sortFilters.add(new FilterBean("orderDate", context.getString(R.string.text_warehouse_date), "desc"));
        sortFilters.add(new FilterBean("srcWHName", context.getString(R.string.text_warehouse_out), "desc"));
        sortFilters.add(new FilterBean("destWHName", context.getString(R.string.text_warehouse_enter), "desc"));
        sortFilters.add(new FilterBean("remark",context.getString(R.string.company_setting_item_remark), "desc"));

    }

    public List<SortModel> getSortModels(Activity context, String[] conditionArray) {
        // The fill is keyed on emptiness: the first call's Activity supplies the label texts, and
        // later calls reuse them even if a different context is passed.
        if (sortFilters.size() == 0) {
            initSortFilters(context);
        }
        List<SortModel> sortModels = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (conditionArray == null || conditionArray.length == 0)
            return sortModels;
        // Output follows the order of conditionArray. A label with no matching entry is skipped,
        // so the result can be shorter than the input, and a label repeated in the array yields
        // one model per occurrence.
        for (int i = 0; i < conditionArray.length; i++) {
            for (FilterBean bean : sortFilters) {
                if (bean.getShowName().equals(conditionArray[i])) {
                    boolean ascending = false;
                    // Any sort order other than the exact string desc, null included, counts as
                    // ascending.
                    if (!"desc".equals(bean.getSortOrder())) {// 是否排序
                        ascending = true;
                    }
                    sortModels.add(new SortModel(bean.getSubmitName(), bean.getShowName(), ascending));
                    break;
                }
            }
        }
        return sortModels;
    }

    /**
     * Never returns null. An empty or unmatched name gives a fresh FilterBean, while a match
     * returns the very object held in the table, so changes made to it persist for later lookups.
     */
    public FilterBean findOrderFilter(Activity context, String showName) {
        if (orderFilters.size() == 0) {
            initOrderFilters(context);
        }
        FilterBean orderFilterBean = new FilterBean();
        if (!TextUtils.isEmpty(showName)) {
            for (FilterBean bean : orderFilters) {
                // Matching is exact and case-sensitive against the translated labels, so text
                // taken from another language's resources would not match.
                if (bean.getShowName().equals(showName)) {
                    orderFilterBean = bean;
                    break;
                }
            }
        }
        return orderFilterBean;
    }

    /**
     * The stored JSON is parsed on every call. An empty or null classify name skips parsing and
     * returns an empty ClientClassifyVO, as does a missing match, so callers never get null.
     * Malformed JSON makes Gson throw.
     */
    public ClientClassifyVO findClientClassify(Context context, String clientFlag, String clientClassifyName) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ClientClassifyVO>>() {}.getType();
        if (!TextUtils.isEmpty(clientClassifyName)) {
            // Only the exact flag customer reads the customer list; any other value, null
            // included, reads the vendor list.
            if ("customer".equals(clientFlag)) {
                List<ClientClassifyVO> customerList = gson.fromJson(SpUtil.getString(context, "SP_CLIENT_CUSTOMER"), type);
                // A null result from parsing is handled like an empty list. The first entry whose
                // classify name equals the argument is returned.
                if (null != customerList && customerList.size() > 0) {
                    for (int i = 0; i < customerList.size(); i++) {
                        if (clientClassifyName.equals(customerList.get(i).getClientClassify())) {
                            return customerList.get(i);
                        }
                    }
                }
            }else{
                List<ClientClassifyVO> vendorList = gson.fromJson(SpUtil.getString(context, "SP_CLIENT_VENDOR"), type);
                if (null != vendorList && vendorList.size() > 0) {
                    for (int i = 0; i < vendorList.size(); i++) {
                        if (clientClassifyName.equals(vendorList.get(i).getClientClassify())) {
                            return vendorList.get(i);
                        }
                    }
                }

            }

        }

        return new ClientClassifyVO();
    }

    /**
     * Unlike the other lookups, this returns null when no employee matches or nothing is stored.
     */
    public EmployUserVO findEmployee(Context context, String employeeName) {
        String createByNameStr = SpUtil.getString(context, "SP_CREATEBY_NAME");
        Type employType = new TypeToken<List<EmployUserVO>>() {}.getType();
        List<EmployUserVO> employList = null;
        // Parsing is skipped for a null or empty stored string, which leaves the list null.
        if (!TextUtils.isEmpty(createByNameStr))
            employList = new Gson().fromJson(createByNameStr, employType);

        if (null != employList && employList.size() > 0) {
            for (EmployUserVO e : employList) {
                // equals is called on employeeName, so it must be non-null whenever the stored
                // list has entries; the first match wins.
                if (employeeName.equals(e.getName()))
                    return e;
            }
        }
        return null;
    }

}
