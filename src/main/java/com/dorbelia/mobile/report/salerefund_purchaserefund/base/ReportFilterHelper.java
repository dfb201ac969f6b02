/*
 * Copies the drawer's selected filter items into a ReportQueryVO. applySelectFilters refills
 * caller-owned id lists in place for client classification and warehouse items, storing either the
 * list or null in the query. applyShowYardsFlag derives the show-yards flag and sets it on the
 * query only when yards are enabled for the owner.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.List;

public class ReportFilterHelper {

    /**
     * pageParams must be a ReportQueryVO, since it is cast for each matching item.
     */
    public static void applySelectFilters(PageParams pageParams, List<SelectItemModel> items,
                                          List<String> clientClassifyIds, List<String> productTypeIds, List<String> prodWHIds) {
        for (SelectItemModel item : items) {
            switch (item.getKey()) {
                case "clientType":
                    // Clearing first drops the ids from the previous selection, so picking B after
                    // A leaves only B.
                    clientClassifyIds.clear();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        clientClassifyIds.add(subItem.getId());
                    }
                    // An empty selection sends null rather than an empty list.
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
                case "warehouse":
                    prodWHIds.clear();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        prodWHIds.add(subItem.getId());
                    }
                    if (prodWHIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(prodWHIds);
                    }
                    break;
                // Other keys are ignored.
                default:
                    break;
            }
        }
    }

    public static boolean applyShowYardsFlag(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> items) {
        // Stays false when there is no showYards item or yards are disabled; in that case the
        // query's own flag is left as it was.
        boolean showYardsFlag = false;
        for (SelectItemModel item : items) {
            switch (item.getKey()) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        // Any selected sub-item turns the flag on: one checked option gives true,
                        // none gives false.
                        showYardsFlag = item.getSelectedSub().size() > 0;
                        ((ReportQueryVO) pageParams).setShowYardsFlag(showYardsFlag);
                    }
                    break;
            }
        }
        return showYardsFlag;
    }
}
