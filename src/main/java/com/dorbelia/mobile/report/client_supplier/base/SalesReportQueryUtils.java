/*
 * Copies sales-report filter selections into a ReportQueryVO, mapping each key to the same fields
 * as the account-report variant. The casts to ReportQueryVO happen only inside matched cases.
 * Apart from the orderPaidStatus rule, visibility is never consulted, so hidden type items still
 * filter.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售报表专属查询工具类。
 */
public class SalesReportQueryUtils {

    /**
     * 应用销售查询条件（与 ReportQueryUtils.applyStatementFilters 的差异：
     * orderPaidStatus 仅在 dataFlag == "sales" 时生效，无交货明细账特殊跳过逻辑）
     */
    public static void applySalesFilters(PageParams params, List<SelectItemModel> selectItems, String dataFlag) {
        // Items are applied in list order. A repeated key lets the later item overwrite the
        // earlier one, and unknown keys are skipped.
        for (SelectItemModel item : selectItems) {
            switch (item.getKey()) {
                case "statementType":
                    List<SubSelectItemModel> sub = item.getSelectedSub();
                    // An empty selection keeps the statementType already held in params.
                    if (sub.size() != 0) {
                        ((ReportQueryVO) params).setStatementType(sub.get(0).getKey());
                    }
                    break;

                case "orderPaidStatus":
                    // For any other dataFlag, both status lists keep their previous values rather
                    // than being cleared.
                    if ("sales".equals(dataFlag)) {
                        ((ReportQueryVO) params).setRefundStatuses(null);
                        ((ReportQueryVO) params).setOrderPaidStatuses(null);
                        // Keys "notRefund", "refund" and "writeoff" go to refundStatuses, and
                        // every other key goes to orderPaidStatuses.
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

                case "type":
                    ((ReportQueryVO) params).setOrderStatuses(null);
                    // The type filter is applied even for an invisible item, and an empty
                    // selection gives an empty list.
                    List<String> codeList = new ArrayList();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        codeList.add(subItem.getKey());
                    }
                    ((ReportQueryVO) params).setOrderStatuses(codeList);
                    break;

                case "clientType":
                    ((ReportQueryVO) params).setClientClassifyIds(null);
                    // Client classification and warehouse filters below use sub-item ids rather
                    // than keys.
                    List<String> idList = new ArrayList();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        idList.add(subItem.getId());
                    }
                    ((ReportQueryVO) params).setClientClassifyIds(idList);
                    break;

                case "warehouse":
                    ((ReportQueryVO) params).setProdWHIds(null);
                    List<String> prodwhidSelList = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        prodwhidSelList.add(subItem.getId());
                    }
                    ((ReportQueryVO) params).setProdWHIds(prodwhidSelList);
                    break;
            }
        }
    }
}
