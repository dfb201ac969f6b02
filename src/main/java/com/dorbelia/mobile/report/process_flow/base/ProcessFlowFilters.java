/*
 * Copies the user's chosen filter sub-items into a report query. For the "process" item, the
 * selected sub-item keys become order statuses. For "warehouse", the selected sub-item ids become
 * warehouse ids. Every other key, including "productType", is ignored. pageParams must be a
 * ReportQueryVO, or the casts throw ClassCastException.
 */
package com.dorbelia.mobile.report.process_flow.base;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.List;

public class ProcessFlowFilters {

    public static void applyFilters(PageParams pageParams
            , List<SelectItemModel> filterItems
            , List<String> orderStatusKeys
            , List<String> productTypeKeys
            , List<String> warehouseKeys) {
        // Each case clears its list before refilling it, so if two items share a key, the later
        // one wins.
        for (SelectItemModel item : filterItems) {
            switch (item.getKey()) {
                case "process":
                    orderStatusKeys.clear();
                    for (SubSelectItemModel subItem : item.getSelectedSub()
                            ) {
                        orderStatusKeys.add(subItem.getKey());
                    }
                    // An empty selection sets null on the query rather than an empty list.
                    if (orderStatusKeys.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOrderStatuses(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOrderStatuses(orderStatusKeys);
                    }
                    break;

                case "warehouse":
                    warehouseKeys.clear();
                    for (SubSelectItemModel subItem : item.getSelectedSub()
                            ) {
                        warehouseKeys.add(subItem.getId());
                    }
                    if (warehouseKeys.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(warehouseKeys);
                    }
                    break;

                // Product-type selections are not applied here, and productTypeKeys is left
                // untouched.
                case "productType":
                default:
                    break;
            }
        }
    }
}
