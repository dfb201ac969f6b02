/*
 * Copies filter selections into a ReportQueryVO. For each item keyed "clientType" or "warehouse",
 * the given id list is cleared, refilled with the selected sub-item ids and set on params; null is
 * set instead when nothing is selected. Other keys are skipped, a key absent from the selection
 * leaves its field unchanged, and params must be a ReportQueryVO.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.List;

public class ReportFilterHelper {

    public static void applyFilterSelections(PageParams params, List<SelectItemModel> selectedList, List<String> clientClassifyIds, List<String> prodWHIds) {
        for (SelectItemModel item : selectedList) {
            switch (item.getKey()) {
                case "clientType":
                    clientClassifyIds.clear();
                    for (SubSelectItemModel model : item.getSelectedSub()) {
                        clientClassifyIds.add(model.getId());
                    }
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) params).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) params).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
                case "warehouse":
                    prodWHIds.clear();
                    for (SubSelectItemModel model : item.getSelectedSub()) {
                        prodWHIds.add(model.getId());
                    }
                    if (prodWHIds.isEmpty()) {
                        ((ReportQueryVO) params).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) params).setProdWHIds(prodWHIds);
                    }
                    break;
            }
        }
    }
}
