/*
 * Static helpers that turn the filter panel's selections into ReportQueryVO fields and keep the
 * fee detail filter up to date. applyQueryFilters walks every selection item and writes the chosen
 * sub-item ids, or for the type item the sub-item keys, into the matching query field. The find
 * methods locate the category and fee detail items by key, and buildFeeDetailSelection makes a new
 * fee detail item from server rows while carrying over earlier checks. markDefaultStates checks
 * the two default capital types in the type item when given any default argument.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;

import java.util.ArrayList;
import java.util.List;

public class FundFilterHelper {

    /**
     * Each key sets its query field to the selected ids, or to null when nothing is selected (the
     * type key falls back to capitalTypes). Keys
     * that are not listed are ignored.
     */
    public static void applyQueryFilters(PageParams pageParams, List<SelectItemModel> all, List<String> capitalTypes) {
        // 筛选项不超过4个时清除大类和明细的筛选条件
        if (all.size() <= 4) {
            ((ReportQueryVO) pageParams).setCategoryIds(null);
            ((ReportQueryVO) pageParams).setDetailIds(null);
        }

        // Items are handled in list order and each case overwrites its own field, so a later item
        // with the same key wins.
        for (SelectItemModel item : all) {
            switch (item.getKey()) {
                case "feeDetail":
                    List<String> feeDetail = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        feeDetail.add(subItem.getId());
                    }

                    if (feeDetail.isEmpty()) {
                        ((ReportQueryVO) pageParams).setDetailIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setDetailIds(feeDetail);
                    }
                    break;

                case "type":
                    List<String> capitalType = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        // The type filter sends the sub-item keys, such as "cashFlow", not the
                        // ids. An empty selection falls back to the default capital types.
                        capitalType.add(subItem.getKey());
                    }

                    // 资金类型
                    if (capitalType.isEmpty()) {
                        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);
                    } else {
                        ((ReportQueryVO) pageParams).setCapitalTypes(capitalType);
                    }
                    break;

                case "payWay":
                    // 支付方式
                    List<String> payWayIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        payWayIds.add(subItem.getId());
                    }
                    if (payWayIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setPayWayIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setPayWayIds(payWayIds);
                    }
                    break;

                case "clientType":
                    // 客户类型
                    List<String> clientType = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        clientType.add(subItem.getId());
                    }
                    if (clientType.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientType);
                    }
                    break;

                // Category ids are sent here as strings, while onCategorySelected parses the same
                // ids to long for the detail lookup.
                case "categoryIds":
                    List<String> categoryIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        categoryIds.add(subItem.getId());
                    }

                    if (categoryIds.isEmpty()) {
                        ReportQueryVO reportQueryVO = (ReportQueryVO) pageParams;
                        reportQueryVO.setCategoryIds(null);
                    }else {
                        ((ReportQueryVO) pageParams).setCategoryIds(categoryIds);
                    }
                    break;

                // The createBy item fills userInfoIds.
                case "createBy":
                    List<String> orderTaker = new ArrayList<>();

                    ((ReportQueryVO) pageParams).setUserInfoIds(null);
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        orderTaker.add(subItem.getId());
                    }

                    if (orderTaker.isEmpty()) {
                        ((ReportQueryVO) pageParams).setUserInfoIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setUserInfoIds(orderTaker);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Returns the first item keyed categoryIds, or null when none is present.
     */
    public static SelectItemModel findCategorySelection(List<SelectItemModel> all) {
        SelectItemModel category = null;
        for (SelectItemModel item : all) {
            if (item.getKey().equals("categoryIds")) {
                category = item;
                break;
            }
        }
        return category;
    }

    /**
     * Returns the first item keyed feeDetail, or null when none is present.
     */
    public static SelectItemModel findFeeDetailSelection(List<SelectItemModel> all) {
        SelectItemModel detail = null;
        for (SelectItemModel item : all) {
            if (item.getKey().equals("feeDetail")) {
                detail = item;
                break;
            }
        }
        return detail;
    }

    /**
     * When data is null or empty the item comes back with no values set. Each row becomes a
     * sub-item of pinyin name, name and id as a string; if id 12 was checked before and a new row
     * has id 12, its new sub-item starts checked.
     */
    public static SelectItemModel buildFeeDetailSelection(Activity activity, SelectItemModel detail, List<CashFlowDetailVO> data) {
        // 构建费用明细筛选项，并沿用之前费用明细的选中状态
        SelectItemModel item = new SelectItemModel("feeDetail", activity.getResources().getString(R.string.fee_detail));
        if (data != null && !data.isEmpty()) {
            List<SubSelectItemModel> subItems = new ArrayList<SubSelectItemModel>();
            SubSelectItemModel subItem;
            for (CashFlowDetailVO vo : data) {
                subItem = new SubSelectItemModel(vo.getNamePinYin(), vo.getName(), String.valueOf(vo.getId()));
                subItems.add(subItem);
                if (detail != null) {
                    // Only the old item's selected subs are checked against, and a later match
                    // overwrites an earlier one.
                    for (SubSelectItemModel subItem1 : detail.getSelectedSub()) {
                        if (subItem1.getId().equals(subItem.getId())) {
                            subItem.setState(subItem1.isChecked());
                        }
                    }
                }
            }

            item.setValues(subItems);
        }
        return item;
    }

    /**
     * The default values are never compared; any non-empty defaults argument just checks cashFlow
     * and businessModule in the type item.
     */
    public static void markDefaultStates(List<SelectItemModel> all, String ... defaults) {
        if (defaults == null || defaults.length == 0) {
            // 默认状态无需额外处理
            return;
        }

        // 按状态标记默认值为选中
        SelectItemModel type = null;
        // The loop does not break, so with several type items the last one is used.
        for (SelectItemModel item : all) {
            if (item.getKey().equals("type")) {
                type = item;
            }
        }

        if (type != null) {
            List<SubSelectItemModel> subs = type.getValues();
            // A type item whose values are null or empty is left unchanged.
            if (subs != null && !subs.isEmpty()) {
                for (SubSelectItemModel subItem : subs) {
                    if (subItem.getKey().equals("cashFlow") || subItem.getKey().equals("businessModule")) {
                        subItem.setState(true);
                    }
                }
            }
        }
    }

}
