/*
 * Copies the users picked in a filter panel into a report query. For each select item keyed
 * "createBy", the ids of its selected sub-items become the query's user ids. Items with any other
 * key are skipped. pageParams must be a ReportQueryVO, or the cast throws.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.ArrayList;
import java.util.List;

public class SaleResultQueryHelper {
    public static void applySelectedUsers(PageParams pageParams, List<SelectItemModel> slienceData) {
        for (SelectItemModel selectItemModel : slienceData) {
            switch (selectItemModel.getKey()) {
                case "createBy":
                    List<String> createBy = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        createBy.add(subSelectItemModel.getId());
                    }
                    // An empty selection stores null, not an empty list, which clears the user
                    // filter. If several items share the "createBy" key, the last one wins.
                    if (!createBy.isEmpty()) {
                        ((ReportQueryVO) pageParams).setUserInfoIds(createBy);
                    } else {
                        ((ReportQueryVO) pageParams).setUserInfoIds(null);
                    }
                    break;
            }
        }
    }
}
