/*
 * Copies the selections made in the report's filter panel into a ReportQueryVO. Each selected
 * model is handled according to its key. The keys dateType, type, clientType and warehouse each
 * set one field, and any other key is ignored. The pageParams argument must be a ReportQueryVO,
 * because every branch casts it.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;

import java.util.ArrayList;
import java.util.List;

public class ReportFilterApplier {

    public static void applyFilters(PageParams pageParams, List<SelectItemModel> selectedModels) {
        for (SelectItemModel model : selectedModels) {
            switch (model.getKey()) {
                case "dateType":
                    String dateTypeKey = null;
                    // Only the last selected sub-item's key is kept. With nothing selected, or
                    // with an empty key, the date type falls back to planDeldDate.
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        dateTypeKey = subItem.getKey();
                    }
                    if (TextUtils.isEmpty(dateTypeKey)) {
                        ((ReportQueryVO) pageParams).setDateType("planDeldDate");
                    } else {
                        ((ReportQueryVO) pageParams).setDateType(dateTypeKey);
                    }
                    break;
                case "type":
                    ((ReportQueryVO) pageParams).setOrderStatuses(null);
                    // Status keys are collected as given. Unlike the id filters below, an empty
                    // selection stores an empty list rather than null.
                    List<String> statusList = new ArrayList<>();
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        statusList.add(subItem.getKey());
                    }
                    ((ReportQueryVO) pageParams).setOrderStatuses(statusList);
                    break;
                case "clientType":
                    List<String> clientIdList = new ArrayList<>();
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        // Classification ids come from each sub-item's id, not its key. An empty
                        // selection sets the field to null, clearing that filter; the warehouse
                        // branch below works the same way.
                        clientIdList.add(subItem.getId());
                    }
                    if (clientIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientIdList);
                    }
                    break;
                case "warehouse":
                    List<String> prodWHIdList = new ArrayList<>();
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        prodWHIdList.add(subItem.getId());
                    }
                    if (prodWHIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(prodWHIdList);
                    }
                    break;
            }
        }
    }
}
