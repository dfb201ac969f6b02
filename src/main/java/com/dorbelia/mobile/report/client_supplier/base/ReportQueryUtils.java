/*
 * Static helpers that turn filter selections into fields of a ReportQueryVO, encode that query for
 * e-mail, and prepare navigation to detail screens. Methods that write to the query cast the
 * PageParams argument to ReportQueryVO, so callers must pass that subtype or get a
 * ClassCastException. A typical path runs applyStatementFilters and applyShowYardsFlag to fill the
 * query, then encodeReportQuery to serialize it, then buildReportEmailData to wrap the result.
 * Every change is made in place on the caller's objects, and the class keeps no state of its own.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.process.activity.ProcessDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 报表查询工具类。
 */
public class ReportQueryUtils {

    /**
     * 将 selectItems 中的账务查询条件写入 params
     * （statementType / orderPaidStatus / type / clientType / warehouse）
     */
    public static void applyStatementFilters(PageParams params, List<SelectItemModel> selectItems, String dataFlag) {
        // Items are handled in list order and unknown keys are ignored. If a key repeats, the
        // later item wins. The "type" and "orderPaidStatus" cases read statementType from params,
        // so a statementType item placed earlier in the list changes their outcome; one placed
        // later only takes effect on the next call.
        for (SelectItemModel item : selectItems) {
            switch (item.getKey()) {
                case "clientType":
                    ((ReportQueryVO) params).setClientClassifyIds(null);
                    // Client classification filters use the sub-item ids, not keys. An empty
                    // selection yields an empty list rather than null.
                    List<String> idList = new ArrayList();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        idList.add(subItem.getId());
                    }
                    ((ReportQueryVO) params).setClientClassifyIds(idList);
                    break;

                case "type":
                    ((ReportQueryVO) params).setOrderStatuses(null);
                    // 交货明细账不作过滤条件
                    if (item.isVisible() && !("delivery".equals(dataFlag) && "detailStatement".equals(((ReportQueryVO) params).getStatementType()))) {
                        // Reached only for a visible item outside the delivery detail statement.
                        // Otherwise orderStatuses stays null from the reset above.
                        List<String> codeList = new ArrayList();
                        for (SubSelectItemModel subItem : item.getSelectedSub()) {
                            codeList.add(subItem.getKey());
                        }
                        ((ReportQueryVO) params).setOrderStatuses(codeList);
                    }
                    break;

                case "statementType":
                    // Only the first selected sub-item's key is used. An empty selection keeps
                    // whatever statementType params already held.
                    List<SubSelectItemModel> sub = item.getSelectedSub();
                    if (sub.size() != 0) {
                        ((ReportQueryVO) params).setStatementType(sub.get(0).getKey());
                    }
                    break;

                case "orderPaidStatus":
                    ((ReportQueryVO) params).setRefundStatuses(null);
                    ((ReportQueryVO) params).setOrderPaidStatuses(null);
                    // 交货明细账不使用款收退状态过滤
                    if (item.isVisible() && !("delivery".equals(dataFlag) && "detailStatement".equals(((ReportQueryVO) params).getStatementType()))) {
                        // Each selected key is routed to one of two lists. For example, selecting
                        // "refund" and another key such as "x" gives refundStatuses [refund] and
                        // orderPaidStatuses [x].
                        List<String> statusList = new ArrayList();
                        List<String> refundList = new ArrayList();
                        for (SubSelectItemModel subItem : item.getSelectedSub()) {
                            if ("notRefund".equals(subItem.getKey()) ||
                                    "refund".equals(subItem.getKey()) ||
                                    "writeoff".equals(subItem.getKey())) {
                                refundList.add(subItem.getKey());
                            } else {
                                statusList.add(subItem.getKey());
                            }
                        }
                        ((ReportQueryVO) params).setRefundStatuses(refundList);
                        ((ReportQueryVO) params).setOrderPaidStatuses(statusList);
                    }
                    break;

                case "warehouse":
                    ((ReportQueryVO) params).setProdWHIds(null);
                    // Warehouse filters use the sub-item ids.
                    List<String> prodwhidSelList = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        prodwhidSelList.add(subItem.getId());
                    }
                    ((ReportQueryVO) params).setProdWHIds(prodwhidSelList);
                    break;
            }
        }
    }

    /**
     * 从列表中查找 statementType 条目
     */
    public static SelectItemModel findStatementTypeItem(List<SelectItemModel> list) {
        // Returns the first match, or null if there is none. Each item's key must be non-null
        // because equals is called on it; the same holds for the other find methods.
        for (SelectItemModel item : list) {
            if (item.getKey().equals("statementType")) {
                return item;
            }
        }
        return null;
    }

    /**
     * 从列表中查找 orderPaidStatus 条目
     */
    public static SelectItemModel findOrderPaidStatusItem(List<SelectItemModel> list) {
        for (SelectItemModel item : list) {
            if (item.getKey().equals("orderPaidStatus")) {
                return item;
            }
        }
        return null;
    }

    /**
     * 从列表中查找 type 条目
     */
    public static SelectItemModel findTypeItem(List<SelectItemModel> list) {
        for (SelectItemModel item : list) {
            if (item.getKey().equals("type")) {
                return item;
            }
        }
        return null;
    }

    /**
     * 从列表中查找 showYards 条目
     */
    public static SelectItemModel findShowYardsItem(List<SelectItemModel> list) {
        for (SelectItemModel item : list) {
            if (item.getKey().equals("showYards")) {
                return item;
            }
        }
        return null;
    }

    /**
     * 判断是否已选中码单过滤
     */
    public static boolean isShowYardsSelected(List<SelectItemModel> list) {
        SelectItemModel item = findShowYardsItem(list);
        // True only when the item exists and at least one of its sub-items is selected.
        return item != null && !item.getSelectedSub().isEmpty();
    }

    /**
     * 设置码单标志位并返回该值
     */
    public static boolean applyShowYardsFlag(OwnerVO ownerVO, PageParams params, List<SelectItemModel> itemList) {
        // params is written only when the owner's business settings have yardsFlag set. Otherwise
        // params is untouched and false is returned. getOwnerBizVO is called only once a showYards
        // item is met, and with repeated items the last one decides.
        boolean showYardsFlag = false;
        for (SelectItemModel sourceItem : itemList) {
            switch (sourceItem.getKey()) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        boolean value = sourceItem.getSelectedSub().size() > 0;
                        showYardsFlag = value;
                        ((ReportQueryVO) params).setShowYardsFlag(value);
                    }
                    break;
            }
        }
        return showYardsFlag;
    }

    /**
     * 从列表中移除 showYards 条目
     */
    public static void removeShowYardsItem(List<SelectItemModel> availableItems) {
        // The match is recorded and removed after the loop, because removing inside a for-each
        // would raise ConcurrentModificationException. Only the last showYards item found is
        // removed.
        SelectItemModel temp = null;
        for (SelectItemModel item : availableItems) {
            if (item.getKey().equals("showYards")) {
                temp = item;
            }
        }
        if (temp != null) {
            availableItems.remove(temp);
        }
    }

    /**
     * 根据报表类型生成 toEmail 的 baseData 字符串
     */
    public static String encodeReportQuery(PageParams params, String accountType, boolean showDetail, String reportKey, String baseData) {
        // When no sort is set, it defaults to a single ascending sort on "date". The incoming
        // baseData is stored as clientType, and the variable is then reused to hold the encoded
        // result.
        List<QuerySortVO> sortVOList = ((ReportQueryVO) params).getSortList();
        if (sortVOList == null || sortVOList.isEmpty()) {
            sortVOList = new ArrayList<>();
            sortVOList.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) params).setSortList(sortVOList);
        }
        ((ReportQueryVO) params).setType(accountType);
        ((ReportQueryVO) params).setShowFlag(showDetail);
        ((ReportQueryVO) params).setReportName(reportKey.equals("clientAccount") ? "CustomerStatement" : "VendorStatement");
        ((ReportQueryVO) params).setSortList(sortVOList);
        ((ReportQueryVO) params).setClientType(baseData);
        ((ReportQueryVO) params).setPageSize(null);
        ((ReportQueryVO) params).setPageNum(null);
        // Paging fields were nulled just before this, and Gson by default leaves null fields out
        // of the JSON.
        String requestStr = new Gson().toJson((ReportQueryVO) params);
        // Base64.DEFAULT wraps lines and uses '/', '+' and '='. Swapping these for _a, _b and _c
        // and dropping newlines leaves only letters, digits and underscores. For example, "ab/+=="
        // becomes "ab_a_b_c_c".
        baseData = Base64.encodeToString(requestStr.getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return baseData;
    }

    /**
     * 构建完整的 EmailData 对象
     */
    public static EmailData buildReportEmailData(String reportKey, String theme, String baseData) {
        // The theme serves as both the subject and the order number. "clientAccount" maps to
        // CustomerStatement and any other non-null key to VendorStatement, the same as in
        // encodeReportQuery.
        EmailData emailData = new EmailData();
        emailData.setSendType("report");
        emailData.setTheme(theme);
        emailData.setBaseData(baseData);
        emailData.setReportName(reportKey.equals("clientAccount") ? "CustomerStatement" : "VendorStatement");
        emailData.setOrderNumber(theme);
        return emailData;
    }

    /**
     * 清空筛选参数
     */
    public static void clearFilterParams(PageParams params) {
        ((ReportQueryVO) params).setOrderPaidStatuses(null);
        ((ReportQueryVO) params).setOrderStatuses(null);
        ((ReportQueryVO) params).setRefundStatuses(null);
        ((ReportQueryVO) params).setClientClassifyIds(null);
        ((ReportQueryVO) params).setType(null);
        ((ReportQueryVO) params).setProdWHIds(null);
    }

    /**
     * 清除所有搜索参数
     */
    public static void resetAllParams(PageParams params) {
        ((ReportQueryVO) params).setOrderPaidStatuses(null);
        ((ReportQueryVO) params).setOrderStatuses(null);
        ((ReportQueryVO) params).setShowFlag(false);
        ((ReportQueryVO) params).setRefundStatuses(null);
        ((ReportQueryVO) params).setSortList(null);
        ((ReportQueryVO) params).setType(null);
        ((ReportQueryVO) params).setClientType(null);
        ((ReportQueryVO) params).setMobileSearch(null);
        ((ReportQueryVO) params).setMobileSearchType(null);
        ((ReportQueryVO) params).setProdTypeIds(null);
        ((ReportQueryVO) params).setClientClassifyIds(null);
        ((ReportQueryVO) params).setProdWHIds(null);
    }

    /**
     * Map<Integer, Boolean> → int[]（取值为 true 的 key）
     */
    public static int[] toCheckedIntArray(Map<Integer, Boolean> checkMap) {
        // Returns null for a null map and an empty array for an empty map. Each value must be
        // non-null, since "== true" unboxes it. For {0:true, 2:false, 5:true} the result holds 0
        // and 5, in the map's key iteration order.
        List<Integer> checkPositionList = new ArrayList<>();
        if (checkMap != null) {
            Set<Integer> keySet = checkMap.keySet();
            for (Integer key : keySet) {
                if (checkMap.get(key) == true) {
                    checkPositionList.add(key);
                }
            }
            int[] result = new int[checkPositionList.size()];
            for (int i = 0; i < checkPositionList.size(); i++) {
                result[i] = checkPositionList.get(i);
            }
            return result;
        }
        return null;
    }

    /**
     * 构建账务详情跳转的 Bundle
     */
    public static Bundle buildStatementDetailBundle(BaseAccountViewBinding2 binding, PageParams params,
                                                    List<StatementDateVO> statementDateVOS, String baseData,
                                                    int position, int childPosition) {
        // position picks the date group and childPosition picks the order within it; both must be
        // in range or get() throws. orderVO and the entry read on the next lines are the same
        // element.
        List<StatementOrderVO> statementOrderVOList = statementDateVOS.get(position).getOrderVOs();
        StatementOrderVO orderVO = statementDateVOS.get(position).getOrderVOs().get(childPosition);
        String orderId = statementOrderVOList.get(childPosition).getOrderId();
        String clientName = statementOrderVOList.get(childPosition).getClientName();
        StatementFundVO statementFundVO = statementOrderVOList.get(childPosition).getSumFundVO();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showYardsFlag", binding.isShowYards());
        bundle.putString("beginDate", ((ReportQueryVO) params).getBeginDate());
        bundle.putString("endDate", ((ReportQueryVO) params).getEndDate());
        // The encoded query string passed in as baseData travels under the "mobileSearch" key, and
        // the detail flag is sent as the string "open" or "close".
        bundle.putString("mobileSearch", baseData);
        bundle.putString("type", binding.getAccountType());
        bundle.putString("clientType", binding.getClientType());
        bundle.putString("orderId", orderId);
        bundle.putString("isShow", binding.isShowDetail() ? "open" : "close");
        bundle.putBoolean("clientSkuFlag", binding.isShowClientSku());
        // The fund and order objects are not put in the Bundle. They are stored in the
        // TransDataWithKeyStore instance under the keys "statementFundVO" and "statementOrderVO",
        // where the receiving screen must look them up by those names.
        TransDataWithKeyStore tdws = TransDataWithKeyStore.getInstance(true);
        tdws.putData(statementFundVO, "statementFundVO");
        tdws.putData(orderVO, "statementOrderVO");
        bundle.putString("clientName", clientName);
        return bundle;
    }

    /**
     * 根据 entityType 设置 Intent 的目标 Activity
     */
    public static void setDetailActivityClass(Intent intent, Context context, String entityType) {
        // A null entityType throws NullPointerException in a String switch. An unmatched type
        // leaves the intent's target unchanged. The three OCR-related types "ocring", "kfocr" and
        // "enclosure" share one detail screen.
        switch (entityType) {
            case "normal":
                intent.setClass(context, SalesDetailActivity.class);
                break;
            case "purchase":
                intent.setClass(context, PurchaseDetailActivity.class);
                break;
            case "ocring":
            case "kfocr":
            case "enclosure":
                intent.setClass(context, QuickSalesDetailActivity3.class);
                break;
            case "salesRefund":
                intent.setClass(context, SalesReturnBillDetailActivity.class);
                break;
            case "purchaseRefund":
                intent.setClass(context, PurchaseReturnBillDetailActivity.class);
                break;
            case "process":
                intent.setClass(context, ProcessDetailActivity.class);
                break;
            case "ocred":
                intent.setClass(context, OCRHandleActivity3.class);
                break;
        }
    }
}
